/*
 * Stores and reads DbSpaceComment rows through a Room database and exposes comment counts as
 * RxJava Flowable streams. The constructor prepares one object per write path: an
 * insert-or-replace adapter, a delete-by-entity adapter, a full-row update adapter and a
 * delete-by-id statement, all on the same RoomDatabase. Each write method wraps its adapter or
 * statement in begin, setTransactionSuccessful and end, so an exception rolls the change back.
 * Reads copy cursor columns, looked up by name, into new DbSpaceComment objects. The two
 * commentChange streams rerun a COUNT query when the DbSpaceComment table is written, so writes
 * made through these methods lead to fresh emissions.
 */
package cn.lorriren.repository.persistent.space;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SpaceCommentDao_Impl implements SpaceCommentDao {
    private final RoomDatabase __db;
    /**
     * Set once in the constructor; each write method below reuses one of these rather than
     * building its SQL per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDbSpaceComment;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDbSpaceComment;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbSpaceComment;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SpaceCommentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbSpaceComment = new EntityInsertionAdapter<DbSpaceComment>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind positions, from id at 1 to content at 6. OR
                // REPLACE means a row that clashes on a unique key, such as an existing id, is
                // overwritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `DbSpaceComment`(`id`,`activityId`,`spaceId`,`creatorId`,`replyTo`,`content`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbSpaceComment value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.activityId);
                stmt.bindLong(3, value.spaceId);
                stmt.bindLong(4, value.creatorId);
                stmt.bindLong(5, value.replyTo);
                // content is the only column given a null check; a null string is bound as SQL
                // NULL instead of being passed to bindString.
                if (value.content == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.content);
                }
            }
        };
        this.__deletionAdapterOfDbSpaceComment = new EntityDeletionOrUpdateAdapter<DbSpaceComment>(__db) {
            @Override
            public String createQuery() {
                // The delete matches on id alone, so only value.id is read from each entity and
                // its other fields are ignored.
                return "DELETE FROM `DbSpaceComment` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbSpaceComment value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfDbSpaceComment = new EntityDeletionOrUpdateAdapter<DbSpaceComment>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; update then skips
                // setTransactionSuccessful, so the transaction ends without keeping the change.
                return "UPDATE OR ABORT `DbSpaceComment` SET `id` = ?,`activityId` = ?,`spaceId` = ?,`creatorId` = ?,`replyTo` = ?,`content` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbSpaceComment value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.activityId);
                stmt.bindLong(3, value.spaceId);
                stmt.bindLong(4, value.creatorId);
                stmt.bindLong(5, value.replyTo);
                if (value.content == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.content);
                }
                // Position 7 fills the WHERE clause with the same value.id bound at position 1, so
                // the row keeps its id; an id with no stored row updates nothing.
                stmt.bindLong(7, value.id);
            }
        };
        // Same effect as the deletion adapter, but takes a bare id, so delete(long) callers need
        // no entity.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM DbSpaceComment WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.Flowable<Integer> commentChange() {
        // No arguments are bound, so every comment in the table is counted.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Count(*) FROM DbSpaceComment", 0);
        return RxRoom.createFlowable(__db, new String[]{"DbSpaceComment"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is built once and reused on every call. Its release() call sits in
                // finalize, so it runs only when this Callable is collected.
                final Cursor _cursor = __db.query(_statement);
                try {
                    Integer _result;
                    // A COUNT query yields one row, and its first column is read as the int that
                    // is emitted.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(DbSpaceComment... dbSpaceComments) {
        // All entities are deleted in one transaction: either every matching row is removed or, if
        // an exception is thrown, none are. An empty argument list commits with no change.
        __db.beginTransaction();
        try {
            __deletionAdapterOfDbSpaceComment.handleMultiple(dbSpaceComments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every comment whose activityId equals the argument; with no match the list is empty
     * rather than null.
     */
    @Override
    public List<DbSpaceComment> get(long activityId) {
        final String _sql = "SELECT * FROM DbSpaceComment WHERE activityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // a column is missing, so the table must keep every column this mapping reads.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activityId");
            final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
            final int _cursorIndexOfCreatorId = _cursor.getColumnIndexOrThrow("creatorId");
            final int _cursorIndexOfReplyTo = _cursor.getColumnIndexOrThrow("replyTo");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            // The cursor's row count serves only as the list's initial capacity.
            final List<DbSpaceComment> _result = new ArrayList<DbSpaceComment>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbSpaceComment _item;
                _item = new DbSpaceComment();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.activityId = _cursor.getLong(_cursorIndexOfActivityId);
                _item.spaceId = _cursor.getLong(_cursorIndexOfSpaceId);
                _item.creatorId = _cursor.getLong(_cursorIndexOfCreatorId);
                _item.replyTo = _cursor.getLong(_cursorIndexOfReplyTo);
                // content is read with getString, so a NULL stored by the adapters comes back as
                // null.
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the acquired query released in finally, even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(DbSpaceComment... dbSpaceComments) {
        __db.beginTransaction();
        try {
            // Each entity goes through INSERT OR REPLACE inside this one transaction, so a failure
            // partway leaves none of the batch stored.
            __insertionAdapterOfDbSpaceComment.insert(dbSpaceComments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DbSpaceComment dbSpaceComment) {
        __db.beginTransaction();
        try {
            // handle runs the UPDATE once for this entity, locating the row by its id.
            __updateAdapterOfDbSpaceComment.handle(dbSpaceComment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<Integer> commentChange(long id) {
        // Counts rows with the given id, so the stream emits 1 while the comment exists and 0
        // after delete(id). It still reruns on writes to other comments, because the change is
        // watched per table.
        final String _sql = "SELECT Count(*) FROM DbSpaceComment WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createFlowable(__db, new String[]{"DbSpaceComment"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(long id) {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws. An unknown id
        // removes zero rows and raises no error.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}
