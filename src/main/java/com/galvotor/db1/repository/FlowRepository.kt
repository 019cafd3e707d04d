package com.galvotor.db1.repository

import com.galvotor.api.dto.FlowProgressDto
import com.galvotor.config.AppComponent
import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep

/**
 * Flows of the current session's conference.
 */
class FlowRepository(private val appComponent: AppComponent) {

    private fun flowDao(): FlowDao {
        val session = appComponent.sessionManager.session()!!
        return appComponent.databaseModule.provideConferenceDatabase(session).flowDao()
    }

    /**
     * The flow with its events, each pointing at its target step, and its start step.
     */
    fun findByName(name: String): Flow {
        val flowDao = flowDao()
        // An account sent to log in before its first sync has no flows yet: the conference's are
        // fetched, without the progress, which needs a valid token.
        if (flowDao.findFlowByName(name) == null) {
            val service = appComponent.networkModule.provideGalvotorService(appComponent.sessionManager.session()!!)
            syncFlowsJob().store(service.flows().body().orEmpty(), service.flowEvents().body().orEmpty(), emptyList())
        }
        val flow = flowDao.findFlowByName(name) ?: throw IllegalStateException("No flow named $name")

        val steps = flowDao.findStepsByFlowId(flow.id).associateBy { it.id }
        val events = flowDao.findEventsByFlowId(flow.id)
        for (event in events) {
            event.toStep = event.toStepId?.let { steps[it] }
        }
        flow.events = events
        flow.startStep = steps[flow.startStepId]

        return flow
    }

    fun findFlowProgress(flowId: Long): FlowProgress? {
        val flowDao = flowDao()
        val progress = flowDao.findFlowProgressByFlowId(flowId) ?: return null
        progress.step = flowDao.findStepById(progress.stepId)
        return progress
    }

    /**
     * Saves the step the user moved to, here and on the server. With no next step the flow is
     * over: the progress stays on the last step and is marked completed.
     */
    fun updateProgress(flow: Flow, prevStep: FlowStep, step: FlowStep?) {
        val progress = FlowProgress(flow.id, (step ?: prevStep).id, step == null)
        flowDao().upsertProgress(progress)
        appComponent.networkModule.provideGalvotorService(appComponent.sessionManager.session()!!)
                .updateFlowProgress(FlowProgressDto(progress.flowId, progress.stepId, progress.completed))
    }

    fun syncFlowsJob(): SyncFlowsJob = SyncFlowsJob(appComponent)
}
