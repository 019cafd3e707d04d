/*
 * Reads, bulk-inserts and clears menu items; replaceAll deletes every row and then inserts the new
 * list, all in one transaction.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.db1.vo.MenuItem

@Dao
abstract class MenuItemDao {
    @Query("SELECT * FROM menu_items ORDER BY id")
    abstract fun findAll(): List<MenuItem>

    @Insert
    abstract fun insertAll(items: List<MenuItem>)

    @Query("DELETE FROM menu_items")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(items: List<MenuItem>) {
        deleteAll()
        insertAll(items)
    }
}
