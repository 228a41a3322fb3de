/*
 * Writes pulled update responses into local storage. onResult checks the response type, then
 * either maps space members and activities (each with its comments and per-photo rows) and saves
 * them, or maps and saves the user's space list. Which branch runs depends on
 * spaceContext.isShare(). onDone then fills in md5 on stored activity photo rows that still lack
 * one, matching them against assetStore.
 */
package cn.lorriren.share.impl.repo

import cn.lorriren.domain.store.AssetStore
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.network.data.NSpace
import cn.lorriren.network.entity.NGetUpdatesResponse
import cn.lorriren.network.entity.NSpaceActivity
import cn.lorriren.network.entity.NSpaceMember
import cn.lorriren.share.entity.ActivityComment
import cn.lorriren.share.entity.MemoryShare
import cn.lorriren.share.entity.ShareDetail
import cn.lorriren.share.entity.Space
import cn.lorriren.share.entity.SpaceMember
import cn.lorriren.share.entity.SpaceMemberStore
import cn.lorriren.share.impl.repo.mapper.SpaceMapper
import cn.lorriren.share.impl.repo.mapper.SpaceMemberMapper
import cn.lorriren.share.repository.ShareRepository
import app.handler.PullResultHandler

class ShareUpdateHandler(
    private val spaceContext: SpaceContext,
    private val spaceMemberStore: SpaceMemberStore,
    private val spaceRepository: ShareRepository,
    private val assetStore: AssetStore
) : PullResultHandler {

    /**
     * Linear scan that returns the first asset with that cloud id, or null, so each lookup costs
     * the size of the list.
     */
    private fun List<Asset>.findAsset(cloudId: Long): Asset? {
        return firstOrNull { it.cloudId == cloudId }
    }

    /**
     * Null and empty input both give an empty list, so callers can chain straight off a nullable
     * response field.
     */
    private fun List<NSpaceMember>?.mapToSpaceMembers(): List<SpaceMember> {
        this ?: return emptyList()
        if (isEmpty()) return emptyList()
        val mapper = SpaceMemberMapper()
        return mapTo(arrayListOf()) {
            mapper.toSpaceMember(it)
        }
    }

    /**
     * 将服务端记录转换为本地记录及记录涉及的照片
     */
    private fun List<NSpaceActivity>?.mapToSpaceActivities():
            Pair<List<ShareDetail>, List<MemoryShare>> {
        this ?: return emptyList<ShareDetail>() to emptyList()
        if (isEmpty()) return emptyList<ShareDetail>() to emptyList()
        // Assets are loaded once per call, not once per photo.
        val allAssets = assetStore.getAllAssets()
        val activities = arrayListOf<ShareDetail>()
        val activityAssets = arrayListOf<MemoryShare>()
        forEach { nActivity ->
            // ShareDetail's slots: createAt carries the creator id, updateAt the creation time.
            val activity = ShareDetail(
                nActivity.id,
                nActivity.creator_id,
                nActivity.created_at.times(1000),
                nActivity.type
            )
            // index records the photo's position within its own activity, starting at 0.
            nActivity.asset_list.forEachIndexed { index, cloudId ->
                val asset = allAssets.findAsset(cloudId)
                val activityAsset = MemoryShare(
                    nActivity.id,
                    cloudId,
                    index
                )
                // When the photo isn't in the local store, title is left unset; onDone later fills
                // it in for rows the repository reports as lacking md5.
                asset?.let { activityAsset.title = it.md5 }
                activityAssets.add(activityAsset)
            }
            // activityAssets grows across all activities, so takeLast keeps only this activity's
            // rows. For example, activity A with 2 photos and then B with 3 gives 5 rows, and
            // takeLast(3) picks B's. A missing md5 becomes "".
            activity.tags = activityAssets.takeLast(nActivity.asset_list.size).map { it.title ?: "" }
            activity.assetIds = nActivity.like_list
            nActivity.caption?.let { activity.title = it }
            val nComments = nActivity.comment_list
            val comments = arrayListOf<ActivityComment>()
            if (nComments.isNotEmpty()) {
                nComments.forEach {
                    // A null reply_to is stored as 0.
                    comments.add(
                        ActivityComment(
                            it.id,
                            it.activity_id,
                            it.space_id,
                            it.creator_id,
                            it.content,
                            it.reply_to ?: 0
                        )
                    )
                }
            }
            activity.deleted = nActivity.is_deleted
            activity.lastAccessAt = nActivity.tag_id
            activity.comments = comments
            activities.add(activity)
        }
        // The second list is flat and holds the photo rows of every activity in input order.
        return activities to activityAssets
    }

    private fun List<NSpace>?.mapToSpaceList(): List<Space> {
        this ?: return emptyList()
        if (isEmpty()) return emptyList()
        val mapper = SpaceMapper()
        val spaces = arrayListOf<Space>()
        // Each mapped space is appended to spaces inside the lambda, and that list is what gets
        // returned.
        mapTo(arrayListOf()) {
            spaces.add(mapper.toSpace(it))
        }
        return spaces
    }

    private fun hasNoMd5Assets(): Boolean {
        return spaceRepository.getNoMd5ActivityAssets().isNotEmpty()
    }

    private fun saveActivityAssets(memoryShares: List<MemoryShare>) {
        spaceRepository.saveActivityAsset(memoryShares)
    }

    /**
     * Comments are reconciled first, then photo rows, then the activities themselves. An empty
     * list returns early and writes nothing.
     */
    private fun saveActivitiesWithAssets(activities: List<ShareDetail>, activityAssets: List<MemoryShare>) {
        if (activities.isEmpty()) return
        saveActivityComments(activities)
        saveActivityAssets(activityAssets)
        spaceRepository.saveActivities(activities)
    }

    /**
     * For each activity, compares incoming comments with stored ones using minus, which relies on
     * ActivityComment equality. For example, stored {1,2} and incoming {2,3} add 3 and delete 1.
     * Both repository writes happen once, after the loop, with deletes before saves.
     */
    private fun saveActivityComments(activities: List<ShareDetail>) {
        val addedComments = arrayListOf<ActivityComment>()
        val deletedComments = arrayListOf<ActivityComment>()
        activities.forEach { activity ->
            val comments = spaceRepository.getComments(activity.id)

            val addedList = activity.comments.minus(comments)
            if (addedList.isNotEmpty()) {
                addedComments.addAll(addedList)
            }

            val deleteList = comments.minus(activity.comments)
            if (deleteList.isNotEmpty()) {
                deletedComments.addAll(deleteList)
            }

        }

        spaceRepository.deleteComments(deletedComments)
        spaceRepository.saveComments(addedComments)
    }

    private fun saveSpaceMembers(members: List<SpaceMember>) {
        if (members.isEmpty()) return
        spaceMemberStore.saveMembers(members)
    }

    private fun saveSpaceList(spaces: List<Space>) {
        if (spaces.isEmpty()) return
        spaceRepository.saveSpaces(spaces)
    }

    /**
     * Any other result type throws IllegalArgumentException. A null space_data or user_data maps
     * to empty lists, so nothing is saved. Members are saved before activities.
     */
    override fun onResult(pullResult: Any) {
        if (pullResult !is NGetUpdatesResponse) {
            throw java.lang.IllegalArgumentException("pullResult isn't NGetUpdatesResponse")
        }

        if (spaceContext.isShare()) {
            val members = pullResult.data.space_data?.member_list.mapToSpaceMembers()
            val (activities, activityAssets) = pullResult.data.space_data?.activity_list.mapToSpaceActivities()
            saveSpaceMembers(members)
            saveActivitiesWithAssets(activities, activityAssets)
        } else {
            val spaces = pullResult.data.user_data?.space_list.mapToSpaceList()
            saveSpaceList(spaces)
        }
    }

    /**
     * Rows whose cloud id, read from createAt, has no local asset are left out and keep lacking
     * md5. updateActivityAssets is called even when no row matched.
     */
    override fun onDone() {
        if (hasNoMd5Assets()) {
            val noMd5ActivityAssets = spaceRepository.getNoMd5ActivityAssets()
            val allAssets = assetStore.getAllAssets()
            val assets = arrayListOf<MemoryShare>()
            noMd5ActivityAssets.forEach {
                val asset = allAssets.findAsset(it.createAt)
                asset?.let { nonNullAsset ->
                    it.title = nonNullAsset.md5
                    assets.add(it)
                }
            }
            spaceRepository.updateActivityAssets(assets)
        }
    }
}
