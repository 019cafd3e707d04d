/*
 * Declares the per-account Room database at schema version 1, with schema export off, holding
 * conference rows, their days and notification settings, and exposes one DAO for conferences and
 * one for notification settings.
 */
package com.galvotor.db1

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.NotificationSettingDao
import com.galvotor.db1.vo.Conference
import com.galvotor.db1.vo.ConferenceDay
import com.galvotor.db1.vo.NotificationSetting

/**
 * One per account: the conferences it can open and its notification settings.
 */
@Database(entities = [Conference::class, ConferenceDay::class, NotificationSetting::class],
        version = 1,
        exportSchema = false)
abstract class GalvotorDatabase : RoomDatabase() {
    abstract fun conferenceDao(): ConferenceDao

    abstract fun notificationSettingDao(): NotificationSettingDao
}
