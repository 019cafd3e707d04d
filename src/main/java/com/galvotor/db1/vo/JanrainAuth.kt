/*
 * Room entity holding one linked Janrain account per row in janrain_auths, usually built from the
 * API transfer object through the secondary constructor.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.dto.JanrainAuthDto

@Entity(tableName = "janrain_auths")
data class JanrainAuth(@PrimaryKey(autoGenerate = true)
                       val id: Long? = null,
                       val identifier: String,
                       @ColumnInfo(name = "provider_id")
                       val providerId: Long,
                       val username: String?) {
    /**
     * The id is left null so Room generates a new key on insert; username is copied as is and may
     * stay null.
     */
    constructor(dto: JanrainAuthDto) : this(identifier = dto.identifier,
            providerId = dto.providerId,
            username = dto.username)
}
