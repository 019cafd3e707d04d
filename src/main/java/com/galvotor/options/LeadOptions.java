package com.galvotor.options;

import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.db.models.Lead;

import java.util.List;

/**
 * Options of the lead list. Leads belong to the signed-in user's exhibitor, so its id goes with
 * the query.
 */
public class LeadOptions extends Options {

    private Long mExhibitorId;

    public LeadOptions(Config config) {
        mExhibitorId = config.getExhibitorId();
    }

    @Override
    public List<String> getSortOptions() {
        return Lead.SORT_OPTIONS;
    }

    @Override
    public List<Integer> getSortLabels() {
        return Lead.SORT_LABELS;
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);
        if (mExhibitorId == null) {
            return uri;
        }
        return uri.buildUpon()
                .appendQueryParameter("exhibitor_id", String.valueOf(mExhibitorId))
                .build();
    }
}
