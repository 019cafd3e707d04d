package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * One row per conference and day; saving the same day again replaces the row.
 */
@Entity(tableName = "conference_days",
        primaryKeys = ["conference_id", "day"])
data class ConferenceDay(@ColumnInfo(name = "conference_id")
                         val conferenceId: Long,
                         val day: String)
