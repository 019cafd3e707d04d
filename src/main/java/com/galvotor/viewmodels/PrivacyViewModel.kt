/*
 * Backs a privacy-agreement screen. load stores the config and fills the conference icon URL and
 * button label. done then sends the agreement off the main thread and, back on the main thread,
 * restores the button and posts either an error message or a "next" flow event. load must run
 * before done, because done reads config and appComponent.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrivacyViewModel : ViewModel() {
    lateinit var appComponent: AppComponent

    lateinit var config: Config

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()

    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var skipProgressBarVisibility = ObservableInt(View.GONE)
    var doneBtnLabel = ObservableField<String>()

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config) {
        this.config = config
        appComponent = config.getAppComponent()

        // The "{icon_type}" placeholder in the icon URI becomes "large", so
        // ".../{icon_type}/a.png" becomes ".../large/a.png"; a missing icon or uri sets null.
        conferenceIconUrl.set(
            config.getConference().icon?.uri?.replace(
                "{icon_type}",
                "large"
            )
        )

        doneBtnLabel.set(
            config.t(R.string.actions_privacy_agree)
        )
    }

    fun done() {
        // The button is hidden and the progress bar shown until the subscriber below swaps them
        // back.
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)
        // Filled inside the callable and read by the subscriber; each path sets at most one of the
        // two.
        var errorMessage: String? = null
        var flowEventArgs: FlowEventArgs? = null
        Observable.fromCallable {
            // Offline devices get the no-internet message and no request is sent.
            if (!NetworkUtils.isDeviceOnline(config.getContext())) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }
            try {
                appComponent.getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                    .privacyAgree()
                flowEventArgs = FlowEventArgs("next", Bundle())
            } catch (e: GalvotorError) {
                errorMessage = e.getErrorBody()
            } catch (e: Exception) {
                errorMessage = config.t(R.string.error_try_again)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread, which LiveData.setValue requires, and always restores
                // the button whatever the outcome.
                doneBtnVisibility.set(View.VISIBLE)
                progressBarVisibility.set(View.GONE)
                if (errorMessage != null) {
                    errorEvent.setValue(
                        ZEvent(errorMessage!!)
                    )
                }
                if (flowEventArgs != null) {
                    flowEvent.setValue(
                        ZEvent(flowEventArgs!!)
                    )
                }
            }
    }

    fun skip() {
    }
}
