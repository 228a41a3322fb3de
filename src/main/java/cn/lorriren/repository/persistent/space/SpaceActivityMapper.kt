/*
 * Maps space activities between DbSpaceActivity rows and ShareDetail entities in both directions,
 * with list overloads that delegate to the single-item ones. mapToReal handles DbRealActivity,
 * which pairs an activity row with its comment rows. It builds each ShareDetail from the four
 * constructor fields only and fills comments through SpaceCommentMapper, leaving unset the tag,
 * deleted flag, likes and caption that map copies.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.share.entity.ShareDetail

object SpaceActivityMapper {
    fun map(dbSpaceActivities: List<DbSpaceActivity>): List<ShareDetail> {
        val spaceActivities = ArrayList<ShareDetail>()
        for (spaceActivity in dbSpaceActivities) {
            spaceActivities.add(this.map(spaceActivity))
        }
        return spaceActivities
    }

    /**
     * Overload resolution on the ShareDetail element type selects map(ShareDetail), giving one row
     * per entity in input order.
     */
    fun mapToDb(spaceActivities: List<ShareDetail>): List<DbSpaceActivity> {
        val dbSpaceActivities = ArrayList<DbSpaceActivity>()
        for (spaceActivity in spaceActivities) {
            dbSpaceActivities.add(this.map(spaceActivity))
        }
        return dbSpaceActivities
    }

    fun mapToReal(dbRealActivities: List<DbRealActivity>): List<ShareDetail> {
        // The list is presized to the input count because exactly one ShareDetail is added per
        // row.
        val spaceActivities = ArrayList<ShareDetail>(dbRealActivities.size)

        for (dbSpaceActivity in dbRealActivities) {
            val real = dbSpaceActivity.dbSpaceActivity
            val sa = ShareDetail(real.id, real.creatorId, real.createdAt, real.type)
            // Comments keep the order the relation supplies. An activity with an empty comment
            // list gets an empty list back.
            sa.comments = SpaceCommentMapper.map(dbSpaceActivity.dbSpaceComments)
            spaceActivities.add(sa)
        }
        return spaceActivities
    }


    fun map(dbSpaceActivity: DbSpaceActivity): ShareDetail {
        // The four constructor arguments are positional. The remaining fields are set afterwards
        // as mutable properties.
        val spaceActivity = ShareDetail(
            dbSpaceActivity.id,
            dbSpaceActivity.creatorId,
            dbSpaceActivity.createdAt,
            dbSpaceActivity.type
        )
        spaceActivity.lastAccessAt = dbSpaceActivity.tagId
        spaceActivity.deleted = dbSpaceActivity.deleted
        spaceActivity.assetIds = dbSpaceActivity.likes
        spaceActivity.title = dbSpaceActivity.caption
        return spaceActivity
    }

    fun map(spaceActivity: ShareDetail): DbSpaceActivity {
        // A new row is created on each call, and it reflects only the entity passed in.
        val dbSpaceActivity = DbSpaceActivity()
        dbSpaceActivity.id = spaceActivity.id
        dbSpaceActivity.creatorId = spaceActivity.createAt
        dbSpaceActivity.createdAt = spaceActivity.updateAt
        dbSpaceActivity.type = spaceActivity.type
        dbSpaceActivity.deleted = spaceActivity.deleted
        dbSpaceActivity.tagId = spaceActivity.lastAccessAt
        dbSpaceActivity.likes = spaceActivity.assetIds
        dbSpaceActivity.caption = spaceActivity.title
        return dbSpaceActivity
    }
}
