package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

/**
 * Sends a verification ("verify") or password ("reset_password") link to the flow's e-mail, by
 * e-mail or, where the account has a phone, by SMS. Call load() before the actions.
 */
class OnboardingSetupAccountViewModel : FlowStepViewModel() {
    private var mode = "verify"
    private var email: String? = null
    private var loaded = false
    private var accentColor = Color.BLACK

    var title = ObservableField<String>()
    var titleVisibility = ObservableInt(View.VISIBLE)
    var subtitle = ObservableField<String>()
    var verifyWith = ObservableField<String>()

    var emailBtnLabel = ObservableField<String>()
    var emailBtnVisibility = ObservableInt(View.VISIBLE)
    var emailBtnCheckedState = ObservableBoolean(false)
    var smsBtnLabel = ObservableField<String>()
    var smsBtnVisibility = ObservableInt(View.GONE)
    var smsBtnCheckedState = ObservableBoolean(false)

    var sendLinkBtnLabel = ObservableField<String>()
    var sendLinkBtnEnabled = ObservableBoolean(false)
    var sendLinkBtnTextColor = ObservableInt(Color.GRAY)
    var iKnowMyPasswordLargeBtnLabel = ObservableField<String>()
    var iKnowMyPasswordLargeBtnVisibility = ObservableInt(View.VISIBLE)

    // Resend and the small "I know my password" show once a link has been sent.
    var bottomButtonsLayoutVisibility = ObservableInt(View.GONE)
    var resendLinkBtnLabel = ObservableField<String>()
    var resendLinkBtnVisibility = ObservableInt(View.VISIBLE)
    var iKnowMyPasswordBtnLabel = ObservableField<String>()
    var iKnowMyPasswordBtnVisibility = ObservableInt(View.VISIBLE)

    // An unprocessed event shows the progress dialog with its text, a processed one hides it.
    var progressEvent = MutableLiveData<ZEvent<String>>()

    init {
        // The two choices exclude each other; send link is enabled once one is chosen.
        emailBtnCheckedState.addOnPropertyChangedCallback(object : android.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
                if (emailBtnCheckedState.get()) smsBtnCheckedState.set(false)
                updateSendLinkBtn()
            }
        })
        smsBtnCheckedState.addOnPropertyChangedCallback(object : android.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
                if (smsBtnCheckedState.get()) emailBtnCheckedState.set(false)
                updateSendLinkBtn()
            }
        })
    }

    fun load(config: Config, args: Bundle?) {
        this.config = config
        // The screen keeps its state, such as a link already sent, when the fragment is recreated.
        if (loaded) {
            return
        }
        loaded = true

        mode = args?.getString("mode") ?: "verify"
        email = args?.getString("email")
        accentColor = ThemeBinder(config).getAccentColor()

        if (mode == "reset_password") {
            title.set(config.t(R.string.resources_onboarding_reset_password_title))
            subtitle.set(config.t(R.string.resources_onboarding_reset_password_subtitle))
        } else {
            title.set(config.t(R.string.resources_onboarding_verify_title))
            subtitle.set(config.t(R.string.resources_onboarding_verify_subtitle))
        }
        verifyWith.set(config.t(R.string.resources_onboarding_verify_with))
        emailBtnLabel.set(config.t(R.string.resources_onboarding_by_email))
        smsBtnLabel.set(config.t(R.string.resources_onboarding_by_sms))
        if (args != null && args.getBoolean("has_phone")) {
            smsBtnVisibility.set(View.VISIBLE)
        }
        sendLinkBtnLabel.set(config.t(R.string.actions_send_link))
        resendLinkBtnLabel.set(config.t(R.string.actions_resend_link))
        iKnowMyPasswordLargeBtnLabel.set(config.t(R.string.actions_i_know_my_password))
        iKnowMyPasswordBtnLabel.set(config.t(R.string.actions_i_know_my_password))
    }

    private fun updateSendLinkBtn() {
        val chosen = emailBtnCheckedState.get() || smsBtnCheckedState.get()
        sendLinkBtnEnabled.set(chosen)
        sendLinkBtnTextColor.set(if (chosen) accentColor else Color.GRAY)
    }

    /**
     * Sends (or sends again) the link by the chosen way.
     */
    fun sendLink() {
        val email = this.email
        if (email.isNullOrEmpty()) {
            errorEvent.value = ZEvent(config.t(R.string.errors_email_required))
            return
        }
        if (!emailBtnCheckedState.get() && !smsBtnCheckedState.get()) {
            return
        }
        val via = if (smsBtnCheckedState.get()) "sms" else "email"

        val progressMessage = config.t(R.string.actions_processing)
        progressEvent.value = ZEvent(progressMessage)
        serverCall({
            config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .sendLink(mapOf("email" to email, "mode" to mode, "via" to via))
        }, { progressEvent.value = ZEvent(progressMessage, true) }) {
            subtitle.set(config.t(R.string.resources_onboarding_link_sent))
            iKnowMyPasswordLargeBtnVisibility.set(View.GONE)
            bottomButtonsLayoutVisibility.set(View.VISIBLE)
        }
    }

    /**
     * Moves the flow on with "login", keeping the e-mail in the flow args.
     */
    fun iKnowMyPassword() {
        val args = Bundle()
        if (!email.isNullOrEmpty()) {
            args.putString("email", email)
        }
        flowEvent.value = ZEvent(FlowEventArgs("login", args))
    }
}
