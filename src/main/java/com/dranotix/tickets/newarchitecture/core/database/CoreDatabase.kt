package com.dranotix.tickets.newarchitecture.core.database

import androidx.room.RoomDatabase
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao

/**
 * Room database for the core module.
 */
abstract class CoreDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this accessor, so it stays abstract.
     */
    abstract fun eventDao(): EventDao
}
