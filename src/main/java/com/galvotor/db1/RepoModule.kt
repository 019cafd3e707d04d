package com.galvotor.db1

import com.galvotor.config.AppComponent
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.db1.repository.JanrainRepository
import com.galvotor.db1.repository.MenuItemRepository

/**
 * The repositories read the current session when they are used, so one of each serves every
 * session.
 */
class RepoModule(private val appComponent: AppComponent) {
    private val flowRepository by lazy { FlowRepository(appComponent) }
    private val menuItemRepository by lazy { MenuItemRepository(appComponent) }
    private val janrainRepository by lazy { JanrainRepository(appComponent) }

    fun provideFlowRepository(): FlowRepository = flowRepository

    fun provideMenuItemRepository(): MenuItemRepository = menuItemRepository

    fun provideJanrainRepository(): JanrainRepository = janrainRepository
}
