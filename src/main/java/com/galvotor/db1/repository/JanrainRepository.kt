/*
 * Each call resolves the conference database from the current session and goes through its Janrain
 * DAO, so results belong to whichever conference is active at call time; the sync job gets the
 * same AppComponent.
 */
package com.galvotor.db1.repository

import android.arch.lifecycle.LiveData

import com.galvotor.config.AppComponent
import com.galvotor.db1.dao.JanrainDao
import com.galvotor.db1.vo.JanrainAuth
import com.galvotor.db1.vo.JanrainProvider
import com.galvotor.db1.vo.JanrainProviderListItem

/**
 * Janrain providers of the current session's conference and the user's links to them.
 */
class JanrainRepository(private val appComponent: AppComponent) {

    /**
     * The !! throws when no session is open.
     */
    private fun janrainDao(): JanrainDao {
        val session = appComponent.sessionManager.session()!!
        return appComponent.databaseModule.provideConferenceDatabase(session).janrainDao()
    }

    /**
     * Updates whenever providers or links change.
     */
    fun providerListItems(): LiveData<List<JanrainProviderListItem>> = janrainDao().providerListItems()

    fun getProviderByName(name: String): JanrainProvider? = janrainDao().findProviderByName(name)

    /**
     * Wraps the single auth in a list for the DAO's bulk insert.
     */
    fun saveAuth(auth: JanrainAuth) = janrainDao().insertAuths(listOf(auth))

    fun syncProvidersJob(): SyncJanrainProvidersJob = SyncJanrainProvidersJob(appComponent)
}
