/*
 * Maps a named event on one flow step to a target step, which may be null.
 */
package com.galvotor.api.dto

data class FlowEventDto(
    val id: Long,
    val flowId: Long,
    val fromStepId: Long,
    val event: String,
    val toStepId: Long?
)
