/*
 * Holds the five arguments of a ContentResolver query, set through the nested Builder and read
 * back through getters. Any argument never set stays null.
 */
package com.galvotor.util;

import android.net.Uri;

/**
 * The arguments of a ContentResolver query, e.g. for a CursorLoader.
 */
public class AndroidQuery {
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;

    public Uri getUri() {
        return mUri;
    }

    public String[] getProjection() {
        return mProjection;
    }

    public String getSelection() {
        return mSelection;
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs;
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    public static class Builder {
        /**
         * Each Builder wraps one instance, and build returns that same instance rather than a
         * copy. Setters called after build therefore still change the returned query.
         */
        private final AndroidQuery mQuery = new AndroidQuery();

        public Builder uri(Uri uri) {
            mQuery.mUri = uri;
            return this;
        }

        public Builder projection(String[] projection) {
            mQuery.mProjection = projection;
            return this;
        }

        public Builder selection(String selection) {
            mQuery.mSelection = selection;
            return this;
        }

        public Builder selectionArgs(String[] selectionArgs) {
            mQuery.mSelectionArgs = selectionArgs;
            return this;
        }

        public Builder sortOrder(String sortOrder) {
            mQuery.mSortOrder = sortOrder;
            return this;
        }

        public AndroidQuery build() {
            return mQuery;
        }
    }
}
