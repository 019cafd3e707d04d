package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableInt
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
 * The flow step screens' view models: their config, flow and error events and server calls.
 */
abstract class FlowStepViewModel : ViewModel() {
    lateinit var config: Config

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    /**
     * Hides the button and shows the progress bar while call runs, then moves the flow on with
     * the args call returns.
     */
    protected fun flowCall(button: ObservableInt, progressBar: ObservableInt, call: () -> FlowEventArgs) {
        button.set(View.GONE)
        progressBar.set(View.VISIBLE)
        serverCall(call, {
            button.set(View.VISIBLE)
            progressBar.set(View.GONE)
        }) { flowEvent.value = ZEvent(it) }
    }

    /**
     * Runs call on a new thread, then on the main thread runs end, shows the error if any, and
     * hands call's result to done. Offline, call is skipped and the no-internet error is shown;
     * a GalvotorError shows the server's error body, any other exception the retry message.
     */
    protected fun <T : Any> serverCall(call: () -> T, end: () -> Unit, done: (T) -> Unit) {
        var errorMessage: String? = null
        var result: T? = null
        Observable.fromCallable {
            if (!NetworkUtils.isDeviceOnline(config.getContext())) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }
            try {
                result = call()
            } catch (e: GalvotorError) {
                errorMessage = e.getErrorBody() ?: config.t(R.string.error_try_again)
            } catch (e: Exception) {
                Timber.e(e)
                errorMessage = config.t(R.string.error_try_again)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                end()
                errorMessage?.let { errorEvent.value = ZEvent(it) }
                result?.let(done)
            }
    }
}
