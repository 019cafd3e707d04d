package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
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
 * Call load() before submit().
 */
class SignUpViewModel : ViewModel() {
    lateinit var config: Config

    var firstNameInput = ObservableField<String>()
    var lastNameInput = ObservableField<String>()
    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    var emailEnabled = ObservableBoolean(true)
    var submitBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, args: Bundle?) {
        this.config = config

        // An e-mail the flow already has is fixed.
        val email = args?.getString("email")
        if (!email.isNullOrEmpty()) {
            emailInput.set(email)
            emailEnabled.set(false)
        }
    }

    /**
     * Creates the account, signs the user in with it and moves the flow on with "next".
     */
    fun submit() {
        val firstName = firstNameInput.get()?.trim()
        val lastName = lastNameInput.get()?.trim()
        val email = emailInput.get()?.trim()
        val password = passwordInput.get()
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
                || email.isNullOrEmpty() || password.isNullOrEmpty()) {
            errorEvent.value = ZEvent(config.t(R.string.errors_fields_required))
            return
        }

        submitBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)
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
                    .signUp(mapOf("first_name" to firstName, "last_name" to lastName,
                        "email" to email, "password" to password))
                    .body()!!
                // The new user carries the account's token, as on login.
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
                submitBtnVisibility.set(View.VISIBLE)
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
