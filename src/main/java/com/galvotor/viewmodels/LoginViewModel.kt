package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

/**
 * Call load() before login().
 */
class LoginViewModel : FlowStepViewModel() {
    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    var emailEnabled = ObservableBoolean(true)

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
        serverCall({
            val user = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .login(mapOf("email" to email, "password" to password))
                .body()!!
            // The user carries the account's token; the conference stays the current one.
            config.login(user, config.getConference())
            FlowEventArgs("next", Bundle())
        }, { progressEvent.value = ZEvent(progressMessage, true) }) { flowEvent.value = ZEvent(it) }
    }
}
