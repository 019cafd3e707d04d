/*
 * Backs a photo-upload step in a flow, with photoUri as the state its three calls share. load()
 * must run first: it stores the Config and fills the labels and icons. photoChosen() records the
 * picked image, shows it in place of the user's icon and reveals the save button. done() reads
 * that image through the content resolver and uploads it. It then stores the returned user with
 * the session manager and hands flowCall a "next" event.
 */
package com.galvotor.viewmodels

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.Config
import com.galvotor.viewstates.FlowEventArgs

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Done shows once a photo has been chosen. Call load() before the actions.
 */
class UploadPhotoViewModel : FlowStepViewModel() {
    private var photoUri: Uri? = null

    var conferenceIconUrl = ObservableField<String>()
    var iconUrl = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var choosePhotoBtnLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.GONE)
    var progressBarVisibility = ObservableInt(View.GONE)

    fun load(config: Config, args: Bundle?) {
        this.config = config

        conferenceIconUrl.set(config.getConference().icon?.uri?.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_onboarding_photo_title))
        choosePhotoBtnLabel.set(config.t(R.string.actions_choose_photo))
        doneBtnLabel.set(config.t(R.string.actions_save))
        // A photo already chosen stays shown.
        if (photoUri == null) {
            iconUrl.set(config.getUser()?.iconUri)
        }
    }

    fun photoChosen(uri: Uri) {
        photoUri = uri
        iconUrl.set(uri.toString())
        doneBtnVisibility.set(View.VISIBLE)
    }

    /**
     * Uploads the chosen photo as the user's icon, keeps the returned user as the signed-in one
     * and moves the flow on with "next".
     */
    fun done() {
        // Without a prior photoChosen() this returns and does nothing.
        val uri = photoUri ?: return

        flowCall(doneBtnVisibility, progressBarVisibility) {
            val resolver = config.getContentResolver()
            // The whole image is read into memory; the !! throws if the resolver returns no
            // stream.
            val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
            // Falls back to JPEG when the resolver cannot tell the type.
            val type = resolver.getType(uri) ?: "image/jpeg"
            val user = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .uploadPhoto(RequestBody.create(MediaType.parse(type), bytes))
                .body()!!
            config.getSessionManager().setUser(user)
            // The lambda's last expression is its result, so flowCall receives this event.
            FlowEventArgs("next", Bundle())
        }
    }
}
