/*
 * Pairs an icon id with its URI string.
 */
package com.galvotor.api.dto

data class IconDto(
    val id: Long,
    val uri: String
)
