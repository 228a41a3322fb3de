/*
 * Keeps face-to-cluster links in the DbFaceCluster table, one row per faceId/clusterId pair, and
 * implements the abstract FaceClusterRelationDao. Writes go through adapters and one shared
 * statement built in the constructor, and each runs inside its own transaction so a failing batch
 * rolls back whole. Reads look up rows by either column, borrowing a pooled query and closing the
 * cursor and releasing the query in finally. upsert delegates to the superclass implementation and
 * only adds the surrounding transaction.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class FaceClusterRelationDao_Impl extends FaceClusterRelationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDbFaceCluster;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbFaceCluster;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FaceClusterRelationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // OR IGNORE skips any pair that violates a uniqueness constraint without throwing, so
        // re-inserting an existing link does nothing.
        this.__insertionAdapterOfDbFaceCluster = new EntityInsertionAdapter<DbFaceCluster>(roomDatabase) {

            public String createQuery() {
                return "INSERT OR IGNORE INTO `DbFaceCluster`(`faceId`,`clusterId`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbFaceCluster dbFaceCluster) {
                supportSQLiteStatement.bindLong(1, dbFaceCluster.faceId);
                supportSQLiteStatement.bindLong(2, dbFaceCluster.clusterId);
            }
        };
        this.__updateAdapterOfDbFaceCluster = new EntityDeletionOrUpdateAdapter<DbFaceCluster>(roomDatabase) {

            public String createQuery() {
                return "UPDATE OR IGNORE `DbFaceCluster` SET `faceId` = ?,`clusterId` = ? WHERE `faceId` = ? AND `clusterId` = ?";
            }

            // SET and WHERE are bound from the same two fields, so this update never changes which
            // pair a row holds. It only touches a row whose faceId and clusterId both match.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbFaceCluster dbFaceCluster) {
                supportSQLiteStatement.bindLong(1, dbFaceCluster.faceId);
                supportSQLiteStatement.bindLong(2, dbFaceCluster.clusterId);
                supportSQLiteStatement.bindLong(3, dbFaceCluster.faceId);
                supportSQLiteStatement.bindLong(4, dbFaceCluster.clusterId);
            }
        };
        // Clears the whole table. SQLite table names are case-insensitive, so the upper-case name
        // still refers to DbFaceCluster.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DBFACECLUSTER";
            }
        };
    }

    @Override
    public void insert(DbFaceCluster... dbFaceClusterArr) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbFaceCluster.insert(dbFaceClusterArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(DbFaceCluster... dbFaceClusterArr) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbFaceCluster.handleMultiple(dbFaceClusterArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The compiled statement is borrowed before the transaction and handed back in finally
        // after endTransaction, so it returns to the shared slot even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<DbFaceCluster> getFaceIdsByClusterId(long j) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbFaceCluster WHERE clusterId=?", 1);
        acquire.bindLong(1, j);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("faceId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("clusterId");
            ArrayList<DbFaceCluster> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbFaceCluster dbFaceCluster = new DbFaceCluster();
                dbFaceCluster.faceId = query.getLong(columnIndexOrThrow);
                dbFaceCluster.clusterId = query.getLong(columnIndexOrThrow2);
                arrayList.add(dbFaceCluster);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public DbFaceCluster getClusterIdByFaceId(long j) {
        DbFaceCluster dbFaceCluster;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbFaceCluster WHERE faceId=?", 1);
        acquire.bindLong(1, j);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("faceId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("clusterId");
            if (query.moveToFirst()) {
                dbFaceCluster = new DbFaceCluster();
                dbFaceCluster.faceId = query.getLong(columnIndexOrThrow);
                dbFaceCluster.clusterId = query.getLong(columnIndexOrThrow2);
            } else {
                dbFaceCluster = null;
            }
            return dbFaceCluster;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Database work done by the inherited upsert on this thread runs inside the one transaction
     * opened here, so its steps commit together or not at all.
     */
    @Override
    public void upsert(DbFaceCluster... dbFaceClusterArr) {
        this.__db.beginTransaction();
        try {
            super.upsert(dbFaceClusterArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
