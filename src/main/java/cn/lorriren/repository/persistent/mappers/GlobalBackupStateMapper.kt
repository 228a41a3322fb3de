/*
 * Translates the backup progress snapshot for a space between the domain GlobalBackupState and its
 * database row, field by field in both directions, through the same DbMapper contract the
 * download-state mapper implements.
 */
package cn.lorriren.repository.persistent.mappers

import cn.lorriren.domain.core.entity.GlobalBackupState
import cn.lorriren.repository.persistent.DbGlobalBackupState

class GlobalBackupStateMapper : DbMapper<GlobalBackupState, DbGlobalBackupState> {
    override fun fromDbEntity(dbEntity: DbGlobalBackupState): GlobalBackupState {
        // The arguments are positional, so their order must match the GlobalBackupState
        // constructor. The row's remainCount and errCount are the values toDbEntity later fills
        // from remain and error.
        return GlobalBackupState(
            dbEntity.spaceId,
            dbEntity.state,
            dbEntity.remainCount,
            dbEntity.errCount,
            dbEntity.holdReason
        )
    }

    override fun toDbEntity(entity: GlobalBackupState): DbGlobalBackupState {
        val dbEntity = DbGlobalBackupState()
        dbEntity.spaceId = entity.spaceId
        dbEntity.errCount = entity.error
        dbEntity.remainCount = entity.remain
        dbEntity.state = entity.state
        dbEntity.holdReason = entity.holdReason
        return dbEntity
    }

}
