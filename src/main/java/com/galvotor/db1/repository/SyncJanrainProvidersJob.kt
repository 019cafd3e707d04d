/*
 * Fetches providers and the user's auths, maps them to Room rows and writes them through one
 * replaceAll call on the current conference's Janrain DAO; store can also be called with lists
 * already in hand.
 */
package com.galvotor.db1.repository

import com.galvotor.api.dto.JanrainAuthDto
import com.galvotor.api.dto.JanrainProviderDto
import com.galvotor.config.AppComponent
import com.galvotor.db1.vo.JanrainAuth
import com.galvotor.db1.vo.JanrainProvider
import com.galvotor.db1.vo.JanrainProviderAction

/**
 * Replaces the providers (with one action row per enabled action) and the user's auths.
 */
class SyncJanrainProvidersJob(private val appComponent: AppComponent) {

    fun sync() {
        val session = appComponent.sessionManager.session()!!
        val service = appComponent.networkModule.provideGalvotorService(session)
        store(service.janrainProviders().body().orEmpty(), service.janrainAuths().body().orEmpty())
    }

    /**
     * Example: a provider with id 5 and two enabled actions yields one provider row and two action
     * rows that carry provider id 5.
     */
    fun store(providers: List<JanrainProviderDto>, auths: List<JanrainAuthDto>) {
        val session = appComponent.sessionManager.session()!!
        appComponent.databaseModule.provideConferenceDatabase(session).janrainDao().replaceAll(
                providers.map { JanrainProvider(it) },
                providers.flatMap { provider -> provider.enabledActions.map { JanrainProviderAction(provider.id, it) } },
                auths.map { JanrainAuth(it) })
    }
}
