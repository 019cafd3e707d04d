package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * An action the server asked the app to run, with its payload as JSON. createdAt is in
 * milliseconds.
 */
@Entity(tableName = "sync_actions")
data class SyncAction(@PrimaryKey(autoGenerate = true)
                      val id: Long? = null,
                      @ColumnInfo(name = "action_type")
                      val actionType: String,
                      @ColumnInfo(name = "payload_json")
                      val payloadJson: String?,
                      @ColumnInfo(name = "created_at")
                      val createdAt: Long)
