/*
 * Base class for fragments shown as steps of a FlowActivity flow. Moving to the next step, reading
 * the view state and its args, and skipping all go through the hosting activity. If a retained
 * sync-task fragment is attached, its target is cleared on save and on destroy so it stops
 * pointing at this instance.
 */
package com.galvotor.fragments

import android.os.Bundle
import android.view.View
import com.galvotor.R
import com.galvotor.activities.FlowActivity
import com.galvotor.util.UIUtils
import com.galvotor.viewstates.FlowViewState

open class FlowStepFragment : BaseFragment() {
    var syncTaskRetainedFragment: SyncTaskRetainedFragment? = null

    val flowActivity: FlowActivity?
        get() = activity as FlowActivity?

    fun nextStep(event: String, args: Bundle = Bundle()) {
        flowActivity?.nextStep(event, args)
    }

    fun viewState(): FlowViewState? {
        return flowActivity?.viewState
    }

    fun args(): Bundle {
        // Throws if there is no host activity or it has no view state, so call this only while
        // attached.
        return viewState()!!.args
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (syncTaskRetainedFragment != null) {
            syncTaskRetainedFragment?.setTargetFragment(null, 0)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        if (syncTaskRetainedFragment != null) {
            syncTaskRetainedFragment?.setTargetFragment(null, 0)
        }
        super.onDestroy()
    }

    open fun onClickSkip(view: View) {
        UIUtils.hideKeyboard(flowActivity)
        nextStep("skip")
    }

    fun skipBtnVisibility(): Int {
        // Returns INVISIBLE when there is no host activity or the current step cannot be skipped,
        // and VISIBLE otherwise.
        return if (!(if (flowActivity == null) false else flowActivity!!.currentStepSkippable())) View.INVISIBLE else View.VISIBLE
    }

    fun skipBtnLabel(): String {
        return config.t(R.string.actions_skip)
    }
}
