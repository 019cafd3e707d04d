/*
 * Tracks position in a flow whose steps are linked by named events. moveToNextStep follows the
 * current step's matching event and pushes the step it leaves onto prevSteps, and moveToPrevStep
 * pops from there. A missing flow or step makes either move return null.
 */
package com.galvotor.viewstates

import android.os.Bundle

import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowStep

data class FlowViewState (
    var isLoading: Boolean = true,
    var flowName: String? = null,
    var flow: Flow? = null,
    var currentStep: FlowStep? = null,
    var prevSteps: MutableList<FlowStep>? = null,
    var args: Bundle = Bundle()
) {


    /**
     * True only when some flow event named "skip" leaves the current step.
     */
    fun currentStepSkippable(): Boolean {
        val flow = this.flow ?: return false
        val currentStep = this.currentStep ?: return false

        for (event in flow.getEvents()) {
            if (event.fromStepId == currentStep.getId() && event.getEvent() == "skip") {
                return true
            }
        }

        return false
    }

    fun moveToNextStep(eventName: String, args: Bundle = Bundle()): FlowStep? {
        // Merged before any checks, so args build up even when no move happens.
        this.args.putAll(args)

        var nextStep: FlowStep? = null

        val currentStep = this.currentStep
        val flow = this.flow
        if (currentStep == null || flow == null) {
            return nextStep
        }

        // The first matching event wins.
        for (event in flow.getEvents()) {
            if (event.fromStepId == currentStep.getId() && event.getEvent() == eventName) {
                nextStep = event.getToStep()

                break
            }
        }

        // An event looping back to the same step returns it without adding history, so going back
        // never lands on that same step.
        if (nextStep == null || nextStep.getId() == currentStep.getId()) {
            return nextStep
        }

        // The history list is created on the first real move.
        val prevSteps = this.prevSteps ?: mutableListOf<FlowStep>().also { this.prevSteps = it }
        prevSteps.add(currentStep)

        this.currentStep = nextStep
        return nextStep
    }

    fun moveToPrevStep(): FlowStep? {
        var prevStep: FlowStep? = null
        val flow = this.flow
        val prevSteps = this.prevSteps
        if (flow == null || prevSteps == null) {
            return prevStep
        }

        if (prevSteps.isEmpty()) {
            return prevStep
        }

        // The last entry is the most recent step: with history [A, B] and current C, this yields B
        // and leaves [A].
        val index = prevSteps.size - 1
        prevStep = prevSteps.get(index)
        this.currentStep = prevStep
        prevSteps.removeAt(index)

        return prevStep
    }
}
