/*
 * Row of the flow_steps table that Room builds through the constructor; FlowRepository links steps
 * to flows, events and progress by id.
 */
package com.galvotor.db1.vo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * resource is the app path the step shows (FlowStepDto.figureResource()). Steps are equal when
 * their ids are.
 */
@Entity(tableName = "flow_steps")
public class FlowStep {
    @PrimaryKey
    private long id;

    @ColumnInfo(name = "flow_id")
    private long flowId;

    @NonNull
    private String resource;

    public FlowStep(long id, long flowId, @NonNull String resource) {
        this.id = id;
        this.flowId = flowId;
        this.resource = resource;
    }

    public long getId() {
        return id;
    }

    public long getFlowId() {
        return flowId;
    }

    @NonNull
    public String getResource() {
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlowStep && ((FlowStep) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does, so equal ids hash alike,
        // consistent with equals; id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }
}
