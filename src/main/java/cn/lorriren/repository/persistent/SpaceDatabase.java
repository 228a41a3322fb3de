/*
 * Opens and caches one Room database per space name, each in its own file derived from that name,
 * and exposes the DAOs each such database carries. Callers go through getDatabase, which looks the
 * name up in a static map of weak references and builds a new database under a class-wide lock
 * only when no live instance is cached. clearDB empties and closes every cached instance, drops
 * the map entries, then deletes the matching database files from app storage.
 */
package cn.lorriren.repository.persistent;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.lorriren.repository.persistent.space.ActivityAssetDao;
import cn.lorriren.repository.persistent.space.PostTaskDao;
import cn.lorriren.repository.persistent.space.SpaceActivityDao;
import cn.lorriren.repository.persistent.space.SpaceCommentDao;
import cn.lorriren.repository.persistent.space.SpaceDao;
import cn.lorriren.repository.persistent.space.SpaceMemberDao;
import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SpaceDatabase extends RoomDatabase {
    /**
     * Keyed by the raw space name, not the file name; weak references let an unused database be
     * collected, after which the next getDatabase call builds a fresh one.
     */
    static private Map<String, WeakReference<SpaceDatabase>> dbs = new ConcurrentHashMap<>();

    public static void clearDB() {
        for (Map.Entry<String, WeakReference<SpaceDatabase>> it : dbs.entrySet()) {
            SpaceDatabase db = it.getValue().get();
            if (null != db) {
                // Tables are cleared and the instance closed before its file is deleted below, so
                // no open handle keeps the old data alive.
                db.clearAllTables();
                db.close();
            }
            // Entries whose referent was already collected are removed here as well.
            dbs.remove(it.getKey());
        }
        // 删除用户所有的 db 文件: the space databases only (db_photos_<space>.db); the app's other
        // databases and the SDK's app database are not the user's space data.
        Context context = AppContext.getContext();
        String[] dbNames = context.databaseList();
        for (String name : dbNames) {
            // Matches the db_photos_<name>.db pattern that getDbName produces, and skips the name
            // AppDatabase.getDbName returns so that file survives.
            if (name.startsWith("db_photos_") && name.endsWith(".db") && !name.equals(AppDatabase.getDbName())) {
                context.deleteDatabase(name);
            }
        }
    }

    public abstract AlbumDao albumDao();

    public abstract AssetDao assetDao();

    public abstract FileAssetDao fileAssetDao();

    public abstract DownloadDao downloadDao();

    public abstract BackupDao backupDao();

    public abstract UserStateDao userStateDao();

    public abstract SyncActionDao syncActionDao();

    public abstract LocationDao locationDao();

    public abstract FaceDao faceDao();

    public abstract PkgDao pkgDao();

    public abstract PeopleDao peopleDao();

    public abstract ClusterDao clusterDao();

    public abstract FaceClusterRelationDao faceClusterRelationDao();

    public abstract MomentDao momentDao();

    public abstract TagDao tagDao();

    public abstract SearchIndexDao searchIndexDao();

    public abstract SimilarityDao similarityDao();

    public abstract AutoBackupDao autoBackupDao();

    public abstract ConfigDao configDao();

    public abstract CvRecordDao cvRecordDao();

    public abstract AssetExtraDao assetExtraDao();

    public abstract SpaceDao spaceDao();

    public abstract SpaceMemberDao spaceMemberDao();

    public abstract PostTaskDao postTaskDao();

    public abstract ActivityAssetDao activityAssetDao();

    public abstract SpaceCommentDao spaceCommentDao();
    public abstract SpaceActivityDao spaceActivityDao();

    public static SpaceDatabase getDatabase(String name) {

        SpaceDatabase db = getDatabaseFromMap(name);

        if (null != db) {
            return db;
        }

        // The first lookup avoids locking on the common path; the second, under the lock, stops
        // two threads that both missed from building two instances for one name.
        synchronized (SpaceDatabase.class) {
            db = getDatabaseFromMap(name);
            if (null != db) {
                return db;
            }

            return newInstance(name);
        }

    }

    private static SpaceDatabase getDatabaseFromMap(String name) {
        WeakReference<SpaceDatabase> ref = dbs.get(name);
        if (null == ref) {
            return null;
        }
        return ref.get();
    }

    public static String getDbName(String name) {
        // Slashes become dashes so the result is a plain file name: space "a/b" maps to
        // db_photos_a-b.db.
        return "db_photos_" + name.replaceAll("/", "-") + ".db";
    }

    private static SpaceDatabase newInstance(String name) {
        AppLog.debug("SpaceDatabase", "newInstance, name:" + name);

        // Migrations come from MigrationHelper; when no migration path covers a schema version
        // change, fallbackToDestructiveMigration makes Room drop and recreate the tables, losing
        // that space's stored data.
        SpaceDatabase db = Room.databaseBuilder(AppContext.getContext(), SpaceDatabase.class, getDbName(name))
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        AppLog.debug("SpaceDatabase", "onCreate, db:" + db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        AppLog.debug("SpaceDatabase", "onOpen, db:" + db);
                        super.onOpen(db);
                    }
                })
                .addMigrations(migrations())
                .fallbackToDestructiveMigration()
                .build();
        // put overwrites any entry whose referent was collected, so each name holds at most one
        // reference.
        dbs.put(name, new WeakReference<>(db));
        return db;
    }

    private static Migration[] migrations() {
        Migration[] ms = MigrationHelper.INSTANCE.migrations();
        return ms;
    }
}
