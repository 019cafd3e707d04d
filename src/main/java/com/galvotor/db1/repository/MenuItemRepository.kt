package com.galvotor.db1.repository

import com.galvotor.config.AppComponent

class MenuItemRepository(private val appComponent: AppComponent) {

    /**
     * With replace the stored items are deleted first; otherwise the fetched ones are added.
     */
    fun syncMenuItemsJob(replace: Boolean): SyncMenuItemsJob = SyncMenuItemsJob(appComponent, replace)
}
