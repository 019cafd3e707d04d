package com.galvotor.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.galvotor.config.Config
import com.galvotor.db1.vo.JanrainAuth
import com.galvotor.db1.vo.JanrainProviderListItem

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Janrain providers of the conference with whether the user has linked each. Call load() before
 * getItems(). Linking stores the new auth, and the list then comes again with the provider linked.
 */
class JanrainProviderListViewModel : ViewModel() {
    lateinit var config: Config

    private var providerItems: LiveData<List<JanrainProviderListItem>>? = null

    fun load(config: Config) {
        this.config = config
        if (providerItems == null) {
            providerItems = config.getAppComponent().getRepoModule().provideJanrainRepository()
                    .providerListItems()
        }
    }

    fun getItems(): LiveData<List<JanrainProviderListItem>> {
        return providerItems!!
    }

    /**
     * Sends the token Janrain gave for the provider to the server and stores the auth it returns.
     * The item shows its progress bar meanwhile.
     */
    fun link(item: JanrainProviderListItem, token: String) {
        item.toggleLinkButtonVisibility.set(View.GONE)
        item.progressBarVisibility.set(View.VISIBLE)
        Completable.fromAction {
            val body = mapOf<String, Any>("provider_id" to item.id, "token" to token)
            val appComponent = config.getAppComponent()
            val auth = appComponent.getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                    .linkJanrainAuth(body)
                    .body()!!
            appComponent.getRepoModule().provideJanrainRepository().saveAuth(JanrainAuth(auth))
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                item.toggleLinkButtonVisibility.set(View.VISIBLE)
                item.progressBarVisibility.set(View.GONE)
            }, { e ->
                Timber.e(e, "Linking %s failed", item.name)
                item.toggleLinkButtonVisibility.set(View.VISIBLE)
                item.progressBarVisibility.set(View.GONE)
            })
    }
}
