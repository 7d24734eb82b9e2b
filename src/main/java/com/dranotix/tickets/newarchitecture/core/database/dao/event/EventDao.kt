/*
 * A Room DAO for CoreDbEvent rows. Room generates the implementation, and these methods are
 * blocking, so they belong off the main thread.
 */
package com.dranotix.tickets.newarchitecture.core.database.dao.event

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent

/**
 * Reads and writes the `event` table of the core database; EventDao_Impl carries the queries.
 */
@Dao
interface EventDao {
    @Query("SELECT * FROM event")
    fun getAll(): List<CoreDbEvent>

    /**
     * Room binds one parameter per id. An empty list matches no rows.
     */
    @Query("SELECT * FROM event WHERE id IN (:ids)")
    fun loadAllByIds(ids: List<Int>): List<CoreDbEvent>

    /**
     * With no conflict strategy set, Room's default ABORT makes a duplicate primary key throw.
     */
    @Insert
    fun insertAll(vararg events: CoreDbEvent)

    /**
     * Deletes by primary key, so only the key fields of the argument matter.
     */
    @Delete
    fun delete(event: CoreDbEvent)
}
