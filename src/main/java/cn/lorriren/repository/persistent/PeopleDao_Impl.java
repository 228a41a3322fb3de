/*
 * Reads and writes DbPeopleMark objects as rows of the DbPeopleMark SQLite table through Room. The
 * constructor builds three statement adapters (ignoring insert, replacing insert and update), each
 * binding the same seven columns in the same order, plus two shared delete statements. Every write
 * method runs its statement inside a database transaction, so an exception before
 * setTransactionSuccessful rolls it back. Read methods bind arguments to pooled RoomSQLiteQuery
 * objects, walk the cursor and rebuild each object with the shared DataConverter, which also
 * encodes relation, centers and clusters on the way in. Two reads return Flowables that re-run
 * their query whenever the table changes.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.lorriren.domain.people.PeopleMark.RelationType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PeopleDao_Impl extends PeopleDao {
    private final RoomDatabase __db;
    /**
     * Backs insert(): with INSERT OR IGNORE, a row whose id already exists is left as it is rather
     * than overwritten.
     */
    private final EntityInsertionAdapter<DbPeopleMark> __insertionAdapterOfDbPeopleMark;
    /**
     * Backs upsertAll(): INSERT OR REPLACE deletes any row with the same id before writing the new
     * values, so the latest call wins.
     */
    private final EntityInsertionAdapter<DbPeopleMark> __insertionAdapterOfDbPeopleMark_1;
    /**
     * Backs update(); it only changes an existing row matched by id and never inserts one.
     */
    private final EntityDeletionOrUpdateAdapter<DbPeopleMark> __updateAdapterOfDbPeopleMark;
    /**
     * Shared statements are compiled once and reused across calls, so each use pairs acquire with
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * One converter instance serves every bind and read path; relation goes through this instance
     * while the list columns use the class's static methods.
     */
    private final DataConverter __dataConverter = new DataConverter();
    
    public PeopleDao_Impl(RoomDatabase db) {
        super();
        __db = db;
        __insertionAdapterOfDbPeopleMark = new EntityInsertionAdapter<DbPeopleMark>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `DbPeopleMark`(`id`,`name`,`coverUri`,`relation`,`visible`,`centers`,`clusters`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPeopleMark value) {
                // Placeholders 1 to 7 follow the column order in the query above; name and
                // coverUri may be null and are bound as SQL NULL rather than as text.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.coverUri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.coverUri);
                }stmt.bindLong(4, __dataConverter.relationToInt(value.relation));
                // Booleans are stored as 1 or 0; the read methods treat any nonzero value as true.
                final int _tmp = value.visible ? 1 : 0;
                stmt.bindLong(5, _tmp);
                // centers and clusters are each stored as one text column; when the converter
                // returns null the column gets NULL.
                final String _tmp_1 = DataConverter.saveClusterCenterList(value.centers);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2 = DataConverter.saveLongList(value.clusters);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
            }
        };
        this.__insertionAdapterOfDbPeopleMark_1 = new EntityInsertionAdapter<DbPeopleMark>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbPeopleMark`(`id`,`name`,`coverUri`,`relation`,`visible`,`centers`,`clusters`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPeopleMark value) {
                // Same binding as the ignoring adapter; all three adapters and the read code must
                // keep the same column order and conversions.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.coverUri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.coverUri);
                }stmt.bindLong(4, __dataConverter.relationToInt(value.relation));
                final int _tmp = value.visible ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final String _tmp_1 = DataConverter.saveClusterCenterList(value.centers);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2 = DataConverter.saveLongList(value.clusters);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
            }
        };
        this.__updateAdapterOfDbPeopleMark = new EntityDeletionOrUpdateAdapter<DbPeopleMark>(db) {
            @Override
            public String createQuery() {
                // SET id = ? gets the same value as the WHERE id, so the key is unchanged; OR
                // ABORT backs out only this statement on a constraint failure.
                return "UPDATE OR ABORT `DbPeopleMark` SET `id` = ?,`name` = ?,`coverUri` = ?,`relation` = ?,`visible` = ?,`centers` = ?,`clusters` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPeopleMark value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.coverUri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.coverUri);
                }stmt.bindLong(4, __dataConverter.relationToInt(value.relation));
                final int _tmp = value.visible ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final String _tmp_1 = DataConverter.saveClusterCenterList(value.centers);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2 = DataConverter.saveLongList(value.clusters);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                // Placeholder 8 is the WHERE id, so an object whose id matches no row updates
                // nothing.
                stmt.bindLong(8, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbPeopleMark";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbPeopleMark WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(DbPeopleMark people) {
        // setTransactionSuccessful runs only after the insert returns; if the insert throws,
        // endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDbPeopleMark.insertAndReturnId(people);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<DbPeopleMark> peopleList) {
        __db.beginTransaction();
        try {
            // The whole list is written inside one transaction, so either every row is stored or,
            // on an exception, none are.
            __insertionAdapterOfDbPeopleMark_1.insert(peopleList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(DbPeopleMark people) {
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows changed: 1 when the id exists and 0 when it does
            // not.
            _total +=__updateAdapterOfDbPeopleMark.handle(people);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Long id) {
        // The statement is acquired before the transaction and released only after endTransaction,
        // after this call no longer uses its binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // A null id binds NULL, and id=NULL is never true in SQL, so a null id deletes
            // nothing.
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindLong(1, id);
            }
            _stmt.executeUpdateDelete();
            // Without this call endTransaction would roll the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<DbPeopleMark> getAll() {
        final String _sql = "SELECT * FROM DbPeopleMark";
        // The query takes no arguments; it is borrowed from a pool and must be released in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once before the loop; a missing column throws
            // here instead of filling the wrong fields.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCoverUri = _cursor.getColumnIndexOrThrow("coverUri");
            final int _cursorIndexOfRelation = _cursor.getColumnIndexOrThrow("relation");
            final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visible");
            final int _cursorIndexOfCenters = _cursor.getColumnIndexOrThrow("centers");
            final int _cursorIndexOfClusters = _cursor.getColumnIndexOrThrow("clusters");
            // Presized to the row count; an empty table gives an empty list, not null.
            final List<DbPeopleMark> _result = new ArrayList<DbPeopleMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbPeopleMark _item;
                _item = new DbPeopleMark();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.coverUri = _cursor.getString(_cursorIndexOfCoverUri);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRelation);
                // relation is decoded with the same converter that encoded it on write.
                _item.relation = __dataConverter.intToRelation(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _item.visible = _tmp_1 != 0;
                _item.centers = DataConverter.restoreClusterCenterList(_cursor.getString(_cursorIndexOfCenters));
                _item.clusters = DataConverter.restoreLongList(_cursor.getString(_cursorIndexOfClusters));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both normal and
            // exceptional exit.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<Long>> getAllPeopleIds() {
        final String _sql = "SELECT id FROM DbPeopleMark";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlowable runs call() on subscribe and again each time the DbPeopleMark table is
        // invalidated by a write, emitting a fresh id list each time.
        return RxRoom.createFlowable(__db, new String[] {"DbPeopleMark"}, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Ids are read by position 0 because the query selects a single column.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
                        // A NULL id becomes a null list element instead of 0.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only once the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<Integer> getAllOb() {
        final String _sql = "SELECT Count(*) FROM DbPeopleMark";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same table observation as above, so every change to DbPeopleMark re-runs the count.
        return RxRoom.createFlowable(__db, new String[] {"DbPeopleMark"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    Integer _result = null;
                    // COUNT(*) always yields exactly one row, so an empty table emits 0.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only once the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<DbPeopleMark> getPeopleByType(RelationType type) {
        final String _sql = "SELECT * FROM DbPeopleMark WHERE relation=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The type is encoded with the same converter used for writes, so the filter matches
        // stored values.
        _statement.bindLong(1, __dataConverter.relationToInt(type));
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCoverUri = _cursor.getColumnIndexOrThrow("coverUri");
            final int _cursorIndexOfRelation = _cursor.getColumnIndexOrThrow("relation");
            final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visible");
            final int _cursorIndexOfCenters = _cursor.getColumnIndexOrThrow("centers");
            final int _cursorIndexOfClusters = _cursor.getColumnIndexOrThrow("clusters");
            final List<DbPeopleMark> _result = new ArrayList<DbPeopleMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbPeopleMark _item;
                _item = new DbPeopleMark();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.coverUri = _cursor.getString(_cursorIndexOfCoverUri);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRelation);
                _item.relation = __dataConverter.intToRelation(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _item.visible = _tmp_1 != 0;
                _item.centers = DataConverter.restoreClusterCenterList(_cursor.getString(_cursorIndexOfCenters));
                _item.clusters = DataConverter.restoreLongList(_cursor.getString(_cursorIndexOfClusters));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DbPeopleMark getPeople(long id) {
        final String _sql = "SELECT * FROM DbPeopleMark WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCoverUri = _cursor.getColumnIndexOrThrow("coverUri");
            final int _cursorIndexOfRelation = _cursor.getColumnIndexOrThrow("relation");
            final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visible");
            final int _cursorIndexOfCenters = _cursor.getColumnIndexOrThrow("centers");
            final int _cursorIndexOfClusters = _cursor.getColumnIndexOrThrow("clusters");
            final DbPeopleMark _result;
            // id is the key, so at most one row is read; when no row matches the method returns
            // null instead of throwing.
            if(_cursor.moveToFirst()) {
                _result = new DbPeopleMark();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.coverUri = _cursor.getString(_cursorIndexOfCoverUri);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRelation);
                _result.relation = __dataConverter.intToRelation(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _result.visible = _tmp_1 != 0;
                _result.centers = DataConverter.restoreClusterCenterList(_cursor.getString(_cursorIndexOfCenters));
                _result.clusters = DataConverter.restoreLongList(_cursor.getString(_cursorIndexOfClusters));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
