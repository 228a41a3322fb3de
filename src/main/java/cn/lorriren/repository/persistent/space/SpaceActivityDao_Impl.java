/*
 * Stores and loads activity rows in the DbSpaceActivity table of a Room database, mapping each
 * column to a field of DbSpaceActivity and storing the likes list as text through DataConverter.
 * The constructor builds three write statements once. insertAll, update and delete run them inside
 * a transaction, which rolls back if the write throws. Each read acquires a pooled
 * RoomSQLiteQuery, walks a Cursor and releases both in a finally block. realGetAll pairs each
 * activity with its comments: it first collects activity ids into a map of empty lists, then fills
 * those lists with one batched IN query. The activityChange and activityAssetChange streams re-run
 * a row count whenever Room reports that the watched table has changed.
 */
package cn.lorriren.repository.persistent.space;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import cn.lorriren.repository.persistent.DataConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

public class SpaceActivityDao_Impl
implements SpaceActivityDao {
    /**
     * The database that every statement and query runs against; it also supplies the
     * beginTransaction, setTransactionSuccessful and endTransaction calls the write methods use.
     */
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE makes insertAll an upsert: a row that conflicts with an existing unique
     * key replaces the old row instead of failing.
     */
    private final EntityInsertionAdapter<DbSpaceActivity> __insertionAdapterOfDbSpaceActivity;
    /**
     * Writes every column of an existing row, matched by activityId.
     */
    private final EntityDeletionOrUpdateAdapter<DbSpaceActivity> __updateAdapterOfDbSpaceActivity;
    /**
     * Reused compiled statement for the soft delete; each acquire must be paired with a release so
     * other callers can get it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SpaceActivityDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDbSpaceActivity = new EntityInsertionAdapter<DbSpaceActivity>(roomDatabase){

            @Override
            public String createQuery() {
                // Placeholders 1 to 8 follow this column list, so bind below must set them in the
                // same order.
                return "INSERT OR REPLACE INTO `DbSpaceActivity`(`activityId`,`creator_id`,`created_at`,`type`,`caption`,`likes`,`deleted`,`tagId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbSpaceActivity dbSpaceActivity) {
                supportSQLiteStatement.bindLong(1, dbSpaceActivity.id);
                supportSQLiteStatement.bindLong(2, dbSpaceActivity.creatorId);
                supportSQLiteStatement.bindLong(3, dbSpaceActivity.createdAt);
                supportSQLiteStatement.bindLong(4, (long)dbSpaceActivity.type);
                // caption is the only plain field that may be null; it is bound as SQL NULL rather
                // than as a string.
                if (dbSpaceActivity.caption == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dbSpaceActivity.caption);
                }
                // The long list becomes one string column; a null result is stored as NULL, and
                // reads turn it back with DataConverter.restoreLongList.
                String string = DataConverter.saveLongList(dbSpaceActivity.likes);
                if (string == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, string);
                }
                // The boolean is stored as 1 or 0; the readers treat any nonzero value as true.
                supportSQLiteStatement.bindLong(7, dbSpaceActivity.deleted ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, dbSpaceActivity.tagId);
            }
        };
        this.__updateAdapterOfDbSpaceActivity = new EntityDeletionOrUpdateAdapter<DbSpaceActivity>(roomDatabase){

            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation cancels this statement's change and
                // throws, and the surrounding transaction in update is then not marked successful.
                return "UPDATE OR ABORT `DbSpaceActivity` SET `activityId` = ?,`creator_id` = ?,`created_at` = ?,`type` = ?,`caption` = ?,`likes` = ?,`deleted` = ?,`tagId` = ? WHERE `activityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbSpaceActivity dbSpaceActivity) {
                supportSQLiteStatement.bindLong(1, dbSpaceActivity.id);
                supportSQLiteStatement.bindLong(2, dbSpaceActivity.creatorId);
                supportSQLiteStatement.bindLong(3, dbSpaceActivity.createdAt);
                supportSQLiteStatement.bindLong(4, (long)dbSpaceActivity.type);
                if (dbSpaceActivity.caption == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dbSpaceActivity.caption);
                }
                String string = DataConverter.saveLongList(dbSpaceActivity.likes);
                if (string == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, string);
                }
                supportSQLiteStatement.bindLong(7, dbSpaceActivity.deleted ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, dbSpaceActivity.tagId);
                // The ninth placeholder is the WHERE key and takes the same id as the first, so an
                // update can never change a row's activityId; an object whose id has no row
                // updates nothing.
                supportSQLiteStatement.bindLong(9, dbSpaceActivity.id);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                // Soft delete: the row stays in the table with deleted set to 1, and get, getAll,
                // getPage and getByAsset still return it, so callers must check the flag
                // themselves.
                return "UPDATE DbSpaceActivity SET deleted = 1 WHERE activityId =?";
            }
        };
    }

    @Override
    public void insertAll(DbSpaceActivity ... dbSpaceActivities) {
        // One transaction for the whole array, so if any insert throws, none of the rows stay
        // written.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbSpaceActivity.insert(dbSpaceActivities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(DbSpaceActivity dbSpaceActivity) {
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this one object; an id with no matching row changes zero
            // rows and does not throw.
            this.__updateAdapterOfDbSpaceActivity.handle(dbSpaceActivity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(long activityId) {
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it goes back to the shared pool even if the update throws.
        SupportSQLiteStatement supportSQLiteStatement = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            supportSQLiteStatement.bindLong(1, activityId);
            // An id that matches no row changes nothing and raises no error.
            supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(supportSQLiteStatement);
        }
    }

    @Override
    public DbSpaceActivity get(long activityId) {
        DbSpaceActivity dbSpaceActivity;
        // Pooled query with one argument slot; it must be released after the cursor is closed,
        // which the finally block does.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DbSpaceActivity WHERE activityId=?", 1);
        roomSQLiteQuery.bindLong(1, activityId);
        Cursor cursor = this.__db.query(roomSQLiteQuery);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent, so a schema
            // mismatch fails here before any row is read.
            int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
            int creatorIdIndex = cursor.getColumnIndexOrThrow("creator_id");
            int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int captionIndex = cursor.getColumnIndexOrThrow("caption");
            int likesIndex = cursor.getColumnIndexOrThrow("likes");
            int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
            int tagIdIndex = cursor.getColumnIndexOrThrow("tagId");
            // Only the first matching row is mapped; when no row matches, the method returns null
            // instead of throwing.
            if (cursor.moveToFirst()) {
                dbSpaceActivity = new DbSpaceActivity();
                dbSpaceActivity.id = cursor.getLong(activityIdIndex);
                dbSpaceActivity.creatorId = cursor.getLong(creatorIdIndex);
                dbSpaceActivity.createdAt = cursor.getLong(createdAtIndex);
                dbSpaceActivity.type = cursor.getInt(typeIndex);
                dbSpaceActivity.caption = cursor.getString(captionIndex);
                dbSpaceActivity.likes = DataConverter.restoreLongList(cursor.getString(likesIndex));
                boolean deleted = cursor.getInt(deletedIndex) != 0;
                dbSpaceActivity.deleted = deleted;
                dbSpaceActivity.tagId = cursor.getLong(tagIdIndex);
            } else {
                dbSpaceActivity = null;
            }
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
        return dbSpaceActivity;
    }

    @Override
    public List<DbSpaceActivity> getAll() {
        ArrayList<DbSpaceActivity> arrayList;
        // No filter and no ORDER BY, so soft-deleted rows are included and the row order is
        // whatever SQLite returns.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DbSpaceActivity", 0);
        Cursor cursor = this.__db.query(roomSQLiteQuery);
        try {
            int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
            int creatorIdIndex = cursor.getColumnIndexOrThrow("creator_id");
            int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int captionIndex = cursor.getColumnIndexOrThrow("caption");
            int likesIndex = cursor.getColumnIndexOrThrow("likes");
            int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
            int tagIdIndex = cursor.getColumnIndexOrThrow("tagId");
            // The list is sized up front from the row count, and the loop below walks the cursor
            // from before the first row.
            arrayList = new ArrayList<DbSpaceActivity>(cursor.getCount());
            while (cursor.moveToNext()) {
                DbSpaceActivity dbSpaceActivity = new DbSpaceActivity();
                dbSpaceActivity.id = cursor.getLong(activityIdIndex);
                dbSpaceActivity.creatorId = cursor.getLong(creatorIdIndex);
                dbSpaceActivity.createdAt = cursor.getLong(createdAtIndex);
                dbSpaceActivity.type = cursor.getInt(typeIndex);
                dbSpaceActivity.caption = cursor.getString(captionIndex);
                dbSpaceActivity.likes = DataConverter.restoreLongList(cursor.getString(likesIndex));
                dbSpaceActivity.deleted = cursor.getInt(deletedIndex) != 0;
                dbSpaceActivity.tagId = cursor.getLong(tagIdIndex);
                arrayList.add(dbSpaceActivity);
            }
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
        return arrayList;
    }

    @Override
    public List<DbSpaceActivity> getPage(int limit, int offset) {
        ArrayList<DbSpaceActivity> arrayList;
        // Newest first: for example, limit 20 and offset 40 skip the 40 newest rows and return the
        // next 20, still in descending created_at order.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DbSpaceActivity ORDER BY created_at DESC LIMIT ? OFFSET ?", 2);
        roomSQLiteQuery.bindLong(1, limit);
        roomSQLiteQuery.bindLong(2, offset);
        Cursor cursor = this.__db.query(roomSQLiteQuery);
        try {
            int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
            int creatorIdIndex = cursor.getColumnIndexOrThrow("creator_id");
            int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int captionIndex = cursor.getColumnIndexOrThrow("caption");
            int likesIndex = cursor.getColumnIndexOrThrow("likes");
            int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
            int tagIdIndex = cursor.getColumnIndexOrThrow("tagId");
            arrayList = new ArrayList<DbSpaceActivity>(cursor.getCount());
            while (cursor.moveToNext()) {
                DbSpaceActivity dbSpaceActivity = new DbSpaceActivity();
                dbSpaceActivity.id = cursor.getLong(activityIdIndex);
                dbSpaceActivity.creatorId = cursor.getLong(creatorIdIndex);
                dbSpaceActivity.createdAt = cursor.getLong(createdAtIndex);
                dbSpaceActivity.type = cursor.getInt(typeIndex);
                dbSpaceActivity.caption = cursor.getString(captionIndex);
                dbSpaceActivity.likes = DataConverter.restoreLongList(cursor.getString(likesIndex));
                dbSpaceActivity.deleted = cursor.getInt(deletedIndex) != 0;
                dbSpaceActivity.tagId = cursor.getLong(tagIdIndex);
                arrayList.add(dbSpaceActivity);
            }
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
        return arrayList;
    }

    @Override
    public List<DbSpaceActivity> getByAsset(String assetId) {
        ArrayList<DbSpaceActivity> arrayList;
        // The WHERE test on assetId drops every activity with no matching DbActivityAsset row, so
        // the LEFT JOIN returns only linked activities, oldest first. An activity appears once for
        // each link row that matches. A null assetId binds NULL, and assetId = NULL is never true,
        // so it yields an empty list.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DbSpaceActivity.* FROM DbSpaceActivity LEFT JOIN DbActivityAsset ON DbActivityAsset.activityId = DbSpaceActivity.activityId WHERE assetId = ? ORDER BY created_at ASC", 1);
        if (assetId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, assetId);
        }
        Cursor cursor = this.__db.query(roomSQLiteQuery);
        try {
            int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
            int creatorIdIndex = cursor.getColumnIndexOrThrow("creator_id");
            int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int captionIndex = cursor.getColumnIndexOrThrow("caption");
            int likesIndex = cursor.getColumnIndexOrThrow("likes");
            int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
            int tagIdIndex = cursor.getColumnIndexOrThrow("tagId");
            arrayList = new ArrayList<DbSpaceActivity>(cursor.getCount());
            while (cursor.moveToNext()) {
                DbSpaceActivity dbSpaceActivity = new DbSpaceActivity();
                dbSpaceActivity.id = cursor.getLong(activityIdIndex);
                dbSpaceActivity.creatorId = cursor.getLong(creatorIdIndex);
                dbSpaceActivity.createdAt = cursor.getLong(createdAtIndex);
                dbSpaceActivity.type = cursor.getInt(typeIndex);
                dbSpaceActivity.caption = cursor.getString(captionIndex);
                dbSpaceActivity.likes = DataConverter.restoreLongList(cursor.getString(likesIndex));
                dbSpaceActivity.deleted = cursor.getInt(deletedIndex) != 0;
                dbSpaceActivity.tagId = cursor.getLong(tagIdIndex);
                arrayList.add(dbSpaceActivity);
            }
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
        return arrayList;
    }

    @Override
    public List<DbRealActivity> realGetAll() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DbSpaceActivity", 0);
        // The activity query and the comment queries run in one transaction, so both read the same
        // state of the database.
        this.__db.beginTransaction();
        try {
            Cursor cursor = this.__db.query(roomSQLiteQuery);
            try {
                // Maps an activity id to the comment list handed to each DbRealActivity; the lists
                // stay empty until the fetch after the loop fills them in place.
                ArrayMap<Long, ArrayList<DbSpaceComment>> commentsByActivity = new ArrayMap<Long, ArrayList<DbSpaceComment>>();
                int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
                int creatorIdIndex = cursor.getColumnIndexOrThrow("creator_id");
                int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int captionIndex = cursor.getColumnIndexOrThrow("caption");
                int likesIndex = cursor.getColumnIndexOrThrow("likes");
                int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
                int tagIdIndex = cursor.getColumnIndexOrThrow("tagId");
                List<DbRealActivity> list = new ArrayList<DbRealActivity>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DbSpaceActivity activity;
                    // Only a row in which every column is NULL gives a null activity; the
                    // DbRealActivity is still created and added with that null.
                    if (cursor.isNull(activityIdIndex) && cursor.isNull(creatorIdIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(typeIndex) && cursor.isNull(captionIndex) && cursor.isNull(likesIndex) && cursor.isNull(deletedIndex) && cursor.isNull(tagIdIndex)) {
                        activity = null;
                    } else {
                        activity = new DbSpaceActivity();
                        activity.id = cursor.getLong(activityIdIndex);
                        activity.creatorId = cursor.getLong(creatorIdIndex);
                        activity.createdAt = cursor.getLong(createdAtIndex);
                        activity.type = cursor.getInt(typeIndex);
                        activity.caption = cursor.getString(captionIndex);
                        activity.likes = DataConverter.restoreLongList(cursor.getString(likesIndex));
                        int deletedValue = cursor.getInt(deletedIndex);
                        boolean deleted = false;
                        if (deletedValue != 0) {
                            deleted = true;
                        }
                        activity.deleted = deleted;
                        activity.tagId = cursor.getLong(tagIdIndex);
                    }
                    DbRealActivity realActivity = new DbRealActivity();
                    // Rows with the same activityId share one list object; with a NULL id, no list
                    // is assigned and dbSpaceComments keeps whatever DbRealActivity sets by
                    // default.
                    if (!cursor.isNull(activityIdIndex)) {
                        Long l = cursor.getLong(activityIdIndex);
                        ArrayList<DbSpaceComment> comments = commentsByActivity.get(l);
                        if (comments == null) {
                            comments = new ArrayList<DbSpaceComment>();
                            commentsByActivity.put(l, comments);
                        }
                        realActivity.dbSpaceComments = comments;
                    }
                    realActivity.dbSpaceActivity = activity;
                    list.add(realActivity);
                }
                // Fills the shared lists by reference, so every DbRealActivity already in the list
                // sees its comments without a second pass. This must run before the transaction is
                // marked successful.
                this.__fetchRelationshipDbSpaceCommentAscnLorrirenRepositoryPersistentSpaceDbSpaceComment(commentsByActivity);
                this.__db.setTransactionSuccessful();
                return list;
            }
            finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Appends every DbSpaceComment whose activityId is a key of the map to that key's list. The
     * keys are the ids to look up, and each value must be a non-null list owned by the caller.
     */
    private void __fetchRelationshipDbSpaceCommentAscnLorrirenRepositoryPersistentSpaceDbSpaceComment(ArrayMap<Long, ArrayList<DbSpaceComment>> commentsByActivity) {
        Set<Long> keys = commentsByActivity.keySet();
        // With no keys, it returns before building a query, which would otherwise contain an empty
        // IN ().
        if (keys.isEmpty()) {
            return;
        }
        // Split large maps into batches of 999, the SQLite bind argument limit
        if (commentsByActivity.size() > 999) {
            // Larger maps are cut into sub-maps of at most 999 keys, and each sub-map is passed
            // back into this method. For example, 2100 keys give batches of 999, 999 and 102. The
            // sub-maps hold the same list objects, so every comment still lands in the caller's
            // lists.
            ArrayMap<Long, ArrayList<DbSpaceComment>> batch = new ArrayMap<Long, ArrayList<DbSpaceComment>>(999);
            int size = commentsByActivity.size();
            int batchCount = 0;
            for (int i = 0; i < size; ++i) {
                batch.put(commentsByActivity.keyAt(i), commentsByActivity.valueAt(i));
                // When a batch reaches 999 entries it is queried at once, and a fresh map and
                // counter start the next batch.
                if (++batchCount == 999) {
                    this.__fetchRelationshipDbSpaceCommentAscnLorrirenRepositoryPersistentSpaceDbSpaceComment(batch);
                    batch = new ArrayMap<Long, ArrayList<DbSpaceComment>>(999);
                    batchCount = 0;
                }
            }
            // Sends the last, partly filled batch, such as the 102 keys in the example above.
            if (batchCount > 0) {
                this.__fetchRelationshipDbSpaceCommentAscnLorrirenRepositoryPersistentSpaceDbSpaceComment(batch);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `id`,`activityId`,`spaceId`,`creatorId`,`replyTo`,`content` FROM `DbSpaceComment` WHERE `activityId` IN (");
        int argCount = keys.size();
        // Writes argCount comma-separated ? marks, one for each key bound below.
        StringUtil.appendPlaceholders(builder, argCount);
        builder.append(")");
        // The IN list is the only set of arguments, so the slot count equals the key count.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(builder.toString(), argCount + 0);
        int argIndex = 1;
        // Keys are bound in the set's iteration order to slots 1 to n; order has no effect on an
        // IN test.
        for (Long key : keys) {
            if (key == null) {
                roomSQLiteQuery.bindNull(argIndex);
            } else {
                roomSQLiteQuery.bindLong(argIndex, key);
            }
            ++argIndex;
        }
        Cursor cursor = this.__db.query(roomSQLiteQuery);
        try {
            // getColumnIndex returns -1 instead of throwing; in that case the lists are left
            // unchanged.
            int foreignKeyIndex = cursor.getColumnIndex("activityId");
            if (foreignKeyIndex == -1) {
                return;
            }
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int activityIdIndex = cursor.getColumnIndexOrThrow("activityId");
            int spaceIdIndex = cursor.getColumnIndexOrThrow("spaceId");
            int creatorIdIndex = cursor.getColumnIndexOrThrow("creatorId");
            int replyToIndex = cursor.getColumnIndexOrThrow("replyTo");
            int contentIndex = cursor.getColumnIndexOrThrow("content");
            while (cursor.moveToNext()) {
                // Skips comments whose activityId is NULL or is not a key of this batch.
                if (cursor.isNull(foreignKeyIndex)) continue;
                ArrayList<DbSpaceComment> comments = commentsByActivity.get(cursor.getLong(foreignKeyIndex));
                if (comments == null) continue;
                DbSpaceComment comment = new DbSpaceComment();
                comment.id = cursor.getLong(idIndex);
                comment.activityId = cursor.getLong(activityIdIndex);
                comment.spaceId = cursor.getLong(spaceIdIndex);
                comment.creatorId = cursor.getLong(creatorIdIndex);
                comment.replyTo = cursor.getLong(replyToIndex);
                comment.content = cursor.getString(contentIndex);
                comments.add(comment);
            }
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public Flowable<Integer> activityChange() {
        // One query object serves every emission of the stream, so it is released when the
        // callable is finalized rather than after each call.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Count(*) FROM DbSpaceActivity", 0);
        // Room re-runs call and emits a fresh count each time it sees a write to DbSpaceActivity,
        // so subscribers can use the stream as a change signal.
        return RxRoom.createFlowable(this.__db, new String[]{"DbSpaceActivity"}, new Callable<Integer>(){

            @Override
            protected void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = SpaceActivityDao_Impl.this.__db.query(roomSQLiteQuery);
                try {
                    int value;
                    // The query returns a single count column, which is read from the first row.
                    Integer count = cursor.moveToFirst() && !cursor.isNull(0) ? (value = cursor.getInt(0)) : null;
                    return count;
                }
                finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Integer> activityChange(long activityId) {
        // The id is bound once when the stream is created, and every re-run counts rows with that
        // id. The stream still re-runs on a change to any row of DbSpaceActivity, not only this
        // one.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Count(*) FROM DbSpaceActivity WHERE activityId = ?", 1);
        roomSQLiteQuery.bindLong(1, activityId);
        return RxRoom.createFlowable(this.__db, new String[]{"DbSpaceActivity"}, new Callable<Integer>(){

            @Override
            protected void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = SpaceActivityDao_Impl.this.__db.query(roomSQLiteQuery);
                try {
                    int value;
                    Integer count = cursor.moveToFirst() && !cursor.isNull(0) ? (value = cursor.getInt(0)) : null;
                    return count;
                }
                finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Integer> activityAssetChange() {
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Count(*) FROM DbActivityAsset", 0);
        // Watches DbActivityAsset instead, counting its rows each time that table changes.
        return RxRoom.createFlowable(this.__db, new String[]{"DbActivityAsset"}, new Callable<Integer>(){

            @Override
            protected void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = SpaceActivityDao_Impl.this.__db.query(roomSQLiteQuery);
                try {
                    int value;
                    Integer count = cursor.moveToFirst() && !cursor.isNull(0) ? (value = cursor.getInt(0)) : null;
                    return count;
                }
                finally {
                    cursor.close();
                }
            }
        });
    }

}
