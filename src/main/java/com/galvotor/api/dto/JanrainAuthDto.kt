/*
 * Carries an identifier and a provider id, with a username that may be null.
 */
package com.galvotor.api.dto

data class JanrainAuthDto(
    val identifier: String,
    val providerId: Long,
    val username: String?
)
