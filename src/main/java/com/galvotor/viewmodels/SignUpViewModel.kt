/*
 * This is the sign-up step of the flow. load fills a fixed e-mail from the flow args, and submit
 * checks the four inputs. flowCall then runs the request off the main thread, signs in with the
 * returned user and emits "next". Failures appear only through errorEvent, which serverCall sets.
 */
package com.galvotor.viewmodels

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

/**
 * Call load() before submit().
 */
class SignUpViewModel : FlowStepViewModel() {
    var firstNameInput = ObservableField<String>()
    var lastNameInput = ObservableField<String>()
    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    /**
     * Set to false once load fills the field from the args, so the field locks.
     */
    var emailEnabled = ObservableBoolean(true)
    /**
     * Hidden by flowCall while the request runs, and shown again in its end callback.
     */
    var submitBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    fun load(config: Config, args: Bundle?) {
        // This is set on every load, even when the fields are already filled, because submit's
        // server call reads it.
        this.config = config

        // An e-mail the flow already has is fixed.
        val email = args?.getString("email")
        // An empty e-mail counts as absent, so the field stays editable.
        if (!email.isNullOrEmpty()) {
            emailInput.set(email)
            emailEnabled.set(false)
        }
    }

    /**
     * Creates the account, signs the user in with it and moves the flow on with "next".
     */
    fun submit() {
        // Names and e-mail are trimmed but the password is not. A first name of "  Ann " is sent
        // as "Ann", and one of only spaces gives the required-fields error.
        val firstName = firstNameInput.get()?.trim()
        val lastName = lastNameInput.get()?.trim()
        val email = emailInput.get()?.trim()
        val password = passwordInput.get()
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
                || email.isNullOrEmpty() || password.isNullOrEmpty()) {
            // Nothing is sent and the button keeps its state, since flowCall is never reached.
            errorEvent.value = ZEvent(config.t(R.string.errors_fields_required))
            return
        }

        flowCall(submitBtnVisibility, progressBarVisibility) {
            // A missing response body throws inside serverCall's try. The retry message is shown
            // and no flow event is sent.
            val user = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .signUp(mapOf("first_name" to firstName, "last_name" to lastName,
                    "email" to email, "password" to password))
                .body()!!
            // The new user carries the account's token, as on login.
            config.login(user, config.getConference())
            // No args go to the next step.
            FlowEventArgs("next", Bundle())
        }
    }
}
