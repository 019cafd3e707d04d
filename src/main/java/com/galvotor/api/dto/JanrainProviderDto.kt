/*
 * Describes a provider by id, name, descriptive name and the action names it has enabled.
 */
package com.galvotor.api.dto

data class JanrainProviderDto(
    val id: Long,
    val name: String,
    val descriptiveName: String,
    val enabledActions: List<String>
)
