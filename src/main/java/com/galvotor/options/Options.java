package com.galvotor.options;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * What a list shows: the sort, the tag, group and institution filters and the search text. -1
 * means no filter. Serializable, so it travels in a Bundle between a list and its filter screen.
 */
public class Options implements Serializable {

    private int mSortIndex = 0;
    private long mTagId = -1;
    private long mGroupId = -1;
    private long mInstitutionId = -1;
    private String mSearch;

    /**
     * ORDER BY clauses the provider takes as its "order" parameter, one per sort index.
     */
    public List<String> getSortOptions() {
        return Collections.emptyList();
    }

    /**
     * String resources naming the sort options, one per sort index.
     */
    public List<Integer> getSortLabels() {
        return Collections.emptyList();
    }

    /**
     * The clause of the current sort index, or null when there is none.
     */
    public String getSortOrder() {
        List<String> sortOptions = getSortOptions();
        if (mSortIndex < 0 || mSortIndex >= sortOptions.size()) {
            return null;
        }
        return sortOptions.get(mSortIndex);
    }

    /**
     * Adds the options to a provider URI as query parameters. Unset filters are left out.
     */
    public Uri buildUri(Uri uri) {
        Uri.Builder builder = uri.buildUpon();
        String order = getSortOrder();
        if (order != null) {
            builder.appendQueryParameter("order", order);
        }
        if (mTagId != -1) {
            builder.appendQueryParameter("tag_id", String.valueOf(mTagId));
        }
        if (mGroupId != -1) {
            builder.appendQueryParameter("group_id", String.valueOf(mGroupId));
        }
        if (mInstitutionId != -1) {
            builder.appendQueryParameter("institution_id", String.valueOf(mInstitutionId));
        }
        if (!TextUtils.isEmpty(mSearch)) {
            builder.appendQueryParameter("search", mSearch);
        }
        return builder.build();
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public void setSortIndex(int sortIndex) {
        mSortIndex = sortIndex;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long tagId) {
        mTagId = tagId;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public long getInstitutionId() {
        return mInstitutionId;
    }

    public void setInstitutionId(long institutionId) {
        mInstitutionId = institutionId;
    }

    public String getSearch() {
        return mSearch;
    }

    public void setSearch(String search) {
        mSearch = search;
    }
}
