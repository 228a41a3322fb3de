/*
 * Maintains the DbFileAssetMap table, which pairs a file path with an asset uid, and implements
 * FileAssetDao. Deletes and updates match rows by filePath, and the list delete removes several
 * paths in one statement. Lookups go either way, from a path to its row or from a uid to all its
 * paths, using pooled queries that are released in finally. Each write opens its own transaction,
 * so a multi-row call commits or rolls back as a unit.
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

public class FileAssetDao_AppDatabase_Impl implements FileAssetDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDbFileAssetMap;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDbFileAssetMap;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbFileAssetMap;

    public FileAssetDao_AppDatabase_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // OR IGNORE means that when an insert would break a uniqueness constraint, the existing
        // row is kept unchanged and the new one is dropped without an error.
        this.__insertionAdapterOfDbFileAssetMap = new EntityInsertionAdapter<DbFileAssetMap>(roomDatabase) {

            public String createQuery() {
                return "INSERT OR IGNORE INTO `DbFileAssetMap`(`filePath`,`assetUid`) VALUES (?,?)";
            }

            // Both columns are nullable text. A null field is bound as SQL NULL because bindString
            // does not accept null.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbFileAssetMap dbFileAssetMap) {
                if (dbFileAssetMap.filePath == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dbFileAssetMap.filePath);
                }
                if (dbFileAssetMap.assetUid == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dbFileAssetMap.assetUid);
                }
            }
        };
        // Deletes by filePath only. A null path binds NULL, and "filePath = NULL" is never true in
        // SQL, so nothing is deleted.
        this.__deletionAdapterOfDbFileAssetMap = new EntityDeletionOrUpdateAdapter<DbFileAssetMap>(roomDatabase) {

            public String createQuery() {
                return "DELETE FROM `DbFileAssetMap` WHERE `filePath` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbFileAssetMap dbFileAssetMap) {
                if (dbFileAssetMap.filePath == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dbFileAssetMap.filePath);
                }
            }
        };
        this.__updateAdapterOfDbFileAssetMap = new EntityDeletionOrUpdateAdapter<DbFileAssetMap>(roomDatabase) {

            public String createQuery() {
                return "UPDATE OR ABORT `DbFileAssetMap` SET `filePath` = ?,`assetUid` = ? WHERE `filePath` = ?";
            }

            // Parameters 1 and 3 both take filePath, so the row is found by its current path and
            // only assetUid can change. Example: {filePath "a", assetUid "x"} sets the uid of the
            // "a" row to "x".
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbFileAssetMap dbFileAssetMap) {
                if (dbFileAssetMap.filePath == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dbFileAssetMap.filePath);
                }
                if (dbFileAssetMap.assetUid == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dbFileAssetMap.assetUid);
                }
                if (dbFileAssetMap.filePath == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dbFileAssetMap.filePath);
                }
            }
        };
    }

    /**
     * Inserts all given maps in one transaction; skipped conflicts do not stop the remaining rows.
     */
    public void insertAll(DbFileAssetMap... dbFileAssetMapArr) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbFileAssetMap.insert(dbFileAssetMapArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * An exception during the delete skips setTransactionSuccessful, so endTransaction rolls it
     * back.
     */
    public void delete(DbFileAssetMap dbFileAssetMap) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDbFileAssetMap.handle(dbFileAssetMap);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void update(DbFileAssetMap dbFileAssetMap) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbFileAssetMap.handle(dbFileAssetMap);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every mapping as fresh objects in no guaranteed order; an empty table gives an empty
     * list.
     */
    public List<DbFileAssetMap> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbFileAssetMap", 0);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("filePath");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("assetUid");
            ArrayList<DbFileAssetMap> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbFileAssetMap dbFileAssetMap = new DbFileAssetMap();
                dbFileAssetMap.filePath = query.getString(columnIndexOrThrow);
                dbFileAssetMap.assetUid = query.getString(columnIndexOrThrow2);
                arrayList.add(dbFileAssetMap);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Collects the filePath of each row whose assetUid equals str, reading position 0 because it
     * is the only selected column. A null str binds NULL, and since "= NULL" never matches, the
     * result is an empty list.
     */
    public List<String> getFilePath(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT filePath FROM DbFileAssetMap WHERE assetUid=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        Cursor query = this.__db.query(acquire);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the first row whose filePath equals str, or null when none matches, including when
     * str itself is null.
     */
    public DbFileAssetMap getByFile(String str) {
        DbFileAssetMap dbFileAssetMap;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbFileAssetMap WHERE filePath=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("filePath");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("assetUid");
            if (query.moveToFirst()) {
                dbFileAssetMap = new DbFileAssetMap();
                dbFileAssetMap.filePath = query.getString(columnIndexOrThrow);
                dbFileAssetMap.assetUid = query.getString(columnIndexOrThrow2);
            } else {
                dbFileAssetMap = null;
            }
            return dbFileAssetMap;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Deletes every row whose filePath is in the list, using one statement sized to list.size().
     * Example: two paths give "filePath in (?,?)" with the paths bound at 1 and 2. Null entries
     * bind NULL and match nothing.
     */
    public void delete(List<String> list) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM DbFileAssetMap WHERE filePath in (");
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        // Bind indexes start at 1 because no other parameter comes before the list in this
        // statement.
        int i = 1;
        for (String next : list) {
            if (next == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, next);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
