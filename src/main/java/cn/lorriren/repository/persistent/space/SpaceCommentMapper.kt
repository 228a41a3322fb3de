/*
 * Converts comments on space activities between DbSpaceComment rows and ActivityComment entities.
 * Reading passes six columns positionally to the ActivityComment constructor, and writing sets
 * each row column from an entity property. The list overloads keep input order, return an empty
 * list for empty input, and are used by SpaceActivityMapper.mapToReal to attach comments to an
 * activity.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.share.entity.ActivityComment

object SpaceCommentMapper {
    fun map(dbSpaceComments: List<DbSpaceComment>): List<ActivityComment> {
        val activityComments = ArrayList<ActivityComment>()
        for (spaceComment in dbSpaceComments) {
            activityComments.add(this.map(spaceComment))
        }
        return activityComments
    }

    /**
     * this.map picks map(ActivityComment) from the element type, so each entity becomes one new
     * row.
     */
    fun mapToDb(activityComments: List<ActivityComment>): List<DbSpaceComment> {
        val dbSpaceComments = ArrayList<DbSpaceComment>()
        for (spaceComment in activityComments) {
            dbSpaceComments.add(this.map(spaceComment))
        }
        return dbSpaceComments
    }

    fun map(dbSpaceComment: DbSpaceComment): ActivityComment {
        // The argument order must follow the constructor: id, activityId, spaceId, creatorId,
        // content, then replyTo.
        return ActivityComment(
            dbSpaceComment.id,
            dbSpaceComment.activityId,
            dbSpaceComment.spaceId,
            dbSpaceComment.creatorId,
            dbSpaceComment.content,
            dbSpaceComment.replyTo
        )
    }

    fun map(activityComment: ActivityComment): DbSpaceComment {
        // Because the assignments are by name, their order has no effect, and only the six columns
        // below are written.
        val dbSpaceComment = DbSpaceComment()
        dbSpaceComment.id = activityComment.id
        dbSpaceComment.activityId = activityComment.userId
        dbSpaceComment.spaceId = activityComment.createAt
        dbSpaceComment.creatorId = activityComment.targetId
        dbSpaceComment.replyTo = activityComment.updateAt
        dbSpaceComment.content = activityComment.content
        return dbSpaceComment
    }


}
