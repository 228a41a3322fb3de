/*
 * Stores and reads DbAssetExtra rows in the DbAssetExtra table through Room, implementing
 * AssetExtraDao. The constructor builds two insertion adapters and one shared update statement.
 * The adapters differ only in their conflict clause, replace or ignore, and the statement sets
 * similarId to 0 on every row. The write methods run these inside a database transaction. The read
 * methods bind asset ids into a pooled query, look up each column index by name once, and copy
 * each cursor row into a new DbAssetExtra, turning 0/1 integers back into booleans. Cursors and
 * pooled queries are closed or released in finally blocks, so an exception while reading does not
 * leak them.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class AssetExtraDao_Impl implements AssetExtraDao {
  /**
   * Database that every statement here is compiled against, and whose transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for both insert methods. Its INSERT OR REPLACE deletes any row that clashes on a
   * uniqueness constraint and writes the new one in its place.
   */
  private final EntityInsertionAdapter<DbAssetExtra> __insertionAdapterOfDbAssetExtra;

  /**
   * Adapter used only by insertOnConflictIgnore. Its INSERT OR IGNORE leaves an existing clashing
   * row untouched and inserts nothing.
   */
  private final EntityInsertionAdapter<DbAssetExtra> __insertionAdapterOfDbAssetExtra_1;

  /**
   * One compiled UPDATE reused across calls to resetAllSimilarId. It must be acquired before use
   * and released afterwards so that the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllSimilarId;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until a DAO method is called.
   */
  public AssetExtraDao_Impl(RoomDatabase __db2) {
    this.__db = __db2;
    this.__insertionAdapterOfDbAssetExtra = new EntityInsertionAdapter<DbAssetExtra>(__db2) {
      @Override
      public String createQuery() {
        // Twenty-one columns and twenty-one placeholders. bind fills them by 1-based position, so
        // adding or reordering a column means changing this list and every index in bind together.
        return "INSERT OR REPLACE INTO `DbAssetExtra`(`assetId`,`faceScore`,`qualityScore`,`sharpnessScore`,`totalScore`,`meaninglessScore`,`isPorn`,`hasBigBrother`,`internalAsset`,`similarId`,`manufacturer`,`model`,`fNumber`,`exposureTime`,`iso`,`focalLength`,`flash`,`sourcePath`,`creator`,`cloudFaceFeatureVersion`,`cloudC1Version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAssetExtra value) {
        // Nullable strings are bound as SQL NULL rather than passed to bindString. The same check
        // guards manufacturer, model, exposureTime and sourcePath.
        if (value.assetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.assetId);
        }
        stmt.bindDouble(2, value.faceScore);
        stmt.bindDouble(3, value.qualityScore);
        stmt.bindDouble(4, value.sharpnessScore);
        stmt.bindDouble(5, value.totalScore);
        stmt.bindDouble(6, value.meaninglessScore);
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers below map any nonzero value back to true.
        _tmp = value.isPorn ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasBigBrother ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.internalAsset ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // This is the same column that updateSimilarId and resetAllSimilarId rewrite in bulk.
        stmt.bindLong(10, value.similarId);
        if (value.manufacturer == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.manufacturer);
        }
        if (value.model == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.model);
        }
        stmt.bindDouble(13, value.fNumber);
        if (value.exposureTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.exposureTime);
        }
        stmt.bindLong(15, value.iso);
        stmt.bindDouble(16, value.focalLength);
        stmt.bindDouble(17, value.flash);
        if (value.sourcePath == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sourcePath);
        }
        stmt.bindLong(19, value.creator);
        stmt.bindLong(20, value.cloudFaceFeatureVersion);
        stmt.bindLong(21, value.cloudC1Version);
      }
    };
    // Binds exactly like the adapter above; only the conflict clause in its SQL differs, so any
    // column change must be made in both.
    this.__insertionAdapterOfDbAssetExtra_1 = new EntityInsertionAdapter<DbAssetExtra>(__db2) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DbAssetExtra`(`assetId`,`faceScore`,`qualityScore`,`sharpnessScore`,`totalScore`,`meaninglessScore`,`isPorn`,`hasBigBrother`,`internalAsset`,`similarId`,`manufacturer`,`model`,`fNumber`,`exposureTime`,`iso`,`focalLength`,`flash`,`sourcePath`,`creator`,`cloudFaceFeatureVersion`,`cloudC1Version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAssetExtra value) {
        if (value.assetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.assetId);
        }
        stmt.bindDouble(2, value.faceScore);
        stmt.bindDouble(3, value.qualityScore);
        stmt.bindDouble(4, value.sharpnessScore);
        stmt.bindDouble(5, value.totalScore);
        stmt.bindDouble(6, value.meaninglessScore);
        final int _tmp;
        _tmp = value.isPorn ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasBigBrother ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.internalAsset ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.similarId);
        if (value.manufacturer == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.manufacturer);
        }
        if (value.model == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.model);
        }
        stmt.bindDouble(13, value.fNumber);
        if (value.exposureTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.exposureTime);
        }
        stmt.bindLong(15, value.iso);
        stmt.bindDouble(16, value.focalLength);
        stmt.bindDouble(17, value.flash);
        if (value.sourcePath == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sourcePath);
        }
        stmt.bindLong(19, value.creator);
        stmt.bindLong(20, value.cloudFaceFeatureVersion);
        stmt.bindLong(21, value.cloudC1Version);
      }
    };
    this.__preparedStmtOfResetAllSimilarId = new SharedSQLiteStatement(__db2) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row gets similarId 0. executeUpdateDelete then
        // reports how many rows that touched.
        final String _query = "UPDATE DBASSETEXTRA SET similarId=0";
        return _query;
      }
    };
  }

  @Override
  public long insert(DbAssetExtra dbAssetExtra) {
    // The insert runs in its own transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    this.__db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written.
      long _result = this.__insertionAdapterOfDbAssetExtra.insertAndReturnId(dbAssetExtra);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<DbAssetExtra> dbAssetExtras) {
    this.__db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure on any element rolls back the whole
      // list. The returned ids follow the order of the input list.
      List<Long> _result = this.__insertionAdapterOfDbAssetExtra.insertAndReturnIdsList(dbAssetExtras);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long insertOnConflictIgnore(DbAssetExtra dbAssetExtra) {
    this.__db.beginTransaction();
    try {
      // When a conflict causes the row to be ignored, nothing is inserted and the returned id is
      // -1 instead of a row id.
      long _result = this.__insertionAdapterOfDbAssetExtra_1.insertAndReturnId(dbAssetExtra);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateSimilarId(List<String> assetIdList, int similarId) {
    // The IN list gets one placeholder per id, so the SQL text depends on the list size and is
    // compiled afresh on every call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE DBASSETEXTRA SET similarId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE assetId in (");
    // Example: ids [a, b, c] with similarId 5 produce UPDATE DBASSETEXTRA SET similarId=? WHERE
    // assetId in (?,?,?). The value 5 is bound at position 1, and a, b and c at positions 2, 3 and
    // 4.
    StringUtil.appendPlaceholders(_stringBuilder, assetIdList.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, similarId);
    // Ids start at position 2 because position 1 holds similarId.
    _argIndex = 2;
    for (String _item : assetIdList) {
      // A null id is bound as NULL, which an IN comparison never matches, so it updates no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction starts; only its execution runs
    // inside the transaction.
    this.__db.beginTransaction();
    try {
      // The result is the number of rows changed. It can be smaller than the list size, for
      // example when ids repeat or have no row.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int resetAllSimilarId() {
    // acquire hands back the shared compiled statement. The release in finally returns it after
    // the transaction ends, even if the update throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfResetAllSimilarId.acquire();
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfResetAllSimilarId.release(_stmt);
    }
  }

  @Override
  public DbAssetExtra get(String assetId) {
    // The id is compared with =, so a null assetId bound as NULL matches no row and the method
    // returns null.
    final String _sql = "SELECT * FROM DBASSETEXTRA WHERE DBASSETEXTRA.assetId=?";
    // Takes a pooled query object with room for one argument. It must be released once the cursor
    // is closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    // The query runs immediately and returns a cursor that the finally block must close.
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Column positions are looked up by name once before reading, so the table's column order
      // does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
      final int _cursorIndexOfFaceScore = _cursor.getColumnIndexOrThrow("faceScore");
      final int _cursorIndexOfQualityScore = _cursor.getColumnIndexOrThrow("qualityScore");
      final int _cursorIndexOfSharpnessScore = _cursor.getColumnIndexOrThrow("sharpnessScore");
      final int _cursorIndexOfTotalScore = _cursor.getColumnIndexOrThrow("totalScore");
      final int _cursorIndexOfMeaninglessScore = _cursor.getColumnIndexOrThrow("meaninglessScore");
      final int _cursorIndexOfIsPorn = _cursor.getColumnIndexOrThrow("isPorn");
      final int _cursorIndexOfHasBigBrother = _cursor.getColumnIndexOrThrow("hasBigBrother");
      final int _cursorIndexOfInternalAsset = _cursor.getColumnIndexOrThrow("internalAsset");
      final int _cursorIndexOfSimilarId = _cursor.getColumnIndexOrThrow("similarId");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfFNumber = _cursor.getColumnIndexOrThrow("fNumber");
      final int _cursorIndexOfExposureTime = _cursor.getColumnIndexOrThrow("exposureTime");
      final int _cursorIndexOfIso = _cursor.getColumnIndexOrThrow("iso");
      final int _cursorIndexOfFocalLength = _cursor.getColumnIndexOrThrow("focalLength");
      final int _cursorIndexOfFlash = _cursor.getColumnIndexOrThrow("flash");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("sourcePath");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCloudFaceFeatureVersion = _cursor.getColumnIndexOrThrow("cloudFaceFeatureVersion");
      final int _cursorIndexOfCloudC1Version = _cursor.getColumnIndexOrThrow("cloudC1Version");
      final DbAssetExtra _result;
      // Only the first row is read. When the query finds nothing, the result is null rather than
      // an empty object.
      if (_cursor.moveToFirst()) {
        _result = new DbAssetExtra();
        _result.assetId = _cursor.getString(_cursorIndexOfAssetId);
        // The five scores are read as floats, while fNumber, focalLength and flash below are read
        // as doubles.
        _result.faceScore = _cursor.getFloat(_cursorIndexOfFaceScore);
        _result.qualityScore = _cursor.getFloat(_cursorIndexOfQualityScore);
        _result.sharpnessScore = _cursor.getFloat(_cursorIndexOfSharpnessScore);
        _result.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _result.meaninglessScore = _cursor.getFloat(_cursorIndexOfMeaninglessScore);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPorn);
        // Any nonzero integer counts as true, the inverse of the 1/0 written by the insertion
        // adapters.
        _result.isPorn = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBigBrother);
        _result.hasBigBrother = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInternalAsset);
        _result.internalAsset = _tmp_2 != 0;
        // A row cleared by resetAllSimilarId reads back here as 0.
        _result.similarId = _cursor.getInt(_cursorIndexOfSimilarId);
        _result.manufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _result.model = _cursor.getString(_cursorIndexOfModel);
        _result.fNumber = _cursor.getDouble(_cursorIndexOfFNumber);
        _result.exposureTime = _cursor.getString(_cursorIndexOfExposureTime);
        _result.iso = _cursor.getLong(_cursorIndexOfIso);
        _result.focalLength = _cursor.getDouble(_cursorIndexOfFocalLength);
        _result.flash = _cursor.getDouble(_cursorIndexOfFlash);
        _result.sourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        _result.creator = _cursor.getLong(_cursorIndexOfCreator);
        _result.cloudFaceFeatureVersion = _cursor.getInt(_cursorIndexOfCloudFaceFeatureVersion);
        _result.cloudC1Version = _cursor.getInt(_cursorIndexOfCloudC1Version);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, because a released query object
      // can be handed to another call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbAssetExtra> getBatch(List<String> assetIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same pattern as updateSimilarId: one placeholder per id. For example, two ids give in (?,?)
    // and an argument count of 2.
    _stringBuilder.append("SELECT * FROM DBASSETEXTRA WHERE DBASSETEXTRA.assetId in (");
    final int _inputSize = assetIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because no fixed arguments precede them.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : assetIdList) {
      // Null ids are bound as NULL and never match, so they produce no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
      final int _cursorIndexOfFaceScore = _cursor.getColumnIndexOrThrow("faceScore");
      final int _cursorIndexOfQualityScore = _cursor.getColumnIndexOrThrow("qualityScore");
      final int _cursorIndexOfSharpnessScore = _cursor.getColumnIndexOrThrow("sharpnessScore");
      final int _cursorIndexOfTotalScore = _cursor.getColumnIndexOrThrow("totalScore");
      final int _cursorIndexOfMeaninglessScore = _cursor.getColumnIndexOrThrow("meaninglessScore");
      final int _cursorIndexOfIsPorn = _cursor.getColumnIndexOrThrow("isPorn");
      final int _cursorIndexOfHasBigBrother = _cursor.getColumnIndexOrThrow("hasBigBrother");
      final int _cursorIndexOfInternalAsset = _cursor.getColumnIndexOrThrow("internalAsset");
      final int _cursorIndexOfSimilarId = _cursor.getColumnIndexOrThrow("similarId");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfFNumber = _cursor.getColumnIndexOrThrow("fNumber");
      final int _cursorIndexOfExposureTime = _cursor.getColumnIndexOrThrow("exposureTime");
      final int _cursorIndexOfIso = _cursor.getColumnIndexOrThrow("iso");
      final int _cursorIndexOfFocalLength = _cursor.getColumnIndexOrThrow("focalLength");
      final int _cursorIndexOfFlash = _cursor.getColumnIndexOrThrow("flash");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("sourcePath");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCloudFaceFeatureVersion = _cursor.getColumnIndexOrThrow("cloudFaceFeatureVersion");
      final int _cursorIndexOfCloudC1Version = _cursor.getColumnIndexOrThrow("cloudC1Version");
      // The list is presized to the cursor's row count. With no ORDER BY, rows arrive in whatever
      // order SQLite returns them. Ids without a row are simply absent, and an id repeated in the
      // input still yields its row only once.
      final List<DbAssetExtra> _result = new ArrayList<DbAssetExtra>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits every row. An empty result
      // gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final DbAssetExtra _item_1;
        _item_1 = new DbAssetExtra();
        _item_1.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item_1.faceScore = _cursor.getFloat(_cursorIndexOfFaceScore);
        _item_1.qualityScore = _cursor.getFloat(_cursorIndexOfQualityScore);
        _item_1.sharpnessScore = _cursor.getFloat(_cursorIndexOfSharpnessScore);
        _item_1.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item_1.meaninglessScore = _cursor.getFloat(_cursorIndexOfMeaninglessScore);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPorn);
        _item_1.isPorn = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBigBrother);
        _item_1.hasBigBrother = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInternalAsset);
        _item_1.internalAsset = _tmp_2 != 0;
        _item_1.similarId = _cursor.getInt(_cursorIndexOfSimilarId);
        _item_1.manufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _item_1.model = _cursor.getString(_cursorIndexOfModel);
        _item_1.fNumber = _cursor.getDouble(_cursorIndexOfFNumber);
        _item_1.exposureTime = _cursor.getString(_cursorIndexOfExposureTime);
        _item_1.iso = _cursor.getLong(_cursorIndexOfIso);
        _item_1.focalLength = _cursor.getDouble(_cursorIndexOfFocalLength);
        _item_1.flash = _cursor.getDouble(_cursorIndexOfFlash);
        _item_1.sourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        _item_1.creator = _cursor.getLong(_cursorIndexOfCreator);
        _item_1.cloudFaceFeatureVersion = _cursor.getInt(_cursorIndexOfCloudFaceFeatureVersion);
        _item_1.cloudC1Version = _cursor.getInt(_cursorIndexOfCloudC1Version);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbAssetExtra> getAll() {
    // No filter and no ORDER BY: every row in the table, in the order SQLite returns them.
    final String _sql = "SELECT * FROM DBASSETEXTRA";
    // The query takes zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
      final int _cursorIndexOfFaceScore = _cursor.getColumnIndexOrThrow("faceScore");
      final int _cursorIndexOfQualityScore = _cursor.getColumnIndexOrThrow("qualityScore");
      final int _cursorIndexOfSharpnessScore = _cursor.getColumnIndexOrThrow("sharpnessScore");
      final int _cursorIndexOfTotalScore = _cursor.getColumnIndexOrThrow("totalScore");
      final int _cursorIndexOfMeaninglessScore = _cursor.getColumnIndexOrThrow("meaninglessScore");
      final int _cursorIndexOfIsPorn = _cursor.getColumnIndexOrThrow("isPorn");
      final int _cursorIndexOfHasBigBrother = _cursor.getColumnIndexOrThrow("hasBigBrother");
      final int _cursorIndexOfInternalAsset = _cursor.getColumnIndexOrThrow("internalAsset");
      final int _cursorIndexOfSimilarId = _cursor.getColumnIndexOrThrow("similarId");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfFNumber = _cursor.getColumnIndexOrThrow("fNumber");
      final int _cursorIndexOfExposureTime = _cursor.getColumnIndexOrThrow("exposureTime");
      final int _cursorIndexOfIso = _cursor.getColumnIndexOrThrow("iso");
      final int _cursorIndexOfFocalLength = _cursor.getColumnIndexOrThrow("focalLength");
      final int _cursorIndexOfFlash = _cursor.getColumnIndexOrThrow("flash");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("sourcePath");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCloudFaceFeatureVersion = _cursor.getColumnIndexOrThrow("cloudFaceFeatureVersion");
      final int _cursorIndexOfCloudC1Version = _cursor.getColumnIndexOrThrow("cloudC1Version");
      // An empty table yields an empty list rather than null.
      final List<DbAssetExtra> _result = new ArrayList<DbAssetExtra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbAssetExtra _item;
        _item = new DbAssetExtra();
        _item.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item.faceScore = _cursor.getFloat(_cursorIndexOfFaceScore);
        _item.qualityScore = _cursor.getFloat(_cursorIndexOfQualityScore);
        _item.sharpnessScore = _cursor.getFloat(_cursorIndexOfSharpnessScore);
        _item.totalScore = _cursor.getFloat(_cursorIndexOfTotalScore);
        _item.meaninglessScore = _cursor.getFloat(_cursorIndexOfMeaninglessScore);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPorn);
        _item.isPorn = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBigBrother);
        _item.hasBigBrother = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInternalAsset);
        _item.internalAsset = _tmp_2 != 0;
        _item.similarId = _cursor.getInt(_cursorIndexOfSimilarId);
        _item.manufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _item.model = _cursor.getString(_cursorIndexOfModel);
        _item.fNumber = _cursor.getDouble(_cursorIndexOfFNumber);
        _item.exposureTime = _cursor.getString(_cursorIndexOfExposureTime);
        _item.iso = _cursor.getLong(_cursorIndexOfIso);
        _item.focalLength = _cursor.getDouble(_cursorIndexOfFocalLength);
        _item.flash = _cursor.getDouble(_cursorIndexOfFlash);
        _item.sourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        _item.creator = _cursor.getLong(_cursorIndexOfCreator);
        _item.cloudFaceFeatureVersion = _cursor.getInt(_cursorIndexOfCloudFaceFeatureVersion);
        _item.cloudC1Version = _cursor.getInt(_cursorIndexOfCloudC1Version);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
