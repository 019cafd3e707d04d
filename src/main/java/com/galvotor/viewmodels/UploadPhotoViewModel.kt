package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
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

import okhttp3.MediaType
import okhttp3.RequestBody

import timber.log.Timber

/**
 * Done shows once a photo has been chosen. Call load() before the actions.
 */
class UploadPhotoViewModel : ViewModel() {
    lateinit var config: Config
    private var photoUri: Uri? = null

    var conferenceIconUrl = ObservableField<String>()
    var iconUrl = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var choosePhotoBtnLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.GONE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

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
        val uri = photoUri ?: return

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
                val resolver = config.getContentResolver()
                val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                val type = resolver.getType(uri) ?: "image/jpeg"
                val user = config.getAppComponent().getNetworkModule()
                    .provideGalvotorService(config.getCurrentSession())
                    .uploadPhoto(RequestBody.create(MediaType.parse(type), bytes))
                    .body()!!
                config.getSessionManager().setUser(user)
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
