/*
 * Maps server flows, events and progress to Room rows and writes all four lists through one
 * replaceAll call. sync fetches them first, while store takes them as given, as FlowRepository
 * does with no progress.
 */
package com.galvotor.db1.repository

import com.galvotor.api.dto.FlowDto
import com.galvotor.api.dto.FlowEventDto
import com.galvotor.api.dto.FlowProgressDto
import com.galvotor.config.AppComponent
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowEvent
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep

/**
 * Replaces the conference's flows, steps, events and the user's progress with the server's.
 */
class SyncFlowsJob(private val appComponent: AppComponent) {

    fun sync() {
        val session = appComponent.sessionManager.session()!!
        val service = appComponent.networkModule.provideGalvotorService(session)
        store(service.flows().body().orEmpty(),
                service.flowEvents().body().orEmpty(),
                service.flowProgress().body().orEmpty())
    }

    /**
     * Steps come from inside each flow, tagged with that flow's id: flow 1 with steps 10 and 11
     * and flow 2 with step 20 give rows (10, 1), (11, 1) and (20, 2).
     */
    fun store(flows: List<FlowDto>, events: List<FlowEventDto>, progress: List<FlowProgressDto>) {
        val session = appComponent.sessionManager.session()!!
        appComponent.databaseModule.provideConferenceDatabase(session).flowDao().replaceAll(
                flows.map { Flow(it.id, it.name, it.startStepId) },
                flows.flatMap { flow -> flow.steps.map { FlowStep(it.id, flow.id, it.figureResource()) } },
                events.map { FlowEvent(it.id, it.flowId, it.fromStepId, it.event, it.toStepId) },
                progress.map { FlowProgress(it.flowId, it.stepId, it.completed) })
    }
}
