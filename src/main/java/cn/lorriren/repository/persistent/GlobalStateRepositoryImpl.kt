/*
 * Converts domain backup and download states to and from their database entities for the global
 * state DAO of an AppDatabase. Writes go through a mapper's toDbEntity into the DAO's REPLACE
 * inserts. Reads map every stored row back with fromDbEntity. The two change methods turn the
 * DAO's count Flowables into Observables for subscribers.
 */
package cn.lorriren.repository.persistent

import cn.lorriren.domain.gallery.data.Observer
import cn.lorriren.domain.core.entity.GlobalBackupState
import cn.lorriren.domain.core.entity.GlobalDownloadState
import cn.lorriren.repository.persistent.mappers.GlobalBackupStateMapper
import cn.lorriren.repository.persistent.mappers.GlobalDownloadStateMapper
import io.reactivex.Observable

class GlobalStateRepositoryImpl(private val db: AppDatabase) : Observer {

    fun backupStateChange(): Observable<Int> {
        return db.globalStateDao().backupStateChange.toObservable()
    }
    fun downloadStateChange(): Observable<Int> {
        return db.globalStateDao().downloadStateChange.toObservable()
    }

    fun insertBackupState(globalBackupState: GlobalBackupState) {
        // Each call builds a fresh mapper, so calls share no mapper state.
        db.globalStateDao().insertBackupState(GlobalBackupStateMapper().toDbEntity(globalBackupState))
    }

    fun getBackupStates(): List<GlobalBackupState> {
        return db.globalStateDao().getBackupStates().map { GlobalBackupStateMapper().fromDbEntity(it) }
    }

    fun insertDownloadState(globalDownloadState: GlobalDownloadState) {
        db.globalStateDao().insertDownloadState(GlobalDownloadStateMapper().toDbEntity(globalDownloadState))
    }

    fun getDownloadState(): List<GlobalDownloadState> {
        return db.globalStateDao().getDownloadStates().map { GlobalDownloadStateMapper().fromDbEntity(it) }
    }
}
