/*
 * Describes a menu entry: its path, i18n label and key, action type, owning menu id and optional
 * parameters held as a JsonString.
 */
package com.galvotor.api.dto

import com.galvotor.api.utils.JsonString

data class MenuItemDto(
    val path: String,
    val i18nLabel: String,
    val i18nKey: String,
    val actionType: String,
    val menuId: Long,
    val parametersJson: JsonString?
)
