/*
 * Row of the flow_progress table that Room builds through the constructor; findFlowProgress sets
 * step afterwards from stepId.
 */
package com.galvotor.db1.vo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.Nullable;

/**
 * The user's place in one flow. step is not a column: FlowRepository fills it from stepId.
 */
@Entity(tableName = "flow_progress")
public class FlowProgress {
    /**
     * The flow id is the whole key, so a flow has at most one progress row.
     */
    @PrimaryKey
    @ColumnInfo(name = "flow_id")
    private long flowId;

    @ColumnInfo(name = "step_id")
    private long stepId;

    /**
     * True once the flow has ended. stepId then still names the last step: finishing from step 7
     * stores (flow, 7, true).
     */
    private boolean completed;

    @Ignore
    private FlowStep step;

    public FlowProgress(long flowId, long stepId, boolean completed) {
        this.flowId = flowId;
        this.stepId = stepId;
        this.completed = completed;
    }

    public long getFlowId() {
        return flowId;
    }

    public long getStepId() {
        return stepId;
    }

    public boolean getCompleted() {
        return completed;
    }

    @Nullable
    public FlowStep getStep() {
        return step;
    }

    public void setStep(@Nullable FlowStep step) {
        this.step = step;
    }
}
