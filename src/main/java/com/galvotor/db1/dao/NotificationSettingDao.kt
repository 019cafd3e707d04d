/*
 * Room access to the notification_settings table: settings are written as a whole list and read
 * back one type-and-delivery pair at a time, with disabled pairs reading as absent.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.db1.vo.NotificationSetting

@Dao
abstract class NotificationSettingDao {
    /**
     * Null unless the type is enabled for the delivery.
     */
    @Query("SELECT * FROM notification_settings WHERE notification_type_slug = :notificationTypeSlug AND delivery = :delivery AND enabled = 1")
    abstract fun findByNotificationTypeAndDelivery(notificationTypeSlug: String, delivery: String): NotificationSetting?

    @Insert
    abstract fun insertAll(settings: List<NotificationSetting>)

    @Query("DELETE FROM notification_settings")
    abstract fun deleteAll()

    /**
     * Deleting first keeps stored pairs from clashing with the new list, and the transaction
     * undoes the delete if the insert fails.
     */
    @Transaction
    open fun replaceAll(settings: List<NotificationSetting>) {
        deleteAll()
        insertAll(settings)
    }
}
