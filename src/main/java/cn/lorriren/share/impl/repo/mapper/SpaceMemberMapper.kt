/*
 * Converts a network member record into a local SpaceMember.
 */
package cn.lorriren.share.impl.repo.mapper

import cn.lorriren.network.entity.NSpaceMember
import cn.lorriren.share.entity.SpaceMember

class SpaceMemberMapper {
    /**
     * A null nickname or avatarFid becomes an empty string; other fields are copied unchanged.
     */
    fun toSpaceMember(nEntity: NSpaceMember): SpaceMember {
        return SpaceMember(
            nEntity.userId,
            nEntity.nickname.orEmpty(),
            nEntity.level,
            nEntity.avatarFid.orEmpty(),
            nEntity.createAt,
            nEntity.deleted,
            nEntity.membership
        )
    }
}
