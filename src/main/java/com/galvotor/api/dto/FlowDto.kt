/*
 * Holds a flow's id, name and list of steps, plus the id of the step it starts from.
 */
package com.galvotor.api.dto

data class FlowDto(
    val id: Long,
    val name: String,
    val startStepId: Long,
    val steps: List<FlowStepDto>
)
