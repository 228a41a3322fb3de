/*
 * Performs the same round trip as the backup-state mapper, but for download progress, which has no
 * hold reason. Four columns feed the four-argument GlobalDownloadState constructor and are written
 * back from it.
 */
package cn.lorriren.repository.persistent.mappers

import cn.lorriren.domain.core.entity.GlobalDownloadState
import cn.lorriren.repository.persistent.DbGlobalDownloadState

class GlobalDownloadStateMapper : DbMapper<GlobalDownloadState, DbGlobalDownloadState> {
    override fun fromDbEntity(dbEntity: DbGlobalDownloadState): GlobalDownloadState {
        // This is a positional constructor call, so the order of remainCount and errCount must
        // match the constructor's parameters.
        return GlobalDownloadState(dbEntity.spaceId, dbEntity.state, dbEntity.remainCount, dbEntity.errCount)
    }

    override fun toDbEntity(entity: GlobalDownloadState): DbGlobalDownloadState {
        val dbEntity = DbGlobalDownloadState()
        dbEntity.spaceId = entity.spaceId
        dbEntity.errCount = entity.error
        dbEntity.remainCount = entity.remain
        dbEntity.state = entity.state
        return dbEntity
    }

}
