package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Call load() before done().
 */
class UpdateProfileViewModel : ViewModel() {
    lateinit var config: Config
    private var loaded = false

    var conferenceIconUrl = ObservableField<String>()
    var iconUrl = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var firstNameInput = ObservableField<String>()
    var lastNameInput = ObservableField<String>()
    var positionInput = ObservableField<String>()
    var companyInput = ObservableField<String>()
    var bioInput = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, args: Bundle?) {
        this.config = config
        // Filled once, so edits survive a recreated fragment.
        if (loaded) {
            return
        }
        loaded = true

        conferenceIconUrl.set(config.getConference().icon?.uri?.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_onboarding_profile_title))
        doneBtnLabel.set(config.t(R.string.actions_save))

        val user = config.getUser()
        if (user != null) {
            iconUrl.set(user.iconUri)
            firstNameInput.set(user.firstName)
            lastNameInput.set(user.lastName)
            positionInput.set(user.position)
            companyInput.set(user.company)
            bioInput.set(user.bio)
        }
    }

    /**
     * Saves the profile on the server and as the signed-in user, then moves the flow on with
     * "next".
     */
    fun done() {
        // Only the five profile fields are sent; the server keeps the rest of the user.
        val profile = mapOf(
            "first_name" to firstNameInput.get()?.trim(),
            "last_name" to lastNameInput.get()?.trim(),
            "position" to positionInput.get()?.trim(),
            "company" to companyInput.get()?.trim(),
            "bio" to bioInput.get()?.trim()
        )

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
                    .updateProfile(profile)
                    .body()!!
                config.getSessionManager().setUser(saved)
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
