/*
 * Registers one shared Room-built CoreDatabase in Koin under a fixed database name.
 */
package com.dranotix.tickets.newarchitecture.core.database

import androidx.room.Room
import org.koin.dsl.module

private const val CORE_DATABASE_NAME = "core-database"

/**
 * Koin module for database related dependencies.
 */
val coreDatabaseModule = module {
    single<CoreDatabase> {
        // get() must resolve an Android Context from Koin.
        Room.databaseBuilder(
            get(),
            CoreDatabase::class.java,
            CORE_DATABASE_NAME,
        ).build()
    }
}
