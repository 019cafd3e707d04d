/*
 * Room entity for the janrain_providers table, filled by copying a JanrainProviderDto field for
 * field.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.dto.JanrainProviderDto

@Entity(tableName = "janrain_providers")
data class JanrainProvider(@PrimaryKey
                           val id: Long,
                           val name: String,
                           @ColumnInfo(name = "descriptive_name")
                           val descriptiveName: String) {
    constructor(dto: JanrainProviderDto) : this(id = dto.id,
            name = dto.name,
            descriptiveName = dto.descriptiveName)
}
