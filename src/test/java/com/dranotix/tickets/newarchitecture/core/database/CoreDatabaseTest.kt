/*
 * Checks EventDao on an in-memory Room CoreDatabase, built fresh before each test and closed after
 * it, so no rows carry over between tests. allowMainThreadQueries lets the DAO be called straight
 * from the test thread without a background executor. The tests cover insert, read by all and by
 * id, delete, the constraint on duplicate ids, and clearing every table.
 */
package com.dranotix.tickets.newarchitecture.core.database

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The core Room database (CoreDatabase_Impl and EventDao_Impl as checked in) behind EventDao. */
@RunWith(RobolectricTestRunner::class)
class CoreDatabaseTest {
    private lateinit var db: CoreDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, CoreDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun storesReadsAndDeletesEvents() {
        val dao = db.eventDao()
        // Event ids are strings, and the three rows are stored in one call.
        dao.insertAll(CoreDbEvent("1"), CoreDbEvent("2"), CoreDbEvent("30"))

        assertEquals(listOf("1", "2", "30"), dao.getAll().map { it.id }.sorted())
        // loadAllByIds takes numbers and matches the stored ids "2" and "30". The id 99 has no row
        // and is simply absent from the result. Sorting removes any dependence on row order.
        assertEquals(listOf("2", "30"), dao.loadAllByIds(listOf(2, 30, 99)).map { it.id }.sorted())

        // A new CoreDbEvent("2") is enough to delete the stored row, so deletion matches on the
        // id, not on the object.
        dao.delete(CoreDbEvent("2"))
        assertEquals(listOf("1", "30"), dao.getAll().map { it.id }.sorted())
    }

    @Test
    fun aDuplicateIdAbortsTheWholeInsert() {
        val dao = db.eventDao()
        dao.insertAll(CoreDbEvent("1"))
        try {
            // Event "5" comes first, but the duplicate "1" makes the whole call fail, and the
            // check below shows "5" was not kept either.
            dao.insertAll(CoreDbEvent("5"), CoreDbEvent("1"))
            fail("a second event with id 1 must be refused")
        } catch (expected: SQLiteConstraintException) {
        }
        assertEquals(listOf("1"), dao.getAll().map { it.id })
    }

    @Test
    fun clearAllTablesEmptiesTheEventTable() {
        db.eventDao().insertAll(CoreDbEvent("1"))
        // clearAllTables empties the event table while the database stays open and usable.
        db.clearAllTables()
        assertTrue(db.eventDao().getAll().isEmpty())
    }
}
