/*
 * Turns a local Change into a list of SyncAction requests, each built from an action type value,
 * an ordered argument map, the change's timestamp and an item count. toSyncActions dispatches on
 * the change's action. Asset changes first map local asset ids to cloud ids through the asset
 * store and then emit one action per batch from partitioning by 200. Album changes load the Album
 * by the change key, and people changes load the PeopleMark by the key. Several arguments come
 * from those stored records rather than from the change, so the stores are read at mapping time. A
 * missing or unlisted action yields an empty list.
 */
package app.sync

import cn.lorriren.domain.gallery.data.AlbumDao
import cn.lorriren.domain.store.AssetStore
import cn.lorriren.domain.store.TagStore
import cn.lorriren.domain.core.entity.Album
import cn.lorriren.domain.core.entity.Change
import cn.lorriren.domain.people.dao.PeopleDao
import cn.lorriren.domain.people.ClusterCenter
import cn.lorriren.domain.people.PeopleMark
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.CollectionUtils
import cn.lorriren.utils.Lists

/**
 * Every field is a val and no mapping keeps results between calls, so each call reflects whatever
 * the injected stores hold at that moment.
 */
class ActionMapper {
    /**
     * Loads an album by id, both for album changes and to find the id type of album tags when
     * assets are added to or removed from one.
     */
    private val albumRepository: AlbumDao
    /**
     * Maps local asset ids to assets so toCloudIds can read their cloud ids.
     */
    private val assetStore: AssetStore
    /**
     * Supplies the PeopleMark whose name, relation, visibility and cluster centers fill the people
     * actions.
     */
    private val peopleMarkRepository: PeopleDao
    /**
     * Read only by mapAlbumCreate, to choose type 104 for a non-private album in a shared space.
     */
    private val spaceContext: SpaceContext
    /**
     * Looked up with the tag id carried as the change value; a missing tag makes the add and
     * remove mappings return nothing.
     */
    private val tagStore: TagStore

    constructor(
        spaceContext: SpaceContext,
        assetStore: AssetStore,
        tagStore: TagStore,
        albumRepository: AlbumDao,
        peopleMarkRepository: PeopleDao
    ) {
        this.spaceContext = spaceContext
        this.assetStore = assetStore
        this.tagStore = tagStore
        this.albumRepository = albumRepository
        this.peopleMarkRepository = peopleMarkRepository
    }

