/*
 * Converts a network space record into the local Space entity by copying every field across in
 * order, with no defaults or conversion.
 */
package cn.lorriren.share.impl.repo.mapper

import cn.lorriren.network.data.NSpace
import cn.lorriren.share.entity.Space

/**
 * Holds no state, so ShareUpdateHandler creates a fresh instance for each mapping call.
 */
class SpaceMapper {
    /**
     * Arguments are positional, so their order must match Space's constructor; swapping
     * same-typed neighbours would still compile.
     */
    fun toSpace(nEntity: NSpace): Space {
        return Space(
            nEntity.id,
            nEntity.ownerId,
            nEntity.name,
            nEntity.nickName,
            nEntity.level,
            nEntity.type,
            nEntity.avatarUrl,
            nEntity.createdAt,
            nEntity.deleted,
            nEntity.pin,
            nEntity.pinAt,
            nEntity.mute,
            nEntity.memberNum,
            nEntity.assetNum,
            nEntity.unread,
            nEntity.unreadAll,
            nEntity.quota,
            nEntity.usage,
            nEntity.opTime,
            nEntity.permissionAddActivity
        )
    }
}
