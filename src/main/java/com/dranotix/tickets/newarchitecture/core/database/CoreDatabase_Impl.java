/*
 * Backs CoreDatabase with a single `event` table keyed by a text id, set up through Room's
 * RoomOpenHelper. createOpenHelper supplies the delegate that creates, drops, validates and opens
 * the schema at version 1, and passes it to the configured SQLite open-helper factory.
 * createInvalidationTracker registers `event` so observers hear of writes to it. eventDao hands
 * out one shared EventDao_Impl bound to this database, and clearAllTables empties the table inside
 * a transaction before compacting the file.
 */
package com.dranotix.tickets.newarchitecture.core.database;

import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;

import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;


import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CoreDatabase_Impl extends CoreDatabase {
    // Cached DAO instance; volatile so the unlocked first check in eventDao sees an instance fully
    // published by another thread.
    private volatile EventDao _eventDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws, so the transaction is always closed; the delete is
            // kept only if setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main database file before VACUUM
            // rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped when the caller
            // still holds an outer transaction on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and `event` is the only
        // table watched for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            final DatabaseConfiguration configuration) {
        // Version 1 is the schema version that RoomOpenHelper compares with the version stored in
        // the file to decide between creating the schema, migrating it or validating it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // These columns must match the shape that onValidateSchema expects: one non-null
                // TEXT `id` that is the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash that RoomOpenHelper checks on later
                // opens against the hash passed as the second argument below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open connection and starts invalidation tracking on it before any
                // registered RoomDatabase.Callback receives onOpen.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase _db) {
                // Describes the expected `event` table: one TEXT column `id` that is not null, at
                // primary-key position 1, with no default value, no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(1);
                _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysEvent = new HashSet(0);
                final HashSet _indicesEvent = new HashSet(0);
                final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(_db, "event");
                // A mismatch with the table that TableInfo.read finds in the file returns false,
                // with a message that shows the expected shape and the shape actually found.
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e4ae8aa27ca2540bda98eebf1c61489b", "8a09db34087fdff70fd92b10ba6d8932");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so both this list and the required spec set below are
        // empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO to the type converters it needs; EventDao_Impl reports none.
        _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public EventDao eventDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new EventDao_Impl(this);
                }
                return _eventDao;
            }
        }
    }
}
