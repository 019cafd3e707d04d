package com.galvotor.viewmodels

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

/**
 * Shared by both welcome screens. Call load() before checkEmail().
 */
class OnboardingWelcomeViewModel : FlowStepViewModel() {
    var emailInput = ObservableField<String>()
    var progressBarVisibility = ObservableInt(View.GONE)
    var continueBtnVisibility = ObservableInt(View.VISIBLE)

    fun load(config: Config, args: Bundle?) {
        this.config = config

        val email = args?.getString("email")
        if (!email.isNullOrEmpty() && emailInput.get().isNullOrEmpty()) {
            emailInput.set(email)
        }
    }

    /**
     * Asks the server about the entered e-mail and moves the flow on with "login" (an account with
     * a password), "verify" (an account still to be set up) or "sign_up" (no account). The e-mail
     * and whether the account has a phone go into the flow args as "email" and "has_phone".
     */
    fun checkEmail() {
        val email = emailInput.get()?.trim()
        if (email.isNullOrEmpty()) {
            errorEvent.value = ZEvent(config.t(R.string.errors_email_required))
            return
        }

        flowCall(continueBtnVisibility, progressBarVisibility) {
            val res = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .lookupEmail(mapOf("email" to email))
                .body()!!
            val event = when {
                res.get("exists")?.asBoolean != true -> "sign_up"
                res.get("has_password")?.asBoolean == true -> "login"
                else -> "verify"
            }
            val args = Bundle()
            args.putString("email", email)
            args.putBoolean("has_phone", res.get("has_phone")?.asBoolean == true)
            FlowEventArgs(event, args)
        }
    }
}
