package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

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
 * Call load() before login().
 */
class LoginViewModel : ViewModel() {
    lateinit var config: Config

    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    var emailEnabled = ObservableBoolean(true)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    // An unprocessed event shows the progress dialog with its text, a processed one hides it.
    var progressEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, args: Bundle?) {
        this.config = config

        // An e-mail the flow already has is fixed.
        val email = args?.getString("email")
        if (!email.isNullOrEmpty()) {
            emailInput.set(email)
            emailEnabled.set(false)
        }
    }

    fun login() {
        val email = emailInput.get()?.trim()
        val password = passwordInput.get()
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            errorEvent.value = ZEvent(config.t(R.string.errors_fields_required))
            return
        }

        val progressMessage = config.t(R.string.actions_processing)
        progressEvent.value = ZEvent(progressMessage)
        var errorMessage: String? = null
        var flowEventArgs: FlowEventArgs? = null
        Observable.fromCallable {
            if (!NetworkUtils.isDeviceOnline(config.getContext())) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }
            try {
                val user = config.getAppComponent().getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                    .login(mapOf("email" to email, "password" to password))
                    .body()!!
                // The user carries the account's token; the conference stays the current one.
                config.login(user, config.getConference())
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
                progressEvent.value = ZEvent(progressMessage, true)
                if (errorMessage != null) {
                    errorEvent.value = ZEvent(errorMessage!!)
                }
                if (flowEventArgs != null) {
                    flowEvent.value = ZEvent(flowEventArgs!!)
                }
            }
    }
}
