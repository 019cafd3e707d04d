package com.galvotor.api.dto

import com.google.gson.JsonElement

/**
 * start and finish are ISO 8601 times, read in the conference's timezone. days holds the
 * conference's dates ("2027-03-03"). preferences is kept as raw JSON.
 */
data class ConferenceDto(
    val id: Long,
    val name: String?,
    val subdomain: String,
    val sso: Boolean,
    val start: String?,
    val finish: String?,
    val timezone: String?,
    val currentState: String?,
    val icon: IconDto?,
    val emsActivated: Boolean,
    val isPublic: Boolean,
    val isParent: Boolean,
    val updatedOn: String?,
    val hashtags: String?,
    val host: String?,
    val hostInternal: String?,
    val loginHelpLink: String?,
    val parentId: Long?,
    val preferences: JsonElement?,
    val days: List<String>
)
