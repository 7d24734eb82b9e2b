/*
 * Implements EventDao against the `event` table with Room helpers. The insert and delete adapters
 * are built once per instance and reused, while each read acquires a RoomSQLiteQuery from Room's
 * pool and releases it afterwards. Writes run inside a transaction on the shared RoomDatabase, and
 * reads turn the `id` column of each row into a new CoreDbEvent. Every write and read first
 * asserts that no suspending transaction is in progress.
 */
package com.dranotix.tickets.newarchitecture.core.database.dao.event;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class EventDao_Impl implements EventDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfCoreDbEvent;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCoreDbEvent;

    public EventDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCoreDbEvent = new EntityInsertionAdapter<CoreDbEvent>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a duplicate primary key fail the statement with a constraint
                // exception instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `event` (`id`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoreDbEvent value) {
                // A null id is bound as SQL NULL, which the NOT NULL `id` column then rejects on
                // insert.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.__deletionAdapterOfCoreDbEvent = new EntityDeletionOrUpdateAdapter<CoreDbEvent>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `event` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoreDbEvent value) {
                // With a null id the comparison `id` = NULL matches no row, so nothing is deleted.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insertAll(final CoreDbEvent... events) {
        // Room's guard against running this blocking transaction while a suspending transaction is
        // in progress.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if every event inserted, so a constraint
            // failure on one row rolls back the whole batch in endTransaction.
            __insertionAdapterOfCoreDbEvent.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CoreDbEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by primary key only; an event whose id is not stored affects zero rows and
            // raises no error.
            __deletionAdapterOfCoreDbEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CoreDbEvent> getAll() {
        final String _sql = "SELECT * FROM event";
        // Takes no bind arguments; the acquired query goes back to the pool in finally, after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Resolves the column index once for all rows and throws if the result has no `id`
            // column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sizes the list to the row count up front, so it does not need to grow while rows are
            // added.
            final List<CoreDbEvent> _result = new ArrayList<CoreDbEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CoreDbEvent _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item = new CoreDbEvent(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CoreDbEvent> loadAllByIds(final List<Integer> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM event WHERE id IN (");
        // One placeholder per id, bound as integers in list order starting at index 1; for
        // example, ids [3, 7] give `IN (?,?)` with 3 bound at 1 and 7 at 2.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each element is unboxed to int, so a null element throws NullPointerException before any
        // query runs.
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<CoreDbEvent> _result = new ArrayList<CoreDbEvent>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final CoreDbEvent _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item_1 = new CoreDbEvent(_tmpId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // The only column is a String, so no type converters are needed.
        return Collections.emptyList();
    }
}