    /**
     * Each branch casts the change to the subtype matching its action, so a change whose action
     * and class disagree throws ClassCastException. Asset keys are cast to Collection<String>
     * without element checks because of type erasure, so a non-String element only fails when
     * toCloudIds iterates over it.
     */
    fun <K, V> toSyncActions(change: Change<K, V>): List<SyncAction> {
        val changeAction = change.getChangeAction()
        // A null action means nothing can be mapped, and control falls through to the empty list.
        if (changeAction != null) {
            when (changeAction) {
                Change.ChangeAction.AssetAddToTag -> {
                    val assetAddToTag = change as Change.AssetAddToTag
                    return mapAssetAddToTag(assetAddToTag, toCloudIds(assetAddToTag.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetAddToBusinessTag -> {
                    val assetAddToBizTag = change as Change.AssetAddToBizTag
                    return mapAssetAddToBizTag(assetAddToBizTag, toCloudIds(assetAddToBizTag.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetRemoveFromTag -> {
                    val assetRemoveFromTag = change as Change.AssetRemoveFromTag
                    return mapAssetRemoveFromTag(assetRemoveFromTag, toCloudIds(assetRemoveFromTag.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetDelete -> {
                    val assetDelete = change as Change.AssetDelete
                    return mapAssetDelete(assetDelete, toCloudIds(assetDelete.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetDeleteForever -> {
                    val assetDeleteForever = change as Change.AssetDeleteForever
                    return mapAssetDeleteForever(assetDeleteForever, toCloudIds(assetDeleteForever.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetRestore -> {
                    val assetRestore = change as Change.AssetRestore
                    return mapAssetRestore(assetRestore, toCloudIds(assetRestore.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetEncrypt -> {
                    val assetEncrypt = change as Change.AssetEncrypt
                    return mapAssetEncrypt(assetEncrypt, toCloudIds(assetEncrypt.getKey() as Collection<String>))
                }
                Change.ChangeAction.AssetDecrypt -> {
                    val assetDecrypt = change as Change.AssetDecrypt
                    return mapAssetDecrypt(assetDecrypt, toCloudIds(assetDecrypt.getKey() as Collection<String>))
                }
                Change.ChangeAction.AlbumCreate -> {
                    val albumCreate = change as Change.AlbumCreate
                    return mapAlbumCreate(resolveAlbum(albumCreate), albumCreate)
                }
                Change.ChangeAction.AlbumDelete -> {
                    val albumDelete = change as Change.AlbumDelete
                    return mapAlbumDelete(resolveAlbum(albumDelete), albumDelete)
                }
                // These branches pass the change uncast; the helpers only need its key, value and
                // timestamp.
                Change.ChangeAction.AlbumUpdateName -> return mapAlbumUpdateName(resolveAlbum(change), change)
                Change.ChangeAction.AlbumUpdateCover -> return mapAlbumUpdateCover(resolveAlbum(change), change)
                Change.ChangeAction.PeopleUpdateName -> return mapPeopleUpdateName(resolvePeople(change), change)
                Change.ChangeAction.PeopleUpdateRelation -> return mapPeopleUpdateRelation(resolvePeople(change), change)
                Change.ChangeAction.PeopleHide -> return mapPeopleHide(resolvePeople(change), change)
                Change.ChangeAction.PeopleShow -> return mapPeopleShow(resolvePeople(change), change)
                Change.ChangeAction.PeopleMark -> return mapPeopleMark(resolvePeople(change), change)
                // Space messages need no lookup; the change's key and value are used directly.
                Change.ChangeAction.MarkSpaceMessage -> return mapMarkSpaceMessage(change)
                else -> {
                }
            }
        }
        // Reached for a null action and for any action the when does not list.
        return ArrayList()
    }

    /**
     * Each batch becomes one AssetAddBusinessTag action holding that batch of cloud ids and the
     * same tag collection taken from the change value, with the batch size as its count.
     */
    private fun mapAssetAddToBizTag(change: Change.AssetAddToBizTag, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            args.put("tags", change.getValue() as Collection<Long>)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetAddBusinessTag.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Builds a single TagCreate action from the stored album; the first argument to create is true
     * only when the album id is non-zero.
     */
    private fun mapAlbumCreate(album: Album, change: Change<*, *>): List<SyncAction> {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("tag_id", java.lang.String.valueOf(album.getId()))
        args.put("tag_name", album.getName())
        // Privacy is checked before sharing: a private album in a shared space gets "101", a
        // non-private album in a shared space "104", and any other album "100", always sent as a
        // string.
        args.put("type", java.lang.String.valueOf(if (album.isPrivacy()) 101 else if (this.spaceContext.isShare()) 104 else 100))
        args.put("created_at", album.getCreatedAt())
        args.put("cover_resource_id", album.getCoverResourceId())
        return Lists.newArrayList(SyncAction.create(album.getId() != 0L, SyncAction.ActionType.TagCreate.value, args, change.getTimestamp(), 1))
    }

    /**
     * Deletes by the album's id and id type, both read from the stored album rather than the
     * change.
     */
    private fun mapAlbumDelete(album: Album, change: Change<*, *>): List<SyncAction> {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("tag_id", java.lang.String.valueOf(album.getId()))
        args.put("tag_id_type", Integer.valueOf(album.getIdType()))
        return Lists.newArrayList(SyncAction.create(album.getId() != 0L, SyncAction.ActionType.TagDelete.value, args, change.getTimestamp(), 1))
    }

    /**
     * The new name comes from the change value, while the id and id type come from the stored
     * album.
     */
    private fun mapAlbumUpdateName(album: Album, change: Change<*, *>): List<SyncAction> {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("tag_id", java.lang.String.valueOf(album.getId()))
        args.put("tag_id_type", Integer.valueOf(album.getIdType()))
        args.put("tag_name", change.getValue())
        return Lists.newArrayList(SyncAction.create(album.getId() != 0L, SyncAction.ActionType.TagUpdate.value, args, change.getTimestamp(), 1))
    }

    /**
     * Uses the same TagUpdate type as a rename and differs only by sending cover_resource_id
     * instead of tag_name.
     */
    private fun mapAlbumUpdateCover(album: Album, change: Change<*, *>): List<SyncAction> {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("tag_id", java.lang.String.valueOf(album.getId()))
        args.put("tag_id_type", Integer.valueOf(album.getIdType()))
        args.put("cover_resource_id", change.getValue())
        return Lists.newArrayList(SyncAction.create(album.getId() != 0L, SyncAction.ActionType.TagUpdate.value, args, change.getTimestamp(), 1))
    }

    /**
     * The change value is the tag id. The tag is looked up once, so every batch shares the same
     * tag_id and tag_id_type; if the tag is not found, no action is produced even when cloud ids
     * exist.
     */
    private fun mapAssetAddToTag(change: Change.AssetAddToTag, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        val batches: List<List<String>> = CollectionUtils.partition(cloudIds, 200)
        val currentTag = this.tagStore.getTag(change.getValue() as Long)
        if (currentTag != null) {
            // Album tags carry their own id type; other tags use 2
            val idType = if (currentTag.type == 100) this.albumRepository.get(change.getValue() as Long).getIdType() else 2
            for (ids in batches) {
                val args: MutableMap<String, Any> = LinkedHashMap()
                args.put("asset_ids", ids)
                args.put("tag_id", (currentTag.id))
                args.put("tag_id_type", (idType))
                // The count is the batch size, so batches of 200 and 50 ids report 200 and 50.
                result.add(SyncAction.create(true, SyncAction.ActionType.AssetAddToAlbum.value, args, change.getTimestamp(), ids.size))
            }
            return result
        }
        return emptyList()
    }

    /**
     * Decrypt, encrypt, delete, delete-forever and restore share this shape: only asset_ids per
     * batch, a first create argument of true, and the batch size as count.
     */
    private fun mapAssetDecrypt(change: Change.AssetDecrypt, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetDecrypt.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Sends each batch of cloud ids with the AssetDelete type; it differs from
     * mapAssetDeleteForever only in that type.
     */
    private fun mapAssetDelete(change: Change.AssetDelete, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetDelete.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Same batching as mapAssetDelete, with the AssetDeleteForever type.
     */
    private fun mapAssetDeleteForever(change: Change.AssetDeleteForever, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetDeleteForever.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Same batching as mapAssetDecrypt, with the AssetEncrypt type.
     */
    private fun mapAssetEncrypt(change: Change.AssetEncrypt, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetEncrypt.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Mirrors mapAssetAddToTag and emits AssetRemoveFromAlbum instead; the tag must still be found
     * in the tag store, or the removal maps to nothing.
     */
    private fun mapAssetRemoveFromTag(change: Change.AssetRemoveFromTag, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        val batches: List<List<String>> = CollectionUtils.partition(cloudIds, 200)
        val currentTag = this.tagStore.getTag(change.getValue() as Long)
        if (currentTag != null) {
            // Album tags carry their own id type; other tags use 2
            val idType = if (currentTag.type == 100) this.albumRepository.get(change.getValue() as Long).getIdType() else 2
            for (ids in batches) {
                val args: MutableMap<String, Any> = LinkedHashMap()
                args.put("asset_ids", ids)
                args.put("tag_id", (currentTag.id))
                args.put("tag_id_type", (idType))
                result.add(SyncAction.create(true, SyncAction.ActionType.AssetRemoveFromAlbum.value, args, change.getTimestamp(), ids.size))
            }
            return result
        }
        return emptyList()
    }

    /**
     * Same batching as mapAssetDelete, with the AssetRestore type.
     */
    private fun mapAssetRestore(change: Change.AssetRestore, cloudIds: List<String>): List<SyncAction> {
        val result: MutableList<SyncAction> = ArrayList()
        for (ids in CollectionUtils.partition(cloudIds, 200)) {
            val args: MutableMap<String, Any> = LinkedHashMap()
            args.put("asset_ids", ids)
            result.add(SyncAction.create(true, SyncAction.ActionType.AssetRestore.value, args, change.getTimestamp(), ids.size))
        }
        return result
    }

    /**
     * Sends the person's existing cluster centers plus a one-element add list holding the
     * ClusterCenter from the change value. The count is the number of existing centers without the
     * added one, so a person with 3 centers reports 3.
     */
    private fun mapPeopleMark(people: PeopleMark, change: Change<*, *>): List<SyncAction> {
        val marks: List<ClusterCenter> = people.centers
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("people_id", java.lang.String.valueOf(people.localId))
        args.put("clusters", marks)
        val addClusters: MutableList<ClusterCenter> = ArrayList()
        addClusters.add(change.getValue() as ClusterCenter)
        args.put("add", addClusters)
        return Lists.newArrayList(SyncAction.create(people.localId != 0L, SyncAction.ActionType.AddClusterToPeople.value, args, change.getTimestamp(), marks.size))
    }

    /**
     * Hide and show build identical arguments, and the success flag is the stored visibility, so
     * the stored PeopleMark decides which state is sent, not the action.
     */
    private fun mapPeopleHide(people: PeopleMark, change: Change<*, *>): List<SyncAction> {
        val marks: List<ClusterCenter> = people.centers
        val syncResult = SyncResult()
        syncResult.success = people.isVisible
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("meta", syncResult)
        args.put("clusters", marks)
        return Lists.newArrayList(SyncAction.create(people.localId != 0L, SyncAction.ActionType.PeopleUpdate.value, args, change.getTimestamp(), marks.size))
    }

    /**
     * Same body as mapPeopleHide; a person stored as visible sends success true.
     */
    private fun mapPeopleShow(people: PeopleMark, change: Change<*, *>): List<SyncAction> {
        val marks: List<ClusterCenter> = people.centers
        val syncResult = SyncResult()
        syncResult.success = people.isVisible
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("meta", syncResult)
        args.put("clusters", marks)
        return Lists.newArrayList(SyncAction.create(people.localId != 0L, SyncAction.ActionType.PeopleUpdate.value, args, change.getTimestamp(), marks.size))
    }

    // Only assets that already have a cloud id can be synced; local-only assets are skipped
    private fun toCloudIds(key: Collection<String>): List<String> {
        // Keys ["a","b","c"], where a has no stored asset, b has cloud id 0 and c has 42, give
        // ["42"]; input order is kept and duplicates are not removed.
        val ids: MutableList<String> = ArrayList()
        for (id in key) {
            val asset = this.assetStore.getAsset(id)
            // Ids with no stored asset are dropped without a log entry.
            if (asset != null) {
                // Zero and negative cloud ids are both logged and skipped.
                if (asset.getCloudId() <= 0) {
                    AppLog.verbose("ActionMapper", "skip local asset: $id")
                } else {
                    ids.add(java.lang.String.valueOf(asset.getCloudId()))
                }
            }
        }
        return ids
    }

    /**
     * The name sent in meta.message is read from the stored record, not from the change value.
     */
    private fun mapPeopleUpdateName(people: PeopleMark, change: Change<*, *>): List<SyncAction> {
        val syncResult = SyncResult()
        syncResult.message = people.name
        val marks: List<ClusterCenter> = people.centers
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("meta", syncResult)
        args.put("clusters", marks)
        return Lists.newArrayList(SyncAction.create(people.localId != 0L, SyncAction.ActionType.PeopleUpdate.value, args, change.getTimestamp(), marks.size))
    }

    /**
     * The relation's description and value travel as the text and code of a single meta item.
     */
    private fun mapPeopleUpdateRelation(people: PeopleMark, change: Change<*, *>): List<SyncAction> {
        val syncResult = SyncResult()
        val relation = SyncResult.SyncResultItem()
        relation.text = people.relation.desc
        relation.code = people.relation.value
        syncResult.item = relation
        val marks: List<ClusterCenter> = people.centers
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("meta", syncResult)
        args.put("clusters", marks)
        return Lists.newArrayList(SyncAction.create(people.localId != 0L, SyncAction.ActionType.PeopleUpdate.value, args, change.getTimestamp(), marks.size))
    }

    /**
     * The key is compared with 0L to set the first create argument, and the value goes out
     * unchanged as mark_type.
     */
    private fun mapMarkSpaceMessage(change: Change<*, *>): List<SyncAction> {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args.put("mark_type", change.getValue())
        return Lists.newArrayList(SyncAction.create(change.getKey() != 0L, SyncAction.ActionType.MarkSpaceMessage.value, args, change.getTimestamp(), 1))
    }

    /**
     * The key must be a Long album id; any other key type throws ClassCastException.
     */
    private fun resolveAlbum(change: Change<*, *>): Album {
        return this.albumRepository.get(change.getKey() as Long)
    }

    /**
     * Same key rule as resolveAlbum, applied to people ids.
     */
    private fun resolvePeople(change: Change<*, *>): PeopleMark {
        return this.peopleMarkRepository.getPeople(change.getKey() as Long)
    }

    companion object
}
