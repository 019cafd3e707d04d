package com.galvotor.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public class ToolbarUtils {

    /**
     * Tints the item's icon; an item without an icon is left as it is.
     */
    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon == null) {
            return;
        }
        icon = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(icon, color);
        item.setIcon(icon);
    }
}
