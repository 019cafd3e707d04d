/*
 * Room entity recording one supported action type per provider, keyed by the provider and action
 * pair.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index

/**
 * The composite key allows each action type only once per provider, the index covers the foreign
 * key column, and deleting a JanrainProvider removes its action rows through the cascade.
 */
@Entity(tableName = "janrain_provider_actions",
        primaryKeys = ["provider_id", "action_type"],
        indices = [Index(value = ["provider_id"])],
        foreignKeys = [ForeignKey(entity = JanrainProvider::class,
                parentColumns = ["id"],
                childColumns = ["provider_id"],
                onDelete = ForeignKey.CASCADE)])
data class JanrainProviderAction(@ColumnInfo(name = "provider_id")
                                 val providerId: Long,
                                 @ColumnInfo(name = "action_type")
                                 val actionType: String)
