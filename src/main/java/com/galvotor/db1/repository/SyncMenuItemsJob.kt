/*
 * Fetches the conference's menu items and writes them as MenuItem rows, replacing the stored ones
 * or adding to them as chosen when the job is built.
 */
package com.galvotor.db1.repository

import com.galvotor.api.dto.MenuItemDto
import com.galvotor.config.AppComponent
import com.galvotor.db1.vo.MenuItem

class SyncMenuItemsJob(private val appComponent: AppComponent, private val replace: Boolean) {

    fun sync() {
        val session = appComponent.sessionManager.session()!!
        val service = appComponent.networkModule.provideGalvotorService(session)
        store(service.menuItems().body().orEmpty())
    }

    fun store(dtos: List<MenuItemDto>) {
        val session = appComponent.sessionManager.session()!!
        val menuItemDao = appComponent.databaseModule.provideConferenceDatabase(session).menuItemDao()
        val items = dtos.map { MenuItem(it) }
        // replace is fixed for each job, so every sync or store call of one job takes the same
        // branch.
        if (replace) {
            menuItemDao.replaceAll(items)
        } else {
            menuItemDao.insertAll(items)
        }
    }
}
