/*
 * Stores flows with their steps, events and per-flow progress. Lookups go by flow name, flow id or
 * step id. replaceAll swaps the whole data set in one transaction, while upsertProgress overwrites
 * a progress row on a key conflict.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowEvent
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep

@Dao
abstract class FlowDao {
    /**
     * Returns null when no flow has this name; if several do, Room returns the first row the query
     * yields.
     */
    @Query("SELECT * FROM flows WHERE name = :name")
    abstract fun findFlowByName(name: String): Flow?

    @Query("SELECT * FROM flow_steps WHERE flow_id = :flowId")
    abstract fun findStepsByFlowId(flowId: Long): List<FlowStep>

    @Query("SELECT * FROM flow_steps WHERE id = :id")
    abstract fun findStepById(id: Long): FlowStep?

    @Query("SELECT * FROM flow_events WHERE flow_id = :flowId ORDER BY id")
    abstract fun findEventsByFlowId(flowId: Long): List<FlowEvent>

    @Query("SELECT * FROM flow_progress WHERE flow_id = :flowId")
    abstract fun findFlowProgressByFlowId(flowId: Long): FlowProgress?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsertProgress(progress: FlowProgress)

    /**
     * With no conflict strategy Room uses ABORT, so a duplicate key in the list throws. Inside
     * replaceAll that rolls back the whole replacement.
     */
    @Insert
    @JvmSuppressWildcards
    abstract fun insertFlows(flows: List<Flow>)

    @Insert
    @JvmSuppressWildcards
    abstract fun insertSteps(steps: List<FlowStep>)

    @Insert
    @JvmSuppressWildcards
    abstract fun insertEvents(events: List<FlowEvent>)

    @Insert
    @JvmSuppressWildcards
    abstract fun insertProgress(progress: List<FlowProgress>)

    @Query("DELETE FROM flows")
    abstract fun deleteFlows()

    @Query("DELETE FROM flow_steps")
    abstract fun deleteSteps()

    @Query("DELETE FROM flow_events")
    abstract fun deleteEvents()

    @Query("DELETE FROM flow_progress")
    abstract fun deleteProgress()

    /**
     * Replaces every flow with its steps, events and progress.
     */
    @Transaction
    @JvmSuppressWildcards
    open fun replaceAll(flows: List<Flow>, steps: List<FlowStep>, events: List<FlowEvent>, progress: List<FlowProgress>) {
        // Rows carrying a flow_id are deleted before flows, and flows are inserted before those
        // rows. Because everything runs in one transaction, readers never see a half-replaced set,
        // and a failing insert restores the old data.
        deleteProgress()
        deleteEvents()
        deleteSteps()
        deleteFlows()
        insertFlows(flows)
        insertSteps(steps)
        insertEvents(events)
        insertProgress(progress)
    }
}
