/*
 * Room access to the backup and download state tables. REPLACE inserts overwrite a row whose key
 * already exists, the list queries read every row, and the count Flowables emit again when their
 * table changes.
 */
package cn.lorriren.repository.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface GlobalStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBackupState(globalBackupState: DbGlobalBackupState)

    @Query("select * from DbGlobalBackupState")
    fun getBackupStates(): List<DbGlobalBackupState>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadState(globalDownloadState: DbGlobalDownloadState)

    @Query("select * from DbGlobalDownloadState")
    fun getDownloadStates(): List<DbGlobalDownloadState>

    /**
     * Room re-runs this count each time DbGlobalBackupState is written and emits the new result.
     */
    @get:Query("select count(*) from DbGlobalBackupState")
    val backupStateChange: Flowable<Int>

    @get:Query("select count(*) from DbGlobalDownloadState")
    val downloadStateChange: Flowable<Int>
}
