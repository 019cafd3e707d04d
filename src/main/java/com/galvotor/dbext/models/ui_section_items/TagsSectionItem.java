/*
 * Carries one section's tags as two index-aligned lists plus the owning UiSection, and
 * UserTagsSectionItem reuses all three fields.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

/**
 * Tags shown as cards. displayNames.get(i) is the display form of rawNames.get(i).
 */
public class TagsSectionItem extends UiSectionItem {
    private UiSection mSection;
    private List<String> mDisplayNames;
    private List<String> mRawNames;

    public TagsSectionItem(UiSection section, List<String> displayNames, List<String> rawNames) {
        mSection = section;
        // Both lists are stored as given with no size check, so callers must pass lists of equal
        // length for each index to pair up.
        mDisplayNames = displayNames;
        mRawNames = rawNames;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<String> getDisplayNames() {
        return mDisplayNames;
    }

    public List<String> getRawNames() {
        return mRawNames;
    }
}
