/*
 * Reads and writes DbSpace rows of twenty columns through a Room database and publishes RxJava
 * Flowable counts that refresh when the table is written. The constructor prepares an
 * insert-or-replace adapter, a full-row update adapter and three id-keyed statements: delete a
 * row, reset unread and reset unread_all. Each write method opens a transaction, runs one of
 * these, marks it successful and ends it in finally, so an exception leaves the table unchanged.
 * Reads copy columns by name into new DbSpace objects, turning stored integers back into the three
 * boolean fields. Writes here cause open spaceChange streams to run their query again.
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

public class SpaceDao_Impl implements SpaceDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and shared by all calls. The update adapter rewrites whole
     * rows, while the three statements each touch one row by id.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDbSpace;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbSpace;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfMarkRead;
    private final SharedSQLiteStatement __preparedStmtOfClearRedDot;

    public SpaceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbSpace = new EntityInsertionAdapter<DbSpace>(__db) {
            @Override
            public String createQuery() {
                // Bind positions follow this list, and several columns are named differently from
                // their fields, such as owner_id for ownerId, unread_all for unreadAll and
                // permission_add_activity for permissionAddActivity. A new field therefore has to
                // be added in step to this list, both bind methods and both read methods. OR
                // REPLACE overwrites a row that clashes on a unique key, such as an existing id.
                return "INSERT OR REPLACE INTO `DbSpace`(`id`,`owner_id`,`name`,`nickname`,`level`,`type`,`avatar_url`,`created_at`,`deleted`,`members`,`assets_size`,`pin`,`pinAt`,`mute`,`unread`,`unread_all`,`quota`,`usage`,`update_time`,`permission_add_activity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbSpace value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.ownerId);
                // name, nickName and avatarUrl are the only fields given a null check; each null
                // is bound as SQL NULL instead of being passed to bindString.
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.nickName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.nickName);
                }
                stmt.bindLong(5, value.level);
                stmt.bindLong(6, value.type);
                if (value.avatarUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.avatarUrl);
                }
                stmt.bindLong(8, value.createdAt);
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; pin and mute below
                // follow the same rule.
                _tmp = value.deleted ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.members);
                stmt.bindLong(11, value.assetsSize);
                final int _tmp_1;
                _tmp_1 = value.pin ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                stmt.bindLong(13, value.pinAt);
                final int _tmp_2;
                _tmp_2 = value.mute ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                stmt.bindLong(15, value.unread);
                stmt.bindLong(16, value.unreadAll);
                stmt.bindLong(17, value.quota);
                stmt.bindLong(18, value.usage);
                stmt.bindLong(19, value.updateTime);
                // The twentieth and last value lines up with permission_add_activity at the end of
                // the column list.
                stmt.bindLong(20, value.permissionAddActivity);
            }
        };
        this.__updateAdapterOfDbSpace = new EntityDeletionOrUpdateAdapter<DbSpace>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, so a DbSpace with fields left at their defaults
                // writes those defaults over the stored values. OR ABORT makes a constraint
                // violation throw, which skips setTransactionSuccessful in update and rolls the
                // row back.
                return "UPDATE OR ABORT `DbSpace` SET `id` = ?,`owner_id` = ?,`name` = ?,`nickname` = ?,`level` = ?,`type` = ?,`avatar_url` = ?,`created_at` = ?,`deleted` = ?,`members` = ?,`assets_size` = ?,`pin` = ?,`pinAt` = ?,`mute` = ?,`unread` = ?,`unread_all` = ?,`quota` = ?,`usage` = ?,`update_time` = ?,`permission_add_activity` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbSpace value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.ownerId);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.nickName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.nickName);
                }
                stmt.bindLong(5, value.level);
                stmt.bindLong(6, value.type);
                if (value.avatarUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.avatarUrl);
                }
                stmt.bindLong(8, value.createdAt);
                final int _tmp;
                _tmp = value.deleted ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.members);
                stmt.bindLong(11, value.assetsSize);
                final int _tmp_1;
                _tmp_1 = value.pin ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                stmt.bindLong(13, value.pinAt);
                final int _tmp_2;
                _tmp_2 = value.mute ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                stmt.bindLong(15, value.unread);
                stmt.bindLong(16, value.unreadAll);
                stmt.bindLong(17, value.quota);
                stmt.bindLong(18, value.usage);
                stmt.bindLong(19, value.updateTime);
                stmt.bindLong(20, value.permissionAddActivity);
                // Position 21 fills the WHERE clause with the same value.id bound at position 1,
                // so the row keeps its id; an id with no stored row updates nothing.
                stmt.bindLong(21, value.id);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes one space by id, so delete(long) callers need no loaded entity.
                String _query = "DELETE FROM DbSpace WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Zeroes only unread, leaving unread_all as it was; that counter has its own
                // statement below.
                String _query = "UPDATE DbSpace SET unread = 0 WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfClearRedDot = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Zeroes only unread_all and leaves unread alone: a row with unread 3 and
                // unread_all 5 becomes unread 3 and unread_all 0.
                String _query = "UPDATE DbSpace SET unread_all = 0 WHERE id =?";
                return _query;
            }
        };
    }

    @Override
    public List<DbSpace> getAll() {
        // There is no WHERE clause, so rows whose deleted flag is 1 are returned too; an empty
        // table yields an empty list rather than null.
        final String _sql = "SELECT * FROM DbSpace";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // a column is missing, so the schema must keep every column this mapping reads.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("owner_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembers = _cursor.getColumnIndexOrThrow("members");
            final int _cursorIndexOfAssetsSize = _cursor.getColumnIndexOrThrow("assets_size");
            final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
            final int _cursorIndexOfPinAt = _cursor.getColumnIndexOrThrow("pinAt");
            final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
            final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
            final int _cursorIndexOfUnreadAll = _cursor.getColumnIndexOrThrow("unread_all");
            final int _cursorIndexOfQuota = _cursor.getColumnIndexOrThrow("quota");
            final int _cursorIndexOfUsage = _cursor.getColumnIndexOrThrow("usage");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfPermissionAddActivity = _cursor.getColumnIndexOrThrow("permission_add_activity");
            // The cursor's row count serves only as the list's initial capacity.
            final List<DbSpace> _result = new ArrayList<DbSpace>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbSpace _item;
                _item = new DbSpace();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                // String columns are read with getString, so a NULL stored by the adapters comes
                // back as null.
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.nickName = _cursor.getString(_cursorIndexOfNickName);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and the
                // same holds for pin and mute below.
                _item.deleted = _tmp != 0;
                _item.members = _cursor.getInt(_cursorIndexOfMembers);
                _item.assetsSize = _cursor.getInt(_cursorIndexOfAssetsSize);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPin);
                _item.pin = _tmp_1 != 0;
                _item.pinAt = _cursor.getLong(_cursorIndexOfPinAt);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
                _item.mute = _tmp_2 != 0;
                _item.unread = _cursor.getInt(_cursorIndexOfUnread);
                _item.unreadAll = _cursor.getInt(_cursorIndexOfUnreadAll);
                // quota, usage and updateTime are read as long, matching the bindLong calls that
                // wrote them.
                _item.quota = _cursor.getLong(_cursorIndexOfQuota);
                _item.usage = _cursor.getLong(_cursorIndexOfUsage);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.permissionAddActivity = _cursor.getInt(_cursorIndexOfPermissionAddActivity);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DbSpace get(long spaceId) {
        // Looks up one space by id and returns null when no row matches; if several rows came
        // back, only the first would be read.
        final String _sql = "SELECT * FROM DbSpace WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, spaceId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("owner_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfMembers = _cursor.getColumnIndexOrThrow("members");
            final int _cursorIndexOfAssetsSize = _cursor.getColumnIndexOrThrow("assets_size");
            final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
            final int _cursorIndexOfPinAt = _cursor.getColumnIndexOrThrow("pinAt");
            final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
            final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
            final int _cursorIndexOfUnreadAll = _cursor.getColumnIndexOrThrow("unread_all");
            final int _cursorIndexOfQuota = _cursor.getColumnIndexOrThrow("quota");
            final int _cursorIndexOfUsage = _cursor.getColumnIndexOrThrow("usage");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfPermissionAddActivity = _cursor.getColumnIndexOrThrow("permission_add_activity");
            final DbSpace _result;
            // moveToFirst returns false when the query found no row, and that leads to the null
            // result below.
            if (_cursor.moveToFirst()) {
                _result = new DbSpace();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.nickName = _cursor.getString(_cursorIndexOfNickName);
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _result.deleted = _tmp != 0;
                _result.members = _cursor.getInt(_cursorIndexOfMembers);
                _result.assetsSize = _cursor.getInt(_cursorIndexOfAssetsSize);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPin);
                _result.pin = _tmp_1 != 0;
                _result.pinAt = _cursor.getLong(_cursorIndexOfPinAt);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
                _result.mute = _tmp_2 != 0;
                _result.unread = _cursor.getInt(_cursorIndexOfUnread);
                _result.unreadAll = _cursor.getInt(_cursorIndexOfUnreadAll);
                _result.quota = _cursor.getLong(_cursorIndexOfQuota);
                _result.usage = _cursor.getLong(_cursorIndexOfUsage);
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.permissionAddActivity = _cursor.getInt(_cursorIndexOfPermissionAddActivity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the acquired query released in finally, including the
            // null-result path.
            _statement.release();
        }
    }

    @Override
    public void insertAll(DbSpace... spaces) {
        __db.beginTransaction();
        try {
            // Each space goes through INSERT OR REPLACE inside this one transaction, so either the
            // whole batch is stored or, on an exception, none of it.
            __insertionAdapterOfDbSpace.insert(spaces);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DbSpace space) {
        __db.beginTransaction();
        try {
            // handle runs one UPDATE that finds the row by space.id. If it throws, endTransaction
            // runs without the success mark and the row is rolled back.
            __updateAdapterOfDbSpace.handle(space);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(long spaceId) {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when execution throws. An unknown id
        // deletes zero rows and raises no error.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, spaceId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void markRead(long spaceId) {
        // Sets unread to 0 for one space. A second call changes nothing further, and an unknown id
        // matches no row.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, spaceId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkRead.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Flowable<Integer> spaceChange() {
        // Counts every row, deleted-flagged ones included: with three spaces stored the stream
        // emits 3, and 2 after one delete.
        final String _sql = "SELECT Count(*) FROM DbSpace";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same statement object is reused on every call. Its release() call lives in finalize and
        // runs only when this Callable is collected.
        return RxRoom.createFlowable(__db, new String[]{"DbSpace"}, new Callable<Integer>() {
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
    public io.reactivex.Flowable<Integer> spaceChange(long spaceId) {
        final String _sql = "SELECT Count(*) FROM DbSpace WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, so every rerun counts the same space: 1 while it exists, 0 after
        // delete(spaceId). Writes to other spaces also trigger a rerun, because the change is
        // watched per table.
        _statement.bindLong(_argIndex, spaceId);
        // Room runs call() when a subscriber arrives and again when DbSpace is written, including
        // by markRead and clearRedDot, which leave the row count as it was. The query therefore
        // reruns even when the number it returns does not change.
        return RxRoom.createFlowable(__db, new String[]{"DbSpace"}, new Callable<Integer>() {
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
    public void clearRedDot(long spaceId) {
        // Follows the same acquire, transaction and release steps as markRead, but zeroes
        // unread_all and leaves unread unchanged.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearRedDot.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, spaceId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearRedDot.release(_stmt);
        }
    }
}
