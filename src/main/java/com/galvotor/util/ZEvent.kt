package com.galvotor.util

/**
 * Holds data together with a flag telling whether it has been consumed.
 */
data class ZEvent<out T>(
        private val data: T,
        var processed: Boolean = false
) {
    /**
     * Sets processed but still returns the data on every call.
     */
    fun consume(): T {
        this.processed = true
        return this.data
    }

    /**
     * Leaves processed unchanged.
     */
    fun peek(): T {
        return this.data
    }
}
