/*
 * Creates one host database and one space database, runs SpaceDatabase.clearDB, and checks that
 * only the host's file remains among the application's .db files. Both space-database steps run on
 * an executor thread, and get waits for them and rethrows any failure.
 */
package cn.lorriren.repository.persistent

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import cn.lorriren.utils.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Clearing the user's album data (logout) must leave the host app's own databases alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearDbTest {
    @Test
    fun clearDbDeletesOnlyTheSpaceDatabases() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        app.openOrCreateDatabase("host.db", 0, null).use { it.execSQL("CREATE TABLE t(x)") }
        Executors.newSingleThreadExecutor().submit {
            // Opening the writable database makes sure its file exists on disk before clearDB
            // runs.
            SpaceDatabase.getDatabase("0-clear-user-0-").openHelper.writableDatabase
            SpaceDatabase.clearDB()
        }.get()

        // Keeping only names ending in .db ignores companion files such as journals.
        assertEquals(listOf("host.db"), app.databaseList().filter { it.endsWith(".db") })
    }
}
