/*
 * This is the profile step of the flow. load fills the inputs once from the signed-in user and
 * sets the conference icon. done reads the five fields on the main thread and sends them through
 * flowCall. It then stores the server's returned user in the session manager and emits "next".
 * Because the view model outlives a recreated fragment, the loaded flag keeps the user's edits.
 */
package com.galvotor.viewmodels

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.viewstates.FlowEventArgs

/**
 * Call load() before done().
 */
class UpdateProfileViewModel : FlowStepViewModel() {
    /**
     * Once true it stays true, so later loads only replace config.
     */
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

    fun load(config: Config, args: Bundle?) {
        // This is set before the loaded check, so done uses the config from the latest load.
        this.config = config
        // Filled once, so edits survive a recreated fragment.
        if (loaded) {
            return
        }
        loaded = true

        // For example, an icon uri ending "/{icon_type}.png" becomes "/large.png". A conference
        // without an icon gives null.
        conferenceIconUrl.set(config.getConference().icon?.uri?.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_onboarding_profile_title))
        doneBtnLabel.set(config.t(R.string.actions_save))

        val user = config.getUser()
        // With no signed-in user, the inputs stay empty but can still be sent.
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

        // The map is built before the call, off the UI bindings. A field never set stays null in
        // it, and one of only spaces is sent as "".
        flowCall(doneBtnVisibility, progressBarVisibility) {
            val saved = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .updateProfile(profile)
                .body()!!
            // The stored user is the server's answer, so any value the server changed is what the
            // app shows next.
            config.getSessionManager().setUser(saved)
            FlowEventArgs("next", Bundle())
        }
    }
}
