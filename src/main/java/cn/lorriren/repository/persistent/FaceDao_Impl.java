/*
 * Persists face records to a single SQLite table through Room and reads them back as DbFace
 * objects. Writes go through two adapters built once in the constructor, one for inserts and one
 * for deletes by faceId, and each write runs inside its own transaction. Reads build a
 * RoomSQLiteQuery, bind arguments, walk the Cursor and rebuild each row, turning the data blob
 * into a DbFaceFeature and the four edge columns into a Region. Every query shares the one
 * RoomDatabase handle, and each read closes its cursor and releases its statement in a finally
 * block. getAllOb returns a Flowable that re-runs its count query when the DbFace table changes.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.lorriren.domain.people.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FaceDao_Impl extends FaceDao {
  /**
   * Shared by both adapters and every query, so all reads and writes in this class go through one
   * connection source and one transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by insert and insertAll; Room reuses the compiled
   * INSERT statement from one call to the next.
   */
  private final EntityInsertionAdapter<DbFace> __insertionAdapterOfDbFace;

  /**
   * Used only by delete; it binds nothing but faceId, so the other fields of the passed DbFace
   * play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DbFace> __deletionAdapterOfDbFace;

  public FaceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapters must be built here, after __db is set, because each one needs the database to
    // compile its statement.
    this.__insertionAdapterOfDbFace = new EntityInsertionAdapter<DbFace>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a table constraint is skipped silently rather than
        // failing the batch, so an insert can return normally even though some faces were not
        // written.
        return "INSERT OR IGNORE INTO `DbFace`(`faceId`,`asset_id`,`videoFrame`,`yaw`,`pitch`,`roll`,`realFaceProb`,`quality`,`happyScore`,`data`,`left`,`right`,`top`,`bottom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbFace value) {
        // Placeholder indexes are 1-based and must follow the column order in the INSERT text
        // above; faceId is 1 and bottom is 14, and moving a column in one place but not the other
        // shifts every value after it.
        stmt.bindLong(1, value.faceId);
        // A null assetId is stored as SQL NULL, and getFacesByAssetId cannot find such a row later
        // because asset_id = NULL is never true in SQL.
        if (value.assetId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.assetId);
        }
        stmt.bindLong(3, value.videoFrame);
        stmt.bindDouble(4, value.yaw);
        stmt.bindDouble(5, value.pitch);
        stmt.bindDouble(6, value.roll);
        stmt.bindDouble(7, value.realFaceProb);
        stmt.bindDouble(8, value.quality);
        stmt.bindDouble(9, value.happyScore);
        // A missing feature and a feature whose data is null are both stored as NULL. On read a
        // NULL blob gives a null faceFeature, so a DbFaceFeature holding null data comes back as
        // null and not as an empty feature.
        if (value.faceFeature != null) {
          if (value.faceFeature.data == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindBlob(10, value.faceFeature.data);
          }
        } else {
          stmt.bindNull(10);
        }
        // The Region is flattened into four columns, and a null Region writes all four as NULL
        // together. The readers rebuild a Region unless all four are NULL, so this round-trips to
        // null.
        if (value.region != null) {
          stmt.bindDouble(11, value.region.left);
          stmt.bindDouble(12, value.region.right);
          stmt.bindDouble(13, value.region.top);
          stmt.bindDouble(14, value.region.bottom);
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfDbFace = new EntityDeletionOrUpdateAdapter<DbFace>(__db) {
      @Override
      public String createQuery() {
        // Matches on faceId alone. If no row has that id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `DbFace` WHERE `faceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbFace value) {
        stmt.bindLong(1, value.faceId);
      }
    };
  }

  @Override
  public void insert(final List<DbFace> faces) {
    // Wrapping the batch in one transaction makes the whole list commit or roll back together and
    // avoids a separate commit for each row.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing but still opens and commits an empty transaction.
      __insertionAdapterOfDbFace.insert(faces);
      // Marked successful only after every row is inserted. If the adapter throws, this line is
      // skipped and endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed even when the insert throws; leaving it out
      // would keep the database locked in an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final DbFace... faces) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert, but for a varargs array; insertAll() with no arguments
      // commits an empty transaction.
      __insertionAdapterOfDbFace.insert(faces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DbFace faces) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but delete discards it, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfDbFace.handle(faces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(*) always returns exactly one row, so the else branch below is only a fallback for a
    // cursor that has no rows.
    final String _sql = "SELECT COUNT(*) FROM DBFACE";
    // Acquired from Room's shared pool with zero arguments; the finally block must release it so
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // For example, with three stored faces the cursor holds one row whose first column is 3, and
      // 3 is returned.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement is never
      // handed out while a cursor still uses it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFace> getFaces(final long[] faceIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time with one ? for each id; for faceIds {4, 9} the SQL becomes
    // SELECT * FROM DBFACE WHERE faceId in (?,?).
    _stringBuilder.append("SELECT * FROM DBFACE WHERE faceId in (");
    final int _inputSize = faceIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, or the binds below would write
    // past the statement's argument slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1, matching the placeholders one to one.
    for (long _item : faceIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Rows come back in whatever order the database returns them, not in the order of faceIds. Ids
    // with no row are left out, and an id listed twice still matches each row only once.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once per query instead of by position, since SELECT * column
      // order follows the table definition. A missing column throws before any row is read.
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      // Sized from the row count, so an id list that matches nothing gives an empty list, never
      // null.
      final List<DbFace> _result = new ArrayList<DbFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFaceFeature _tmpFaceFeature;
        // A non-null blob becomes a new DbFaceFeature holding that byte array; a NULL blob leaves
        // faceFeature null.
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        // A Region is built unless all four edge columns are NULL, which mirrors bind writing all
        // four together. A row with only some of them NULL still gets a Region.
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        final DbFace _item_1;
        _item_1 = new DbFace();
        // Every scalar column is copied onto a fresh DbFace, then the rebuilt feature and region
        // are attached last.
        _item_1.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item_1.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item_1.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _item_1.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _item_1.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _item_1.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _item_1.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _item_1.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _item_1.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _item_1.faceFeature = _tmpFaceFeature;
        _item_1.region = _tmpRegion;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFace> getFacesByAssetId(final String assetId) {
    // Same row mapping as getFaces, filtered by one asset id; with no matching rows the result is
    // an empty list.
    final String _sql = "SELECT * FROM DBFACE WHERE asset_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null assetId is bound as NULL, and since = NULL matches no row in SQL, the call then
    // returns an empty list.
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      final List<DbFace> _result = new ArrayList<DbFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFaceFeature _tmpFaceFeature;
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        final DbFace _item;
        _item = new DbFace();
        _item.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _item.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _item.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _item.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _item.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _item.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _item.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _item.faceFeature = _tmpFaceFeature;
        _item.region = _tmpRegion;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbFace getFace(final long faceId) {
    // Looks up a single row by faceId and reads only the first row of the cursor.
    final String _sql = "SELECT * FROM DbFace WHERE faceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, faceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      final DbFace _result;
      // When no row has this faceId, moveToFirst fails and the method returns null instead of
      // throwing, so callers must check for null.
      if (_cursor.moveToFirst()) {
        final DbFaceFeature _tmpFaceFeature;
        // Same blob-to-feature and edge-columns-to-Region rules as the list readers.
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        _result = new DbFace();
        _result.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _result.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _result.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _result.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _result.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _result.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _result.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _result.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _result.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _result.faceFeature = _tmpFaceFeature;
        _result.region = _tmpRegion;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFace> getFacesByAssetIds(final List<String> assetIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Works like getFaces but matches on asset_id; for assetIds ["a", "b"] the SQL ends in
    // asset_id in (?,?), and every face of either asset is returned.
    _stringBuilder.append("SELECT * FROM DBFACE WHERE asset_id in (");
    final int _inputSize = assetIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each entry takes the next placeholder. A null entry binds NULL, which matches no row, so it
    // adds nothing to the result.
    for (String _item : assetIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      final List<DbFace> _result = new ArrayList<DbFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFaceFeature _tmpFaceFeature;
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        final DbFace _item_1;
        _item_1 = new DbFace();
        _item_1.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item_1.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item_1.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _item_1.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _item_1.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _item_1.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _item_1.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _item_1.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _item_1.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _item_1.faceFeature = _tmpFaceFeature;
        _item_1.region = _tmpRegion;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFace> get(final int offset) {
    // The LEFT JOIN keeps faces whose asset_id has no DBASSET row. Their generatedAt is NULL, and
    // because SQLite sorts NULL as the smallest value, under DESC they come after every dated
    // face.
    final String _sql = "SELECT DbFace.* FROM DbFace LEFT JOIN DBASSET ON DbFace.asset_id=DBASSET.uid ORDER BY DBASSET.generatedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument fills the LIMIT placeholder, so it caps how many rows come back; passing 20
    // returns at most the 20 faces whose assets have the latest generatedAt.
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      // DbFace.* limits the columns to the face table, so these names resolve to DbFace columns
      // and not to joined DBASSET columns.
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      final List<DbFace> _result = new ArrayList<DbFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFaceFeature _tmpFaceFeature;
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        final DbFace _item;
        _item = new DbFace();
        _item.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _item.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _item.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _item.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _item.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _item.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _item.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _item.faceFeature = _tmpFaceFeature;
        _item.region = _tmpRegion;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFace> getAll() {
    // Loads the whole table into memory in one list, using the same mapping as the other list
    // readers.
    final String _sql = "SELECT * FROM DbFace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("asset_id");
      final int _cursorIndexOfVideoFrame = _cursor.getColumnIndexOrThrow("videoFrame");
      final int _cursorIndexOfYaw = _cursor.getColumnIndexOrThrow("yaw");
      final int _cursorIndexOfPitch = _cursor.getColumnIndexOrThrow("pitch");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfRealFaceProb = _cursor.getColumnIndexOrThrow("realFaceProb");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfHappyScore = _cursor.getColumnIndexOrThrow("happyScore");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("bottom");
      final List<DbFace> _result = new ArrayList<DbFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFaceFeature _tmpFaceFeature;
        if (!(_cursor.isNull(_cursorIndexOfData))) {
          _tmpFaceFeature = new DbFaceFeature();
          _tmpFaceFeature.data = _cursor.getBlob(_cursorIndexOfData);
        } else {
          _tmpFaceFeature = null;
        }
        final Region _tmpRegion;
        if (!(_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfBottom))) {
          _tmpRegion = new Region();
          _tmpRegion.left = _cursor.getFloat(_cursorIndexOfLeft);
          _tmpRegion.right = _cursor.getFloat(_cursorIndexOfRight);
          _tmpRegion.top = _cursor.getFloat(_cursorIndexOfTop);
          _tmpRegion.bottom = _cursor.getFloat(_cursorIndexOfBottom);
        } else {
          _tmpRegion = null;
        }
        final DbFace _item;
        _item = new DbFace();
        _item.faceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item.videoFrame = _cursor.getInt(_cursorIndexOfVideoFrame);
        _item.yaw = _cursor.getFloat(_cursorIndexOfYaw);
        _item.pitch = _cursor.getFloat(_cursorIndexOfPitch);
        _item.roll = _cursor.getFloat(_cursorIndexOfRoll);
        _item.realFaceProb = _cursor.getFloat(_cursorIndexOfRealFaceProb);
        _item.quality = _cursor.getFloat(_cursorIndexOfQuality);
        _item.happyScore = _cursor.getFloat(_cursorIndexOfHappyScore);
        _item.faceFeature = _tmpFaceFeature;
        _item.region = _tmpRegion;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Flowable<Integer> getAllOb() {
    // A count query like count(), but its result is wrapped in a stream instead of being returned
    // once.
    final String _sql = "SELECT Count(*) FROM DbFace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the Callable each time the DbFace table named here is changed, so subscribers
    // get a fresh count after inserts and deletes.
    return RxRoom.createFlowable(__db, new String[]{"DbFace"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() {
        // The cursor is closed after each run, but the statement is kept for the next table
        // change.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) does not yield NULL, so this branch and the empty-cursor branch below only
            // guard against a missing value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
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
    });
  }

  /**
   * Returns one asset_id for each matching face row.
   */
  @Override
  public List<String> getAssetIdsbyFaceIds(final List<Long> faceIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only asset_id is selected, so the cursor has a single column, which is read at index 0
    // below.
    _stringBuilder.append("SELECT asset_id FROM DBFACE WHERE faceId in (");
    final int _inputSize = faceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The list is boxed, so each entry is checked for null before binding; a null id binds NULL
    // and matches nothing.
    for (Long _item : faceIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // If several faces share an asset, its id appears once per face, so for two faces of asset
      // "a" the list is ["a", "a"]. A face with a NULL asset_id adds a null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closed and released in the same order as the other readers, even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
