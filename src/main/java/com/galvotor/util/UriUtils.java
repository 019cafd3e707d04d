package com.galvotor.util;

import android.net.Uri;

import java.util.Map;

public class UriUtils {

    /**
     * Appends value as a query parameter in its String.valueOf form, e.g. true as "true".
     */
    public static Uri appendParameter(Uri uri, String name, Object value) {
        return uri.buildUpon().appendQueryParameter(name, String.valueOf(value)).build();
    }

    public static Uri appendParameters(Uri uri, Map<String, Object> params) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build();
    }
}
