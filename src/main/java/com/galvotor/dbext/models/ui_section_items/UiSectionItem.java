package com.galvotor.dbext.models.ui_section_items;

/**
 * One item of a UiSection.
 */
public abstract class UiSectionItem {
}
