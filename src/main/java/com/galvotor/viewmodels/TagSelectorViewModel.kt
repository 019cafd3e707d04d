package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
import com.galvotor.api.dto.TagDTO
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The account tags the conference offers, with the ids of those the user has. Done stays hidden
 * until they have loaded. Call load() before done().
 */
class TagSelectorViewModel : ViewModel() {
    lateinit var config: Config

    var conferenceIconUrl = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.GONE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var tags = MutableLiveData<List<TagDTO>>()
    var userTagIds: Set<Long> = emptySet()

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, args: Bundle?) {
        this.config = config

        conferenceIconUrl.set(config.getConference().icon?.uri?.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_onboarding_tags_title))
        subtitleLabel.set(config.t(R.string.resources_onboarding_tags_subtitle))
        doneBtnLabel.set(config.t(R.string.actions_save))

        // Loaded once; a recreated fragment gets the list already here.
        if (tags.value != null || progressBarVisibility.get() == View.VISIBLE) {
            return
        }
        progressBarVisibility.set(View.VISIBLE)
        var errorMessage: String? = null
        var offered: List<TagDTO>? = null
        Observable.fromCallable {
            if (!NetworkUtils.isDeviceOnline(config.getContext())) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }
            try {
                val service = config.getAppComponent().getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                userTagIds = service.accountTags(1).body()!!.map { it.tagId }.toSet()
                offered = service.accountTagOptions().body()!!
            } catch (e: GalvotorError) {
                errorMessage = e.getErrorBody() ?: config.t(R.string.error_try_again)
            } catch (e: Exception) {
                Timber.e(e)
                errorMessage = config.t(R.string.error_try_again)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                progressBarVisibility.set(View.GONE)
                if (errorMessage != null) {
                    errorEvent.value = ZEvent(errorMessage!!)
                }
                if (offered != null) {
                    tags.value = offered
                    doneBtnVisibility.set(View.VISIBLE)
                }
            }
    }

    /**
     * Saves the chosen tags as the user's tags on the server and in AccountTag, then moves the
     * flow on with "next".
     */
    fun done(chosen: List<TagDTO>) {
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)
        var errorMessage: String? = null
        var flowEventArgs: FlowEventArgs? = null
        Observable.fromCallable {
            if (!NetworkUtils.isDeviceOnline(config.getContext())) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }
            try {
                val saved = config.getAppComponent().getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                    .saveAccountTags(mapOf("tag_ids" to chosen.map { it.id }))
                    .body()!!
                AccountTag.update(config.getDbHelper(), saved)
                flowEventArgs = FlowEventArgs("next", Bundle())
            } catch (e: GalvotorError) {
                errorMessage = e.getErrorBody() ?: config.t(R.string.error_try_again)
            } catch (e: Exception) {
                Timber.e(e)
                errorMessage = config.t(R.string.error_try_again)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                doneBtnVisibility.set(View.VISIBLE)
                progressBarVisibility.set(View.GONE)
                if (errorMessage != null) {
                    errorEvent.value = ZEvent(errorMessage!!)
                }
                if (flowEventArgs != null) {
                    flowEvent.value = ZEvent(flowEventArgs!!)
                }
            }
    }
}
