/*
 * Pairs a UiSection with a list of users, so that one item carries the whole carousel for that
 * section.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class RecommendedUserCarouselSectionItem extends UiSectionItem {
    private UiSection mSection;
    private List<User> mUsers;

    public RecommendedUserCarouselSectionItem(UiSection section, List<User> users) {
        mSection = section;
        // The list reference is stored as passed, so later changes the caller makes to it show
        // through getUsers.
        mUsers = users;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<User> getUsers() {
        return mUsers;
    }
}
