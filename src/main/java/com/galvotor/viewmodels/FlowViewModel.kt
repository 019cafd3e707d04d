/*
 * Flow state for a named UI flow is loaded once on a background thread and published as LiveData
 * on the main thread. The view then advances the flow through moveToNextStep. load must run first:
 * it sets config and flowRepository, and its subscriber stores the delivered state in
 * flowViewState, which moveToNextStep reads. For signed-in users on the "Onboarding" flow, the
 * start step comes from saved progress, and every later step change is written back to the
 * repository in the background.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.galvotor.application.GalvotorApplication
import com.galvotor.config.Config
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.db1.vo.FlowStep
import com.galvotor.viewstates.FlowViewState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FlowViewModel : ViewModel() {
    /**
     * Created by the first load call and never replaced, so later calls return the same LiveData
     * without reloading.
     */
    var stateData: MutableLiveData<FlowViewState>? = null
    /**
     * The last state delivered on the main thread; moveToNextStep reads it and mutates it in
     * place.
     */
    var flowViewState: FlowViewState? = null

    lateinit var flowRepository: FlowRepository
    lateinit var config: Config

    fun load(config: Config, name: String) : MutableLiveData<FlowViewState> {
        this.config = config

        // The repository is fetched again on every call, even when the load pipeline has already
        // run.
        flowRepository = (config.context.applicationContext as GalvotorApplication).appComponent.repoModule.provideFlowRepository()

        if (stateData == null) {
            stateData = MutableLiveData()

            Observable.create<FlowViewState> {
                // The same object is emitted twice, first with isLoading true and then after it is
                // filled in.
                val viewState = FlowViewState(isLoading = true, flowName = name)
                it.onNext(viewState)

                val flow = flowRepository.findByName(name)
                viewState.flow = flow

                // Signed-in users resume the onboarding flow where they left off
                if (!config.isAnonymousUser
                        && (name == "Onboarding")) {
                    // Expects a saved progress row for this flow; the step stored there becomes
                    // the current step.
                    val progress = flowRepository.findFlowProgress(flow.id)
                    viewState.currentStep = progress!!.step
                } else {
                    viewState.currentStep = flow.getStartStep()
                }

                viewState.prevSteps = null

                viewState.isLoading = false

                it.onNext(viewState)
                it.onComplete()
            }.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data -> stateData?.value = data
                                        flowViewState = data })
        }

        return stateData!!
    }

    /**
     * Returns null until load has delivered its filled-in state on the main thread.
     */
    fun moveToNextStep(eventName: String, args: Bundle = Bundle()): FlowStep? {
        var step: FlowStep? = null

        flowViewState?.let { viewState ->
            val prevStep = viewState.currentStep ?: return null
            // Step resolution is left to the view state; prevStep was read before this call so
            // that both the old and the new step are known.
            step = viewState.moveToNextStep(eventName, args)

            if (!config.isAnonymousUser
                    && viewState.flow != null
                    && viewState.flowName == "Onboarding") {
                // Runs without waiting for the write; a failure is only logged and does not change
                // the returned step.
                Completable.create({
                    flowRepository.updateProgress(viewState.flow!!, prevStep, step)
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ },
                                { error -> Timber.e(error) })
            }
        }

        return step
    }
}
