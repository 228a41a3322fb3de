/*
 * Implements CvRecordDao on top of a RoomDatabase, storing DbCvRecord objects as rows of the
 * DbCvRecord table. Writes go through two statement adapters that the constructor builds once.
 * insert and update each wrap their adapter call in a transaction. Reads build a RoomSQLiteQuery,
 * run it on the same database, copy each cursor row field by field into a new DbCvRecord and then
 * release the query. Booleans are stored as 1 and 0, and the seven columns are bound and read in
 * the same order as the entity's fields.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class CvRecordDao_Impl extends CvRecordDao {
    /**
     * Database used by every method; both adapters below are created against it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DbCvRecord> __insertionAdapterOfDbCvRecord;

    private final EntityDeletionOrUpdateAdapter<DbCvRecord> __updateAdapterOfDbCvRecord;

    public CvRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Shared by both insert overloads; INSERT OR REPLACE means a row that would break a
        // uniqueness constraint is deleted and replaced, so the insert does not fail.
        this.__insertionAdapterOfDbCvRecord = new EntityInsertionAdapter<DbCvRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbCvRecord`(`assetId`,`isBitmapDecodeNull`,`isPorn`,`isSimilarity`,`cloudFaceVersion`,`localFaceVersion`,`localC1Version`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCvRecord value) {
                // A null assetId is bound as SQL NULL rather than passed to bindString.
                if (value.assetId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.assetId);
                }
                // Booleans are stored as 1 or 0; the readers below treat any nonzero value as
                // true.
                stmt.bindLong(2, value.isBitmapDecodeNull ? 1L : 0L);
                stmt.bindLong(3, value.isPorn ? 1L : 0L);
                stmt.bindLong(4, value.isSimilarity ? 1L : 0L);
                stmt.bindLong(5, value.cloudFaceVersion);
                stmt.bindLong(6, value.localFaceVersion);
                stmt.bindLong(7, value.localC1Version);
            }
        };
        // Parameters 1 to 7 set every column and parameter 8 selects the row by assetId, so the
        // row rewritten is the one whose assetId equals the record's; OR REPLACE resolves a
        // uniqueness clash by replacing the other row.
        this.__updateAdapterOfDbCvRecord = new EntityDeletionOrUpdateAdapter<DbCvRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `DbCvRecord` SET `assetId` = ?,`isBitmapDecodeNull` = ?,`isPorn` = ?,`isSimilarity` = ?,`cloudFaceVersion` = ?,`localFaceVersion` = ?,`localC1Version` = ? WHERE `assetId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCvRecord value) {
                if (value.assetId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.assetId);
                }
                stmt.bindLong(2, value.isBitmapDecodeNull ? 1L : 0L);
                stmt.bindLong(3, value.isPorn ? 1L : 0L);
                stmt.bindLong(4, value.isSimilarity ? 1L : 0L);
                stmt.bindLong(5, value.cloudFaceVersion);
                stmt.bindLong(6, value.localFaceVersion);
                stmt.bindLong(7, value.localC1Version);
                // Parameter 8 feeds the WHERE clause; a null assetId binds NULL, and assetId =
                // NULL matches no row, so nothing is updated.
                if (value.assetId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.assetId);
                }
            }
        };
    }

    /**
     * setTransactionSuccessful is reached only if insertAndReturnId returns normally, so an
     * exception makes endTransaction roll back; the result is the rowid of the inserted or
     * replacing row.
     */
    @Override
    public long insert(DbCvRecord item) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDbCvRecord.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts every item in one transaction, so an exception rolls back the whole batch; the
     * result holds one rowid per item, in input order.
     */
    @Override
    public List<Long> insert(List<DbCvRecord> items) {
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfDbCvRecord.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the matching row inside a transaction; the count returned by handle is dropped, so
     * an item whose assetId matches no row passes without any error.
     */
    @Override
    public void update(DbCvRecord item) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDbCvRecord.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row whose assetId equals the argument, or null when there is none; a null
     * argument binds NULL, which equals nothing in SQL, so it also yields null.
     */
    @Override
    public DbCvRecord query(String assetId) {
        final String _sql = "SELECT * FROM DbCvRecord WHERE assetId = ?";
        // acquire takes a query object from Room's shared pool, sized for one argument; release in
        // the finally block returns it only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (assetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, assetId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // the table must have all seven columns for a read to succeed.
            final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
            final int _cursorIndexOfIsBitmapDecodeNull = _cursor.getColumnIndexOrThrow("isBitmapDecodeNull");
            final int _cursorIndexOfIsPorn = _cursor.getColumnIndexOrThrow("isPorn");
            final int _cursorIndexOfIsSimilarity = _cursor.getColumnIndexOrThrow("isSimilarity");
            final int _cursorIndexOfCloudFaceVersion = _cursor.getColumnIndexOrThrow("cloudFaceVersion");
            final int _cursorIndexOfLocalFaceVersion = _cursor.getColumnIndexOrThrow("localFaceVersion");
            final int _cursorIndexOfLocalC1Version = _cursor.getColumnIndexOrThrow("localC1Version");
            final DbCvRecord _result;
            // Only the first row is read; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new DbCvRecord();
                _result.assetId = _cursor.getString(_cursorIndexOfAssetId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBitmapDecodeNull);
                _result.isBitmapDecodeNull = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPorn);
                _result.isPorn = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSimilarity);
                _result.isSimilarity = _tmp_2 != 0;
                _result.cloudFaceVersion = _cursor.getInt(_cursorIndexOfCloudFaceVersion);
                _result.localFaceVersion = _cursor.getInt(_cursorIndexOfLocalFaceVersion);
                _result.localC1Version = _cursor.getInt(_cursorIndexOfLocalC1Version);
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
     * Fetches all rows whose assetId is in the list with a single IN query; there is no ORDER BY,
     * so the result order is whatever SQLite returns.
     */
    @Override
    public List<DbCvRecord> queryBatch(List<String> assetId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM DbCvRecord WHERE assetId in (");
        final int _inputSize = assetId.size();
        // Adds one placeholder per id: 3 ids give "in (?,?,?)" with 3 bound arguments, and an
        // empty list gives "in ()", which SQLite accepts and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are numbered from 1 in list order; null entries bind NULL and match nothing,
        // and a repeated id still returns its row once, because IN only tests membership.
        for (String _item : assetId) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
            final int _cursorIndexOfIsBitmapDecodeNull = _cursor.getColumnIndexOrThrow("isBitmapDecodeNull");
            final int _cursorIndexOfIsPorn = _cursor.getColumnIndexOrThrow("isPorn");
            final int _cursorIndexOfIsSimilarity = _cursor.getColumnIndexOrThrow("isSimilarity");
            final int _cursorIndexOfCloudFaceVersion = _cursor.getColumnIndexOrThrow("cloudFaceVersion");
            final int _cursorIndexOfLocalFaceVersion = _cursor.getColumnIndexOrThrow("localFaceVersion");
            final int _cursorIndexOfLocalC1Version = _cursor.getColumnIndexOrThrow("localC1Version");
            // Presized to the cursor's row count; one record is added per matched row.
            final List<DbCvRecord> _result = new ArrayList<DbCvRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbCvRecord _item_1;
                _item_1 = new DbCvRecord();
                _item_1.assetId = _cursor.getString(_cursorIndexOfAssetId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBitmapDecodeNull);
                _item_1.isBitmapDecodeNull = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPorn);
                _item_1.isPorn = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSimilarity);
                _item_1.isSimilarity = _tmp_2 != 0;
                _item_1.cloudFaceVersion = _cursor.getInt(_cursorIndexOfCloudFaceVersion);
                _item_1.localFaceVersion = _cursor.getInt(_cursorIndexOfLocalFaceVersion);
                _item_1.localC1Version = _cursor.getInt(_cursorIndexOfLocalC1Version);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
