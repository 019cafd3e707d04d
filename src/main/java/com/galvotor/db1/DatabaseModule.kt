package com.galvotor.db1

import android.arch.persistence.room.Room
import android.content.Context

import com.galvotor.api.Session

/**
 * Opens each Room database once and keeps it: one GalvotorDatabase per account, one
 * ConferenceDatabase per account and conference.
 */
class DatabaseModule(private val context: Context) {
    private val galvotorDatabases = mutableMapOf<String, GalvotorDatabase>()
    private val conferenceDatabases = mutableMapOf<String, ConferenceDatabase>()

    @Synchronized
    fun provideGalvotorDatabase(account: Session.Account): GalvotorDatabase {
        val name = "galvotor_" + fileName(account.identifier) + ".db"
        return galvotorDatabases.getOrPut(name) {
            Room.databaseBuilder(context, GalvotorDatabase::class.java, name).build()
        }
    }

    @Synchronized
    fun provideConferenceDatabase(session: Session): ConferenceDatabase {
        val name = "conference_" + fileName(session.account.identifier) + "_" + session.conferenceId + ".db"
        return conferenceDatabases.getOrPut(name) {
            Room.databaseBuilder(context, ConferenceDatabase::class.java, name).build()
        }
    }

    // Account identifiers may be e-mail addresses or anything else; keep the file name plain.
    private fun fileName(identifier: String): String {
        return identifier.replace(Regex("[^A-Za-z0-9._@-]"), "_")
    }
}
