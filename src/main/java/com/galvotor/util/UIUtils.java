/*
 * UIUtils holds small view helpers: one dismisses the soft keyboard for the focused view, the
 * other builds a Config from a view.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galvotor.config.Config;

public class UIUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing happens.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Config getConfig(View view) {
        return new Config(view.getContext().getApplicationContext());
    }
}
