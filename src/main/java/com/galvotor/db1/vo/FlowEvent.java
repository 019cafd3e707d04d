/*
 * Row of the flow_events table for one transition between steps of a flow, built by Room through
 * the constructor; only toStep is set afterwards, by FlowRepository.findByName.
 */
package com.galvotor.db1.vo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The event named event moves the flow from the step fromStepId to toStepId. A null toStepId
 * ends the flow. toStep is not a column: FlowRepository fills it.
 */
@Entity(tableName = "flow_events")
public class FlowEvent {
    @PrimaryKey
    private long id;

    /**
     * findByName loads a flow's events by this id.
     */
    @ColumnInfo(name = "flow_id")
    private long flowId;

    /**
     * Not nullable: every event leaves from some step, and only its target may be absent.
     */
    @ColumnInfo(name = "from_step_id")
    private long fromStepId;

    @NonNull
    private String event;

    /**
     * Boxed so the column can be NULL. findByName leaves toStep null in that case and also when
     * the id matches no step of the same flow.
     */
    @ColumnInfo(name = "to_step_id")
    private Long toStepId;

    @Ignore
    private FlowStep toStep;

    public FlowEvent(long id, long flowId, long fromStepId, @NonNull String event, @Nullable Long toStepId) {
        this.id = id;
        this.flowId = flowId;
        this.fromStepId = fromStepId;
        this.event = event;
        this.toStepId = toStepId;
    }

    public long getId() {
        return id;
    }

    public long getFlowId() {
        return flowId;
    }

    public long getFromStepId() {
        return fromStepId;
    }

    @NonNull
    public String getEvent() {
        return event;
    }

    @Nullable
    public Long getToStepId() {
        return toStepId;
    }

    @Nullable
    public FlowStep getToStep() {
        return toStep;
    }

    public void setToStep(@Nullable FlowStep toStep) {
        this.toStep = toStep;
    }
}
