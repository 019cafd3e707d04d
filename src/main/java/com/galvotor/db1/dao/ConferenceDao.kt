/*
 * Reads and writes conference rows and their day rows in the per-account database.
 * createOrUpdateConferences is the write path, turning each ConferenceDto into rows within one
 * transaction. List screens pass their own SQL to the raw queries and get Flowables that emit
 * again when the conferences table changes.
 */
package com.galvotor.db1.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.db.SupportSQLiteQuery
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.RawQuery
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.ConferenceDto
import com.galvotor.db1.vo.Conference
import com.galvotor.db1.vo.ConferenceDay
import com.galvotor.db1.vo.ConferenceListItem

import io.reactivex.Flowable

@Dao
abstract class ConferenceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replaceConference(conference: Conference)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replaceConferenceDay(conferenceDay: ConferenceDay)

    /**
     * Each conference replaces its row, and its days replace the stored ones.
     */
    @Transaction
    open fun createOrUpdateConferences(conferenceDtoList: List<ConferenceDto>) {
        for (dto in conferenceDtoList) {
            replaceConference(Conference(dto))
            // Deleting first drops days that are no longer in the DTO. For example, stored days A,
            // B, C with DTO days B, D leave exactly B and D.
            deleteDaysByConferenceId(dto.id)
            // A null day list clears the conference's days without adding any.
            for (day in dto.days.orEmpty()) {
                replaceConferenceDay(ConferenceDay(dto.id, day))
            }
        }
    }

    @Query("DELETE FROM conference_days WHERE conference_id = :conferenceId")
    abstract fun deleteDaysByConferenceId(conferenceId: Long)

    @Query("SELECT * FROM conferences WHERE id = :id")
    abstract fun findById(id: Long): Conference?

    @Query("SELECT * FROM conference_days WHERE conference_id = :conferenceId")
    abstract fun conferenceDays(conferenceId: Long): LiveData<List<ConferenceDay>>

    /**
     * The caller's query must return columns matching ConferenceListItem. Only conferences is
     * observed, so a change to conference_days alone does not emit again.
     */
    @RawQuery(observedEntities = [Conference::class])
    abstract fun pastConferenceListItems(supportSQLiteQuery: SupportSQLiteQuery): Flowable<List<ConferenceListItem>>

    @RawQuery(observedEntities = [Conference::class])
    abstract fun upcomingConferenceListItems(supportSQLiteQuery: SupportSQLiteQuery): Flowable<List<ConferenceListItem>>
}
