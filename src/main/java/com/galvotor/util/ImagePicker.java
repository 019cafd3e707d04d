package com.galvotor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Picks an image from any app that offers one.
 */
public class ImagePicker {

    public static Intent getIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * The picked image, or null when the pick was cancelled.
     */
    public static Uri getImageUriFromResult(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getData();
    }
}
