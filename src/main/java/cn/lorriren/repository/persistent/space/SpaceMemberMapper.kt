/*
 * Converts space members between DbSpaceMember rows and SpaceMember entities. The list overloads
 * create a new list and delegate each element, keeping input order and returning an empty list for
 * empty input. Reading uses seven positional constructor arguments, and writing copies the same
 * seven properties by name. A member survives a round trip unchanged as long as the constructor's
 * parameter order matches the column order used here.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.share.entity.SpaceMember

object SpaceMemberMapper {
    fun map(dbSpaceMembers: List<DbSpaceMember>): List<SpaceMember> {
        val spaceMembers = ArrayList<SpaceMember>()
        for (spaceMember in dbSpaceMembers) {
            spaceMembers.add(this.map(spaceMember))
        }
        return spaceMembers
    }

    /**
     * this.map resolves to map(SpaceMember) from the element type, so every entity yields a fresh
     * row.
     */
    fun mapToDb(spaceMembers: List<SpaceMember>): List<DbSpaceMember> {
        val dbSpaceMembers = ArrayList<DbSpaceMember>()
        for (spaceMember in spaceMembers) {
            dbSpaceMembers.add(this.map(spaceMember))
        }
        return dbSpaceMembers
    }

    fun map(dbSpaceMember: DbSpaceMember): SpaceMember {
        // The positional order is userId, nickname, level, avatarFid, createAt, deleted,
        // membership. avatarFid comes before createAt here, while the write side sets them the
        // other way round.
        return SpaceMember(
            dbSpaceMember.userId,
            dbSpaceMember.nickname,
            dbSpaceMember.level,
            dbSpaceMember.avatarFid,
            dbSpaceMember.createAt,
            dbSpaceMember.deleted,
            dbSpaceMember.membership
        )
    }

    fun map(spaceMember: SpaceMember): DbSpaceMember {
        val dbSpaceMember = DbSpaceMember()
        dbSpaceMember.userId = spaceMember.userId
        dbSpaceMember.nickname = spaceMember.nickname
        dbSpaceMember.level = spaceMember.level
        // Assignment order is irrelevant here, since each column is set by name.
        dbSpaceMember.createAt = spaceMember.createAt
        dbSpaceMember.avatarFid = spaceMember.avatarFid
        dbSpaceMember.deleted = spaceMember.deleted
        dbSpaceMember.membership = spaceMember.membership
        return dbSpaceMember
    }
}
