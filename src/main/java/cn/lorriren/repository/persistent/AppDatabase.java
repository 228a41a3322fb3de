/*
 * Holds one lazily built Room database in a static volatile field. The first getDatabase call
 * creates it under the class lock. Destructive fallback means a schema version change with no
 * migration recreates the tables and loses their data. clearDB empties and closes any live
 * instance and nulls the field, so the next getDatabase builds a fresh one after the file is
 * deleted.
 */
package cn.lorriren.repository.persistent;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.lorriren.utils.AppContext;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FileAssetDao fileAssetDao();
    public abstract GlobalStateDao globalStateDao();


    // Clears the open database's tables, then deletes its file
    public static void clearDB() {
        if (db != null) {
            db.clearAllTables();
            db.close();
            db = null;
        }
        Context context = AppContext.getContext();
        context.deleteDatabase(getDbName());
    }

    private static volatile AppDatabase db;

    public static AppDatabase getDatabase() {
        if (isDbNotExists()) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock prevents two threads that both saw null from
                // each building a database.
                if (isDbNotExists()) {
                    return newInstance();
                }
            }
        }
        return db;
    }

    private static boolean isDbNotExists() {
        return db == null;
    }

    private static AppDatabase newInstance() {
        // Assigning inside the return publishes the new instance through the volatile field before
        // it is handed back.
        return db = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, getDbName())
                .fallbackToDestructiveMigration()
                .build();
    }

    public static String getDbName() {
        return "db_photos_app.db";
    }
}
