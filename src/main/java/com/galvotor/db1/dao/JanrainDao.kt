/*
 * Declares the queries and writes for providers, their actions and auths. replaceAll clears auths,
 * then providers, and reloads all three lists inside one transaction. providerListItems is
 * observable and is recomputed when the providers or auths tables change.
 */
package com.galvotor.db1.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.db1.vo.JanrainAuth
import com.galvotor.db1.vo.JanrainProvider
import com.galvotor.db1.vo.JanrainProviderAction
import com.galvotor.db1.vo.JanrainProviderListItem

@Dao
abstract class JanrainDao {
    /**
     * Every provider, linked when the user has an auth for it.
     */
    @Query("SELECT p.id, p.name, p.descriptive_name, a.username, a.id IS NOT NULL AS is_linked"
            + " FROM janrain_providers p LEFT JOIN janrain_auths a ON a.provider_id = p.id"
            + " GROUP BY p.id ORDER BY p.id")
    abstract fun providerListItems(): LiveData<List<JanrainProviderListItem>>

    /**
     * Returns null when no provider has that name.
     */
    @Query("SELECT * FROM janrain_providers WHERE name = :name")
    abstract fun findProviderByName(name: String): JanrainProvider?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProviders(providers: List<JanrainProvider>)

    /**
     * With REPLACE, an action that clashes on a key overwrites the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertActions(actions: List<JanrainProviderAction>)

    /**
     * Uses the default conflict strategy, so a clashing auth throws instead of replacing.
     */
    @Insert
    abstract fun insertAuths(auths: List<JanrainAuth>)

    /**
     * The provider's actions go with it (foreign key cascade).
     */
    @Query("DELETE FROM janrain_providers")
    abstract fun deleteProviders()

    @Query("DELETE FROM janrain_auths")
    abstract fun deleteAuths()

    /**
     * Auths are cleared before providers, and providers are inserted before the actions and auths
     * that carry a provider id. Actions get no delete call of their own here. A failure at any
     * step rolls back the deletes as well.
     */
    @Transaction
    open fun replaceAll(providers: List<JanrainProvider>, actions: List<JanrainProviderAction>, auths: List<JanrainAuth>) {
        deleteAuths()
        deleteProviders()
        insertProviders(providers)
        insertActions(actions)
        insertAuths(auths)
    }
}
