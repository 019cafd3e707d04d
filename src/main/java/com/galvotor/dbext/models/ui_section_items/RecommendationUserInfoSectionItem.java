/*
 * Wraps one User as a UiSectionItem, and getUser returns the same reference the constructor
 * received.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.User;

public class RecommendationUserInfoSectionItem extends UiSectionItem {
    private User mUser;

    public RecommendationUserInfoSectionItem(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
