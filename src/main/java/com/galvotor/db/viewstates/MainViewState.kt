/*
 * Mutable holder of the main screen's state: the loading flag (true at first), redirect url,
 * progress count and error message.
 */
package com.galvotor.db.viewstates

data class MainViewState(
        var loading: Boolean = true,
        var redirectUrl: String? = null,
        var progress: Int = 0,
        var errorMsg: String? = null
)
