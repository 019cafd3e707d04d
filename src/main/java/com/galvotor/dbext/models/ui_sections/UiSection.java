package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;

import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.AndroidQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a detail screen. The hosting screen sets the args ("z_id", "z_type_id") and the
 * config, calls loadData with its LoaderManager and shows getItems once they are set.
 */
public abstract class UiSection {
    private Bundle mArgs = new Bundle();
    private Config mConfig;
    private List<UiSectionItem> mItems = new ArrayList<>();
    private int mCount = 10;
    private boolean mShowItemsAsCards;

    public Bundle getArgs() {
        return mArgs;
    }

    public void setArgs(Bundle args) {
        mArgs = args;
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    public List<UiSectionItem> getItems() {
        return mItems;
    }

    public void setItems(List<UiSectionItem> items) {
        mItems = items;
    }

    /**
     * The most rows the section shows.
     */
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public boolean showItemsAsCards() {
        return mShowItemsAsCards;
    }

    public void setShowItemsAsCards(boolean showItemsAsCards) {
        mShowItemsAsCards = showItemsAsCards;
    }

    public String getIconString() {
        return null;
    }

    /**
     * The query of sections that load through getCursorLoader; they override it and loadItems.
     */
    public AndroidQuery getQuery() {
        return null;
    }

    public CursorLoader getCursorLoader() {
        AndroidQuery query = getQuery();
        return new CursorLoader(getConfig().getContext(), query.getUri(), query.getProjection(),
                query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
    }

    public void loadItems(Cursor data) {
    }

    public abstract void loadData(LoaderManager loaderManager);
}
