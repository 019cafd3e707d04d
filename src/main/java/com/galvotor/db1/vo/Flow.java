/*
 * Row of the flows table that Room builds through the three-argument constructor; the in-memory
 * start step and event list stay unset or empty until FlowRepository.findByName resolves them.
 */
package com.galvotor.db1.vo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A named sequence of steps. events and startStep are not columns: FlowRepository fills them
 * from flow_events and flow_steps.
 */
@Entity(tableName = "flows")
public class Flow {
    /**
     * Server id; flow_id in steps, events and progress refers to it.
     */
    @PrimaryKey
    private long id;

    @NonNull
    private String name;

    /**
     * Only an id: if no stored step has it, startStep stays null after findByName.
     */
    @ColumnInfo(name = "start_step_id")
    private long startStepId;

    /**
     * Starts as an empty list rather than null, so getEvents stays non-null for a flow that was
     * never resolved.
     */
    @Ignore
    private List<FlowEvent> events = new ArrayList<>();

    @Ignore
    private FlowStep startStep;

    public Flow(long id, @NonNull String name, long startStepId) {
        this.id = id;
        this.name = name;
        this.startStepId = startStepId;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public long getStartStepId() {
        return startStepId;
    }

    @NonNull
    public List<FlowEvent> getEvents() {
        return events;
    }

    public void setEvents(@NonNull List<FlowEvent> events) {
        this.events = events;
    }

    @Nullable
    public FlowStep getStartStep() {
        return startStep;
    }

    public void setStartStep(@Nullable FlowStep startStep) {
        this.startStep = startStep;
    }
}
