/*
 * Row shape for a provider list rather than a table, with columns such as is_linked, plus
 * observable visibility flags a data-bound view can switch.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Ignore
import android.databinding.ObservableInt
import android.view.View

data class JanrainProviderListItem(val id: Long,
                                   val name: String,
                                   @ColumnInfo(name = "descriptive_name")
                                   val descriptiveName: String,
                                   val username: String?,
                                   @ColumnInfo(name = "is_linked")
                                   val isLinked: Boolean) {
    /**
     * Room skips both flags; the link button starts VISIBLE while progressBarVisibility starts
     * GONE.
     */
    @Ignore
    var toggleLinkButtonVisibility = ObservableInt(View.VISIBLE)
    @Ignore
    var progressBarVisibility = ObservableInt(View.GONE)

    /**
     * Returns false for null, empty or whitespace-only names, so "  " gives false.
     */
    fun hasUserName(): Boolean {
        return !username.isNullOrBlank()
    }
}
