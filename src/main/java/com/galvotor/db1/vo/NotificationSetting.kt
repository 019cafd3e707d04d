package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * Whether notifications of one type (e.g. "EVENT_ALERT") are sent through one delivery (e.g.
 * "Deliveries::PushNotification").
 */
@Entity(tableName = "notification_settings",
        primaryKeys = ["notification_type_slug", "delivery"])
data class NotificationSetting(@ColumnInfo(name = "notification_type_slug")
                               val notificationTypeSlug: String,
                               val delivery: String,
                               val enabled: Boolean)
