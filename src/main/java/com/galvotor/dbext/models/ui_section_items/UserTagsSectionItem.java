/*
 * Adds no fields or behavior to TagsSectionItem, so its class alone is what sets it apart from a
 * plain TagsSectionItem.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

/**
 * Tags shown inline rather than as cards.
 */
public class UserTagsSectionItem extends TagsSectionItem {

    public UserTagsSectionItem(UiSection section, List<String> displayNames, List<String> rawNames) {
        super(section, displayNames, rawNames);
    }
}
