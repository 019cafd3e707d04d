/*
 * Room entity for one conference, filled from the server's ConferenceDto through the secondary
 * constructor, which copies most fields directly, flattens the icon to its URI and keeps the
 * preferences and the whole DTO as JSON text.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.NetworkModule
import com.galvotor.api.dto.ConferenceDto

/**
 * id is the server's id and is not generated, so the same conference always has the same key.
 * Columns without ColumnInfo take the property name. In the DTO constructor a missing icon gives a
 * null iconUri. Preferences that are absent or JSON null give a null preferencesJson rather than
 * the text "null", and any other value is stored as its JSON text. The Boolean flags are stored as
 * integers.
 */
@Entity(tableName = "conferences")
data class Conference(@PrimaryKey
                      val id: Long,
                      val name: String?,
                      val subdomain: String?,
                      val sso: Boolean,
                      val start: String?,
                      val finish: String?,
                      val timezone: String?,
                      @ColumnInfo(name = "current_state")
                      val currentState: String?,
                      @ColumnInfo(name = "icon_uri")
                      val iconUri: String?,
                      @ColumnInfo(name = "ems_activated")
                      val emsActivated: Boolean,
                      @ColumnInfo(name = "is_public")
                      val isPublic: Boolean,
                      @ColumnInfo(name = "is_parent")
                      val isParent: Boolean,
                      @ColumnInfo(name = "updated_on")
                      val updatedOn: String?,
                      val hashtags: String?,
                      val host: String?,
                      @ColumnInfo(name = "host_internal")
                      val hostInternal: String?,
                      @ColumnInfo(name = "login_help_link")
                      val loginHelpLink: String?,
                      @ColumnInfo(name = "parent_id")
                      val parentId: Long?,
                      @ColumnInfo(name = "preferences_json")
                      val preferencesJson: String?,
                      val json: String?) {
    /**
     * json keeps the whole DTO, so the conference can be rebuilt from its row.
     */
    constructor(dto: ConferenceDto) : this(id = dto.id,
            name = dto.name,
            subdomain = dto.subdomain,
            sso = dto.sso,
            start = dto.start,
            finish = dto.finish,
            timezone = dto.timezone,
            currentState = dto.currentState,
            iconUri = dto.icon?.uri,
            emsActivated = dto.emsActivated,
            isPublic = dto.isPublic,
            isParent = dto.isParent,
            updatedOn = dto.updatedOn,
            hashtags = dto.hashtags,
            host = dto.host,
            hostInternal = dto.hostInternal,
            loginHelpLink = dto.loginHelpLink,
            parentId = dto.parentId,
            preferencesJson = dto.preferences?.takeUnless { it.isJsonNull }?.toString(),
            json = NetworkModule.GSON.toJson(dto))
}
