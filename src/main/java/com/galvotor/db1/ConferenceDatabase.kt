/*
 * Declares the Room database of nine entity tables at schema version 1, with no exported schema,
 * and the three DAOs reached through it. ConferenceDatabase_Impl extends it: it creates and checks
 * the tables and builds each DAO on its first call.
 */
package com.galvotor.db1

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.dao.JanrainDao
import com.galvotor.db1.dao.MenuItemDao
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowEvent
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep
import com.galvotor.db1.vo.JanrainAuth
import com.galvotor.db1.vo.JanrainProvider
import com.galvotor.db1.vo.JanrainProviderAction
import com.galvotor.db1.vo.MenuItem
import com.galvotor.db1.vo.SyncAction

/**
 * One per account and conference.
 */
@Database(entities = [Flow::class, FlowStep::class, FlowEvent::class, FlowProgress::class,
    MenuItem::class, JanrainProvider::class, JanrainProviderAction::class, JanrainAuth::class,
    SyncAction::class],
        version = 1,
        exportSchema = false)
abstract class ConferenceDatabase : RoomDatabase() {
    abstract fun flowDao(): FlowDao

    abstract fun menuItemDao(): MenuItemDao

    abstract fun janrainDao(): JanrainDao
}
