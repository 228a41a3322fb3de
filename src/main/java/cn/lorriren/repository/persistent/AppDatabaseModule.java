package cn.lorriren.repository.persistent;

/**
 * Provides the app-wide database (one for all spaces).
 */
public class AppDatabaseModule {
    public AppDatabase provideAppDatabase() {
        return AppDatabase.getDatabase();
    }
}
