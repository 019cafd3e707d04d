/*
 * Room entity for entries in menu_items, each holding a path, a label and translation key, an
 * action type, the owning menu id and optional JSON parameters, created from a MenuItemDto.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.dto.MenuItemDto

@Entity(tableName = "menu_items")
data class MenuItem(@PrimaryKey(autoGenerate = true)
                    val id: Long? = null,
                    val path: String,
                    @ColumnInfo(name = "i18n_label")
                    val i18nLabel: String,
                    @ColumnInfo(name = "i18n_key")
                    val i18nKey: String,
                    @ColumnInfo(name = "action_type")
                    val actionType: String,
                    @ColumnInfo(name = "menu_id")
                    val menuId: Long,
                    @ColumnInfo(name = "parameters_json")
                    val parametersJson: String?) {
    /**
     * The id is left null for Room to generate, and parametersJson takes the json property of the
     * dto's parameters, staying null when the dto has none.
     */
    constructor(dto: MenuItemDto) : this(path = dto.path,
            i18nLabel = dto.i18nLabel,
            i18nKey = dto.i18nKey,
            actionType = dto.actionType,
            menuId = dto.menuId,
            parametersJson = dto.parametersJson?.json)
}
