/*
 * Flow event name, such as "next", with its argument Bundle.
 */
package com.galvotor.viewstates

import android.os.Bundle

data class FlowEventArgs(
    val name: String,
    val args: Bundle
)
