/*
 * Stores and reads face-cluster rows of the DbCluster table through Room on the given database.
 * The constructor builds four reusable statements: an insert-or-replace adapter, an update-by-id
 * adapter and two delete statements. Every write wraps its statement in a transaction that commits
 * only once setTransactionSuccessful has been reached. Each cluster's optional cover Region is
 * spread over four float columns and its optional ClusterCenter is packed into one blob through
 * the shared DataConverter, and get and getAll undo both steps. getChange re-runs a row count
 * whenever Room reports that DbCluster changed.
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

import cn.lorriren.domain.people.ClusterCenter;
import cn.lorriren.domain.people.Region;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ClusterDao_Impl extends ClusterDao {
    /**
     * Database that every statement and query runs on; the write methods also begin and end their
     * transactions on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DbCluster> __insertionAdapterOfDbCluster;
    private final EntityDeletionOrUpdateAdapter<DbCluster> __updateAdapterOfDbCluster;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * One converter is shared by both adapters and both readers, so the float-to-blob packing used
     * on write and the blob-to-float unpacking used on read stay paired.
     */
    private final DataConverter __dataConverter = new DataConverter();

    public ClusterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter; because of INSERT OR REPLACE, a cluster whose id already exists
        // overwrites that row instead of failing.
        this.__insertionAdapterOfDbCluster = new EntityInsertionAdapter<DbCluster>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbCluster`(`id`,`coverFaceId`,`coverAssetId`,`coverUri`,`left`,`right`,`top`,`bottom`,`center`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCluster value) {
                // Placeholder numbers follow the column order in the query above, from id at 1 and
                // coverFaceId at 2 up to center at 9, so reordering the columns there requires
                // renumbering here.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.coverFaceId);
                if (value.coverAssetId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.coverAssetId);
                }
                if (value.coverUri == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.coverUri);
                }
                // The four region edges are written together or all as NULL, which is what lets
                // the readers treat any non-null edge as a present Region.
                if (value.coverRegion != null) {
                    stmt.bindDouble(5, value.coverRegion.left);
                    stmt.bindDouble(6, value.coverRegion.right);
                    stmt.bindDouble(7, value.coverRegion.top);
                    stmt.bindDouble(8, value.coverRegion.bottom);
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
                if (value.center != null) {
                    // The center's float array is packed into bytes, and a null result from the
                    // converter is stored as NULL, the same as a missing center.
                    byte[] _tmp = ClusterDao_Impl.this.__dataConverter.floatArrayToByteArray(value.center.getCenter());
                    if (_tmp == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindBlob(9, _tmp);
                    }
                } else {
                    stmt.bindNull(9);
                }
            }
        };
        // Update adapter; rows are matched on id, and OR ABORT makes a constraint failure abort
        // the statement rather than replace a row.
        this.__updateAdapterOfDbCluster = new EntityDeletionOrUpdateAdapter<DbCluster>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DbCluster` SET `id` = ?,`coverFaceId` = ?,`coverAssetId` = ?,`coverUri` = ?,`left` = ?,`right` = ?,`top` = ?,`bottom` = ?,`center` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCluster value) {
                // Positions 1 to 9 use the same layout as the insert adapter, and position 10
                // repeats id for the WHERE clause, so id itself is rewritten with the value it
                // already has.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.coverFaceId);
                if (value.coverAssetId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.coverAssetId);
                }
                if (value.coverUri == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.coverUri);
                }
                if (value.coverRegion != null) {
                    stmt.bindDouble(5, value.coverRegion.left);
                    stmt.bindDouble(6, value.coverRegion.right);
                    stmt.bindDouble(7, value.coverRegion.top);
                    stmt.bindDouble(8, value.coverRegion.bottom);
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
                if (value.center != null) {
                    byte[] _tmp = ClusterDao_Impl.this.__dataConverter.floatArrayToByteArray(value.center.getCenter());
                    if (_tmp == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindBlob(9, _tmp);
                    }
                } else {
                    stmt.bindNull(9);
                }
                // id for the WHERE clause
                stmt.bindLong(10, value.id);
            }
        };
        // Shared statements are compiled once and handed out by acquire, and callers must release
        // them after use so they can be reused.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DBCLUSTER";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DBCLUSTER WHERE id=?";
            }
        };
    }

    @Override
    public long insert(DbCluster cluster) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row.
            long _result = this.__insertionAdapterOfDbCluster.insertAndReturnId(cluster);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<DbCluster> clusters) {
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element rolls back
            // the earlier ones; the returned ids follow the list's order.
            List<Long> _result = this.__insertionAdapterOfDbCluster.insertAndReturnIdsList(clusters);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(DbCluster cluster) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, so 0 means no row had this cluster's id.
            int _total = 0 + this.__updateAdapterOfDbCluster.handle(cluster);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(List<DbCluster> clusters) {
        this.__db.beginTransaction();
        try {
            // handleMultiple adds up the changed-row counts over the list; for example, three
            // clusters of which one id is absent from the table give 2.
            int _total = 0 + this.__updateAdapterOfDbCluster.handleMultiple(clusters);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when execution fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete(long clusterId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // The id is bound inside the try, so a failure while binding still reaches the release
            // in finally.
            _stmt.bindLong(1, clusterId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public DbCluster get(long clusterId) {
        DbCluster _result;
        // The query object is taken from a pool with room for one bind argument and is released
        // together with the cursor in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBCLUSTER WHERE id=?", 1);
        _statement.bindLong(1, clusterId);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are looked up by name once before any row is read, and a missing
            // column throws IllegalArgumentException instead of reading the wrong field.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCoverFaceId = _cursor.getColumnIndexOrThrow("coverFaceId");
            int _cursorIndexOfCoverAssetId = _cursor.getColumnIndexOrThrow("coverAssetId");
            int _cursorIndexOfCoverUri = _cursor.getColumnIndexOrThrow("coverUri");
            int _cursorIndexOfCoverRegionLeft = _cursor.getColumnIndexOrThrow("left");
            int _cursorIndexOfCoverRegionRight = _cursor.getColumnIndexOrThrow("right");
            int _cursorIndexOfCoverRegionTop = _cursor.getColumnIndexOrThrow("top");
            int _cursorIndexOfCoverRegionBottom = _cursor.getColumnIndexOrThrow("bottom");
            int _cursorIndexOfCenter = _cursor.getColumnIndexOrThrow("center");
            // An id with no matching row yields null instead of an exception.
            if (!_cursor.moveToFirst()) {
                _result = null;
            } else {
                Region _tmpCoverRegion = null;
                // A Region is rebuilt when any one edge column holds a value; the adapters write
                // all four edges or none, so a stored row has either four values or four NULLs.
                if (!_cursor.isNull(_cursorIndexOfCoverRegionLeft) || !_cursor.isNull(_cursorIndexOfCoverRegionRight) || !_cursor.isNull(_cursorIndexOfCoverRegionTop) || !_cursor.isNull(_cursorIndexOfCoverRegionBottom)) {
                    _tmpCoverRegion = new Region();
                    _tmpCoverRegion.left = _cursor.getFloat(_cursorIndexOfCoverRegionLeft);
                    _tmpCoverRegion.right = _cursor.getFloat(_cursorIndexOfCoverRegionRight);
                    _tmpCoverRegion.top = _cursor.getFloat(_cursorIndexOfCoverRegionTop);
                    _tmpCoverRegion.bottom = _cursor.getFloat(_cursorIndexOfCoverRegionBottom);
                }
                ClusterCenter _tmpCenter = null;
                if (!_cursor.isNull(_cursorIndexOfCenter)) {
                    // The blob is unpacked back into the float array the adapters wrote and
                    // wrapped in a new ClusterCenter.
                    _tmpCenter = new ClusterCenter(this.__dataConverter.byteArrayToFloatArray(_cursor.getBlob(_cursorIndexOfCenter)));
                }
                DbCluster _result2 = new DbCluster();
                _result2.id = _cursor.getLong(_cursorIndexOfId);
                _result2.coverFaceId = _cursor.getLong(_cursorIndexOfCoverFaceId);
                _result2.coverAssetId = _cursor.getString(_cursorIndexOfCoverAssetId);
                _result2.coverUri = _cursor.getString(_cursorIndexOfCoverUri);
                _result2.coverRegion = _tmpCoverRegion;
                _result2.center = _tmpCenter;
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DbCluster> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbCluster", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCoverFaceId = _cursor.getColumnIndexOrThrow("coverFaceId");
            int _cursorIndexOfCoverAssetId = _cursor.getColumnIndexOrThrow("coverAssetId");
            int _cursorIndexOfCoverUri = _cursor.getColumnIndexOrThrow("coverUri");
            int _cursorIndexOfCoverRegionLeft = _cursor.getColumnIndexOrThrow("left");
            int _cursorIndexOfCoverRegionRight = _cursor.getColumnIndexOrThrow("right");
            int _cursorIndexOfCoverRegionTop = _cursor.getColumnIndexOrThrow("top");
            int _cursorIndexOfCoverRegionBottom = _cursor.getColumnIndexOrThrow("bottom");
            int _cursorIndexOfCenter = _cursor.getColumnIndexOrThrow("center");
            // Sizing the list from getCount avoids regrowth, and an empty table gives an empty
            // list rather than null.
            List<DbCluster> _result = new ArrayList<>(_cursor.getCount());
            // Each row is rebuilt with the same rules as in get: an optional Region from the four
            // edge columns and an optional ClusterCenter from the blob.
            while (_cursor.moveToNext()) {
                Region _tmpCoverRegion = null;
                if (!_cursor.isNull(_cursorIndexOfCoverRegionLeft) || !_cursor.isNull(_cursorIndexOfCoverRegionRight) || !_cursor.isNull(_cursorIndexOfCoverRegionTop) || !_cursor.isNull(_cursorIndexOfCoverRegionBottom)) {
                    _tmpCoverRegion = new Region();
                    _tmpCoverRegion.left = _cursor.getFloat(_cursorIndexOfCoverRegionLeft);
                    _tmpCoverRegion.right = _cursor.getFloat(_cursorIndexOfCoverRegionRight);
                    _tmpCoverRegion.top = _cursor.getFloat(_cursorIndexOfCoverRegionTop);
                    _tmpCoverRegion.bottom = _cursor.getFloat(_cursorIndexOfCoverRegionBottom);
                }
                ClusterCenter _tmpCenter = null;
                if (!_cursor.isNull(_cursorIndexOfCenter)) {
                    _tmpCenter = new ClusterCenter(this.__dataConverter.byteArrayToFloatArray(_cursor.getBlob(_cursorIndexOfCenter)));
                }
                DbCluster _tmp = new DbCluster();
                _tmp.id = _cursor.getLong(_cursorIndexOfId);
                _tmp.coverFaceId = _cursor.getLong(_cursorIndexOfCoverFaceId);
                _tmp.coverAssetId = _cursor.getString(_cursorIndexOfCoverAssetId);
                _tmp.coverUri = _cursor.getString(_cursorIndexOfCoverUri);
                _tmp.coverRegion = _tmpCoverRegion;
                _tmp.center = _tmpCenter;
                _result.add(_tmp);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DBCLUSTER", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // COUNT(*) returns one row even for an empty table, and the fallback 0 covers a cursor
            // without any row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int maxId() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM DbCluster", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Reads MAX(id) from the first column of the single result row as an int, with 0 when
            // the cursor has no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getFaceId(long clusterId) {
        List<Long> _result;
        // The inner join returns face ids only for a cluster id present in DbCluster, so faces
        // linked to a cluster that has no row there yield an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DBFACECLUSTER.faceId FROM DbCluster INNER JOIN DBFACECLUSTER ON id=clusterId WHERE clusterId=?", 1);
        _statement.bindLong(1, clusterId);
        Cursor _cursor = this.__db.query(_statement);
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Long _item = null;
                // A NULL faceId is kept as a null entry rather than skipped, so the list has one
                // element per joined row.
                if (!_cursor.isNull(0)) {
                    _item = Long.valueOf(_cursor.getLong(0));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<Integer> getChange() {
        // The query is acquired once here and shared by every re-run of the callable below, so it
        // must not be released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DbCluster", 0);
        // RxRoom re-runs the callable whenever Room's invalidation tracker reports a change to the
        // DbCluster table, and emits the new count each time.
        return RxRoom.createFlowable(this.__db, new String[]{"DbCluster"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result;
                Cursor _cursor = ClusterDao_Impl.this.__db.query(_statement);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                            return _result;
                        }
                    }
                    _result = null;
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

}
