/*
 * Pairs a flow id and step id with a completed flag.
 */
package com.galvotor.api.dto

data class FlowProgressDto(
    val flowId: Long,
    val stepId: Long,
    val completed: Boolean
)
