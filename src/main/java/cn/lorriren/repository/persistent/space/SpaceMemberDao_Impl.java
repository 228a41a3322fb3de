/*
 * Stores DbSpaceMember objects in the DbSpaceMember SQLite table through a RoomDatabase and reads
 * them back. The constructor builds three reusable statements: insert-or-replace, update keyed by
 * user_id, and delete by user_id. Each write wraps its statement in a transaction. Each row read
 * binds its arguments into a RoomSQLiteQuery, runs it on the database and copies every cursor row,
 * column by column, into a new DbSpaceMember. The seven-column order bound in the adapters and the
 * column names read back must stay in step with the table, while getChange returns a Flowable that
 * recounts the rows whenever the table is reported changed.
 */
package cn.lorriren.repository.persistent.space;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SpaceMemberDao_Impl implements SpaceMemberDao {
    /**
     * Database that every statement and query in this class runs on and whose transactions the
     * write methods open and close.
     */
    private final RoomDatabase __db;
    /**
     * Update statement for one member, matched by its user_id; used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<DbSpaceMember> __updateAdapterOfDbSpaceMember;
    /**
     * Insert-or-replace statement that binds all seven columns of a member; used only by
     * insertAll.
     */
    private final EntityInsertionAdapter<DbSpaceMember> __insertionAdapterOfDbSpaceMember;
    /**
     * Delete-by-user_id statement, acquired and released around each delete call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SpaceMemberDao_Impl(RoomDatabase database) {
        __db = database;
        // Positions 1 to 7 bound below must match the column list in createQuery; nullable strings
        // are bound as SQL NULL, because binding a null through bindString is not done here.
        this.__insertionAdapterOfDbSpaceMember = new EntityInsertionAdapter<DbSpaceMember>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DbSpaceMember value) {
                statement.bindLong(1, value.userId);
                if (value.nickname == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.nickname);
                }
                if (value.avatarFid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.avatarFid);
                }
                statement.bindLong(4, value.level);
                statement.bindLong(5, value.createAt);
                // The boolean is stored as an integer: true becomes 1 and false becomes 0, and the
                // row readers turn any nonzero value back into true.
                final int _tmp = value.deleted ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, value.membership);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an insert that conflicts with an existing row on a unique or
                // primary key replaces that row instead of failing, so insertAll also serves as an
                // upsert.
                return "INSERT OR REPLACE INTO `DbSpaceMember`(`user_id`,`nickname`,`avatar_fid`,`level`,`create_at`,`deleted`,`membership`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds the same seven values as the insert adapter, then binds userId once more at
        // position 8 for the WHERE clause. The row to change is therefore found by the member's
        // current userId.
        this.__updateAdapterOfDbSpaceMember = new EntityDeletionOrUpdateAdapter<DbSpaceMember>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DbSpaceMember value) {
                statement.bindLong(1, value.userId);
                if (value.nickname == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.nickname);
                }
                if (value.avatarFid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.avatarFid);
                }
                statement.bindLong(4, value.level);
                statement.bindLong(5, value.createAt);
                final int _tmp = value.deleted ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, value.membership);
                statement.bindLong(8, value.userId);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw; an object
                // whose user_id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `DbSpaceMember` SET `user_id` = ?,`nickname` = ?,`avatar_fid` = ?,`level` = ?,`create_at` = ?,`deleted` = ?,`membership` = ? WHERE `user_id` = ?";
            }
        };
        // Shared statement compiled once and reused; acquire and release must be paired so other
        // callers can take it again.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbSpaceMember WHERE user_id=?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction, so either every member is written or, if any
     * insert throws, none is committed.
     */
    @Override
    public void insertAll(List<DbSpaceMember> spaceMember) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbSpaceMember.insert(spaceMember);
            // Marking the transaction successful only after the inserts lets endTransaction in the
            // finally block roll back when an exception skipped this line.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DbSpaceMember spaceMember) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which this method discards; callers
            // cannot tell whether a row matched.
            __updateAdapterOfDbSpaceMember.handle(spaceMember);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the member row with the given user_id inside a transaction; an id with no row
     * deletes nothing.
     */
    @Override
    public void delete(long userId) {
        // The statement is acquired before the transaction starts and released in the finally
        // block after the transaction ends, so it is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Builds an IN query with one placeholder per id. For ids [5, 9, 12] the SQL becomes SELECT *
     * FROM DbSpaceMember WHERE user_id IN (?,?,?) and binds 5, 9 and 12 to positions 1, 2 and 3;
     * rows come back in the database's order, not the order of the list.
     */
    @Override
    public List<DbSpaceMember> get(List<Long> userIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM DbSpaceMember WHERE user_id IN (");
        final int _inputSize = userIds.size();
        // The placeholder count is taken from the list size before binding, so the list must not
        // change size between here and the binding loop.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount =  0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : userIds) {
            // A null id is bound as SQL NULL, and NULL never compares equal in IN, so it matches
            // no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The query runs on the calling thread; the finally block below closes the cursor and
        // returns the query to RoomSQLiteQuery's pool even if mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfAvatarFid = _cursor.getColumnIndexOrThrow("avatar_fid");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCreateAt = _cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
            // The row count from the cursor presizes the list, which holds one new object per row.
            final List<DbSpaceMember> _result = new ArrayList<DbSpaceMember>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbSpaceMember _item_1;
                _item_1 = new DbSpaceMember();
                _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
                _item_1.nickname = _cursor.getString(_cursorIndexOfNickname);
                _item_1.avatarFid = _cursor.getString(_cursorIndexOfAvatarFid);
                _item_1.level = _cursor.getInt(_cursorIndexOfLevel);
                _item_1.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                // Any nonzero stored value reads back as deleted = true.
                _item_1.deleted = _tmp != 0;
                _item_1.membership = _cursor.getInt(_cursorIndexOfMembership);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every member row with the same column mapping as the id-list query; an empty table
     * gives an empty list, not null.
     */
    @Override
    public List<DbSpaceMember> getAll() {
        final String _sql = "SELECT * FROM DbSpaceMember";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfAvatarFid = _cursor.getColumnIndexOrThrow("avatar_fid");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCreateAt = _cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
            final List<DbSpaceMember> _result = new ArrayList<DbSpaceMember>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbSpaceMember _item;
                _item = new DbSpaceMember();
                _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                _item.nickname = _cursor.getString(_cursorIndexOfNickname);
                _item.avatarFid = _cursor.getString(_cursorIndexOfAvatarFid);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp != 0;
                _item.membership = _cursor.getInt(_cursorIndexOfMembership);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row matching userId, or null when none matches.
     */
    @Override
    public DbSpaceMember get(long userId) {
        final String _sql = "SELECT * FROM DbSpaceMember WHERE user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfAvatarFid = _cursor.getColumnIndexOrThrow("avatar_fid");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCreateAt = _cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
            final DbSpaceMember _result;
            // moveToFirst is false for an empty result, which is the only path to the null return.
            if(_cursor.moveToFirst()) {
                _result = new DbSpaceMember();
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.nickname = _cursor.getString(_cursorIndexOfNickname);
                _result.avatarFid = _cursor.getString(_cursorIndexOfAvatarFid);
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                _result.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _result.deleted = _tmp != 0;
                _result.membership = _cursor.getInt(_cursorIndexOfMembership);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same full-row query as get(long) and returns the whole member or null; callers read
     * the level field themselves.
     */
    @Override
    public DbSpaceMember getLevel(long userId) {
        final String _sql = "SELECT * FROM DbSpaceMember WHERE user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfAvatarFid = _cursor.getColumnIndexOrThrow("avatar_fid");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCreateAt = _cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
            final DbSpaceMember _result;
            if(_cursor.moveToFirst()) {
                _result = new DbSpaceMember();
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.nickname = _cursor.getString(_cursorIndexOfNickname);
                _result.avatarFid = _cursor.getString(_cursorIndexOfAvatarFid);
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                _result.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _result.deleted = _tmp != 0;
                _result.membership = _cursor.getInt(_cursorIndexOfMembership);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns members whose stored level is above 1, for example levels 2 and 3 but not 0 or 1.
     */
    @Override
    public List<DbSpaceMember> getManagers() {
        final String _sql = "SELECT * FROM DbSpaceMember WHERE level > 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfAvatarFid = _cursor.getColumnIndexOrThrow("avatar_fid");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfCreateAt = _cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
            final List<DbSpaceMember> _result = new ArrayList<DbSpaceMember>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbSpaceMember _item;
                _item = new DbSpaceMember();
                _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                _item.nickname = _cursor.getString(_cursorIndexOfNickname);
                _item.avatarFid = _cursor.getString(_cursorIndexOfAvatarFid);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp != 0;
                _item.membership = _cursor.getInt(_cursorIndexOfMembership);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a stream of the member row count that RxRoom reruns whenever the DbSpaceMember table
     * is invalidated.
     */
    @Override
    public io.reactivex.Flowable<Integer> getChange() {
        final String _sql = "SELECT Count(*) FROM DbSpaceMember";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The one query object built above is reused by every emission, so it cannot be released
        // after each call and is released in finalize instead.
        return RxRoom.createFlowable(__db, new String[]{"DbSpaceMember"}, new Callable<Integer>() {
            public Integer call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // COUNT(*) yields one row with a number; the null branches only guard a
                        // missing row or a null value and pass null on as the result.
                        if (!_cursor.isNull(0)) {
                            _tmp = _cursor.getInt(0);
                        } else {
                            _tmp = null;
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the shared query to Room's pool when this callable is garbage collected,
            // which is after the stream can no longer run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
