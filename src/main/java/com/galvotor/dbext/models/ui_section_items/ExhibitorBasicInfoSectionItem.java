/*
 * Wraps one Exhibitor as a UiSectionItem, and getExhibitor returns the same reference the
 * constructor was given.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Exhibitor;

public class ExhibitorBasicInfoSectionItem extends UiSectionItem {
    private Exhibitor mExhibitor;

    public ExhibitorBasicInfoSectionItem(Exhibitor exhibitor) {
        mExhibitor = exhibitor;
    }

    public Exhibitor getExhibitor() {
        return mExhibitor;
    }
}
