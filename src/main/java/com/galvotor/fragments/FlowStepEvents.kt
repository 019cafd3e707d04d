package com.galvotor.fragments

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.widget.Toast
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

/**
 * As LoginFragment does: errors are toasted and flow events move the flow on, each consumed once
 * so a value redelivered to a new observer does not repeat.
 */
fun FlowStepFragment.observeStepEvents(errorEvent: LiveData<ZEvent<String>>, flowEvent: LiveData<ZEvent<FlowEventArgs>>) {
    errorEvent.observe(this, Observer { event ->
        if (event != null && !event.processed) Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
    })
    flowEvent.observe(this, Observer { event ->
        if (event != null && !event.processed) {
            val args = event.consume()
            nextStep(args.name, args.args)
        }
    })
}
