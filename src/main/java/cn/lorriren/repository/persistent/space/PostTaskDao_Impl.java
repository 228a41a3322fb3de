/*
 * Persists DbPostTask rows in the `DbPostTask` table through Room: saving is an insert-or-replace,
 * deleting matches on id, and reads rebuild fresh DbPostTask objects either for all rows or for
 * one state. The two adapters built in the constructor hold the SQL text and the parameter
 * binding, while save and delete run them inside a transaction on the shared RoomDatabase. The
 * read methods look up columns by name and always close the cursor and release the pooled
 * statement in a finally block. taskChange turns the row count into a Flowable that is queried
 * again whenever the table changes.
 */
package cn.lorriren.repository.persistent.space;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
public class PostTaskDao_Impl implements PostTaskDao {
    private final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means saving a task whose id already exists overwrites that row instead of
     * failing on the key.
     */
    private final EntityInsertionAdapter<DbPostTask> __insertionAdapterOfDbPostTask;

    private final EntityDeletionOrUpdateAdapter<DbPostTask> __deletionAdapterOfDbPostTask;

    public PostTaskDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbPostTask = new EntityInsertionAdapter<DbPostTask>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbPostTask`(`id`,`state`,`fromSpace`,`toSpace`,`totalAssets`,`caption`,`publisherId`,`type`,`createdAt`,`useMobile`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPostTask value) {
                // Bind indexes are 1-based and must follow the column order in createQuery, so
                // adding or moving a column means changing both together.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, (long) value.state);
                stmt.bindLong(3, value.fromSpace);
                stmt.bindLong(4, value.toSpace);
                // A null string is written as SQL NULL, and getString reads it back as null.
                if (value.totalAssets == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.totalAssets);
                }
                if (value.caption == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.caption);
                }
                stmt.bindLong(7, value.publisherId);
                stmt.bindLong(8, (long) value.type);
                stmt.bindLong(9, value.createdAt);
                // The boolean is stored as 1 or 0, and the readers treat any nonzero value as
                // true.
                stmt.bindLong(10, (long) (value.useMobile ? 1 : 0));
            }
        };
        this.__deletionAdapterOfDbPostTask = new EntityDeletionOrUpdateAdapter<DbPostTask>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DbPostTask` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPostTask value) {
                // Only the id is bound, so the other fields of the passed task have no effect on
                // which row is deleted.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void save(DbPostTask task) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back; otherwise endTransaction commits it.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbPostTask.insert(task);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(DbPostTask task) {
        this.__db.beginTransaction();
        try {
            // handle deletes the row whose id equals task.id, and a task with no matching row
            // changes nothing.
            this.__deletionAdapterOfDbPostTask.handle(task);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DbPostTask> getByState(int state) {
        // The statement comes from Room's pool with one bind slot, so it has to be released in the
        // finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbPostTask WHERE state =?", 1);
        _statement.bindLong(1, (long) state);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are resolved once before the loop, and getColumnIndexOrThrow throws if the
            // table lacks one of these columns.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            int _cursorIndexOfFromSpace = _cursor.getColumnIndexOrThrow("fromSpace");
            int _cursorIndexOfToSpace = _cursor.getColumnIndexOrThrow("toSpace");
            int _cursorIndexOfTotalAssets = _cursor.getColumnIndexOrThrow("totalAssets");
            int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
            int _cursorIndexOfPublisherId = _cursor.getColumnIndexOrThrow("publisherId");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
            int _cursorIndexOfUseMobile = _cursor.getColumnIndexOrThrow("useMobile");
            // The list is sized to the row count, and a state with no rows gives an empty list,
            // not null.
            List<DbPostTask> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DbPostTask _item = new DbPostTask();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.state = _cursor.getInt(_cursorIndexOfState);
                _item.fromSpace = _cursor.getLong(_cursorIndexOfFromSpace);
                _item.toSpace = _cursor.getLong(_cursorIndexOfToSpace);
                _item.totalAssets = _cursor.getString(_cursorIndexOfTotalAssets);
                _item.caption = _cursor.getString(_cursorIndexOfCaption);
                _item.publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                // For example, a stored 1 maps to true and 0 maps to false.
                _item.useMobile = _cursor.getInt(_cursorIndexOfUseMobile) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<Integer> taskChange() {
        // This statement lives as long as the Flowable's Callable and is released only in its
        // finalize, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Count(*) FROM DbPostTask", 0);
        // RxRoom runs the Callable again each time the DbPostTask table is invalidated, so a save
        // that brings the table to three rows causes a new emission of 3.
        return RxRoom.createFlowable(this.__db, new String[]{"DbPostTask"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = PostTaskDao_Impl.this.__db.query(_statement);
                try {
                    Integer _result;
                    // An empty cursor or a NULL cell yields null, and otherwise the count is
                    // returned, for example 0 for an empty table.
                    if (!_cursor.moveToFirst()) {
                        _result = null;
                    } else if (_cursor.isNull(0)) {
                        _result = null;
                    } else {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement is reused on every
                    // re-query.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned once the Callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<DbPostTask> get() {
        // Same column mapping as getByState but without a filter, so every row is returned in the
        // order SQLite produces.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbPostTask", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            int _cursorIndexOfFromSpace = _cursor.getColumnIndexOrThrow("fromSpace");
            int _cursorIndexOfToSpace = _cursor.getColumnIndexOrThrow("toSpace");
            int _cursorIndexOfTotalAssets = _cursor.getColumnIndexOrThrow("totalAssets");
            int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
            int _cursorIndexOfPublisherId = _cursor.getColumnIndexOrThrow("publisherId");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
            int _cursorIndexOfUseMobile = _cursor.getColumnIndexOrThrow("useMobile");
            List<DbPostTask> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DbPostTask _item = new DbPostTask();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.state = _cursor.getInt(_cursorIndexOfState);
                _item.fromSpace = _cursor.getLong(_cursorIndexOfFromSpace);
                _item.toSpace = _cursor.getLong(_cursorIndexOfToSpace);
                _item.totalAssets = _cursor.getString(_cursorIndexOfTotalAssets);
                _item.caption = _cursor.getString(_cursorIndexOfCaption);
                _item.publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.useMobile = _cursor.getInt(_cursorIndexOfUseMobile) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
