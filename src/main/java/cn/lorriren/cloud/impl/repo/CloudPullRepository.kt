/*
 * Turns one page of a cloud get-updates response into local records, stores them and returns the
 * counts as a PullInfo. convert reads the share-space section when spaceContext.isShare() is true
 * and the user section otherwise. From that section it builds assets with their extra info, tags,
 * album-type tags and people, then saves them in the order assets, extra info, people, tags,
 * albums. An asset already held in assetStore is edited rather than inserted, and it keeps its
 * stored tags except types 100, 103 and 101. Extra info is merged onto any stored record for the
 * same localId instead of starting empty.
 */
package cn.lorriren.cloud.impl.repo

import android.text.TextUtils
import android.util.Pair
import cn.lorriren.domain.data.mapper.PullInfoMapper
import cn.lorriren.domain.gallery.data.AlbumDao
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao
import cn.lorriren.domain.store.AssetStore
import cn.lorriren.domain.store.TagStore
import cn.lorriren.domain.core.entity.Album
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetExtraInfo
import cn.lorriren.domain.core.entity.AssetsEditReq
import cn.lorriren.domain.core.entity.Exif
import cn.lorriren.domain.core.entity.PullInfo
import cn.lorriren.domain.core.entity.Tag
import cn.lorriren.domain.people.ClusterCenter
import cn.lorriren.domain.people.PeopleCover
import cn.lorriren.domain.people.PeopleMark
import cn.lorriren.domain.people.PeopleMgr
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.network.data.NAsset
import cn.lorriren.network.data.NPeople
import cn.lorriren.network.data.NTag
import cn.lorriren.network.entity.NGetUpdatesResponse
import cn.lorriren.utils.AppLog

class CloudPullRepository(
    private val spaceContext: SpaceContext,
    private val assetExtraRepository: AssetExtraInfoDao,
    private val tagStore: TagStore,
    private val assetStore: AssetStore,
    private val albumRepository: AlbumDao,
    private val peopleMgr: PeopleMgr
) : PullInfoMapper {

    /**
     * Starts from the stored extra info for asset.localId if there is one, or else a new record
     * holding only that id, and attaches the cloud fields to it. The stored row is only read here;
     * saveAssetExtraInfos writes the result later.
     */
    private fun buildExtraInfo(
        asset: Asset,
        exif: Exif?,
        path: String?,
        sourceType: Long,
        cloudFaceFeatureVersion: Int,
        cloudC1Version: Int
    ) = (assetExtraRepository[asset.localId] ?: AssetExtraInfo(asset.localId))
        .attachCloud(
            exif,
            path,
            sourceType,
            cloudFaceFeatureVersion,
            cloudC1Version
        )

    private fun convertTagsToAlbums(tagList: List<NTag>?): MutableList<Album> {
        val albums = mutableListOf<Album>()
        if (tagList == null) {
            AppLog.debug(TAG, "tag_list == null, ignore")
            return albums
        }
        for (tag in tagList) {
            // Only tags of types 100, 104 and 101 become albums. Every tag, album or not, is still
            // saved as a Tag through convertTags.
            if (tag.type == 100 || tag.type == 104 || tag.type == 101) {
                val album = tag.toAlbum()
                albums.add(album)
            }
        }
        return albums
    }

    /**
     * Returns two lists of equal length whose indexes match, because each NAsset yields one Asset
     * and one extra-info record. A null list gives two empty lists.
     */
    private fun convertAssets(nAssets: List<NAsset>?): Pair<List<Asset>, List<AssetExtraInfo>> {
        val assets = mutableListOf<Asset>()
        val extraInfos = mutableListOf<AssetExtraInfo>()
        if (nAssets == null) {
            AppLog.info(TAG, "nAssets == null, ignore")
            return Pair.create(assets, extraInfos)
        }
        nAssets.forEach {
            val asset = it.createAsset()
            val assetExtraInfo = buildExtraInfo(
                asset,
                it.getExif(),
                it.sourcePath,
                it.creator,
                it.cloudFaceFeatureVersion,
                it.cloudC1Version
            )
            assets.add(asset)
            extraInfos.add(assetExtraInfo)
        }
        return Pair.create(assets, extraInfos)
    }

    /**
     * Gives an empty list when the person has no clusters, so the centers copied onto a PeopleMark
     * are never null.
     */
    private fun convertClusters(people: NPeople): List<ClusterCenter> {
        val result = arrayListOf<ClusterCenter>()
        people.clusters?.forEach { center ->
            result.add(ClusterCenter(center.center))
        }
        return result
    }

    private fun convertPeople(peopleList: List<NPeople>?): MutableList<PeopleMark> {
        val people: MutableList<PeopleMark> = ArrayList<PeopleMark>()
        if (peopleList == null) {
            AppLog.debug(TAG, "people_list == null, ignore")
            return people
        }
        for (nPeople in peopleList) {
            // A person with no meta is skipped entirely, so the result can be shorter than the
            // input list.
            val meta = nPeople.meta ?: continue

            val relation = meta.relation
            // A missing relation falls back to the description string of the Unknown relation type
            // rather than null.
            val relationTy = if (relation == null) {
                PeopleMark.RelationType.Unknown.desc
            } else {
                relation.name
            }
            var peopleMark =
                PeopleMark.create(
                    meta.name, nPeople.people_id, relationTy, meta.visible
                )
            // Only a non-empty cover URL sets a cover; otherwise the cover that PeopleMark.create
            // gave is kept.
            if (!TextUtils.isEmpty(nPeople.cover_url)) {
                peopleMark = peopleMark.copy(
                    cover = PeopleCover(null, null, nPeople.cover_url)
                )
            }
            val clusters = convertClusters(nPeople)
            peopleMark = peopleMark.copy(centers = clusters)

            people.add(peopleMark)
        }
        return people
    }

    private fun convertTags(tagList: List<NTag>?): MutableList<Tag> {
        val tags = mutableListOf<Tag>()
        if (tagList == null) {
            AppLog.debug(TAG, "tag_list == null, ignore")
            return tags
        }
        for (nTag in tagList) {
            // In a share space a type of 104 is stored as 100, so a share-space tag of type 104 is
            // saved with type 100, while in a user space it stays 104. convertTagsToAlbums reads
            // the raw NTag types, so album selection is not affected by this remapping.
            val tagType = if (spaceContext.isShare() && nTag.type == 104) {
                100
            } else {
                nTag.type
            }
            tags.add(Tag.create(nTag.id, nTag.display_name, tagType))
        }
        return tags
    }

    // Carries the old asset's tags over, except tags of type 100, 103 and 101.
    private fun copyTags(
        asset: Asset,
        assetOld: Asset
    ) {
        assetOld.tagsArray?.forEach {
            val tag = tagStore.getTag(it)
            // A tag id that tagStore does not know is treated as type 1, so it is carried over.
            val type: Int = tag?.type ?: 1
            if (!(
                type == 100 ||
                    type == 103 ||
                    type == 101
                )
            ) {
                // The kept ids go onto the incoming asset, so the edit sent by saveAssets carries
                // them along with the cloud data.
                asset.insertTagTemp(it)
            }
        }
    }

    /**
     * Returns the size of the list it was given, and 0 for an empty list without calling the DAO.
     */
    private fun saveAlbums(tagAlbums: List<Album>): Int {
        if (tagAlbums.isEmpty()) return 0
        albumRepository.insert(tagAlbums)
        AppLog.debug(TAG, "updateAlbums:" + tagAlbums.size)
        return tagAlbums.size
    }

    private fun saveAssetExtraInfos(assetExtraInfos: List<AssetExtraInfo>): Int {
        if (assetExtraInfos.isEmpty()) return 0
        assetExtraRepository.upsert(assetExtraInfos)
        AppLog.debug(TAG, "updateAssetExtraInfo:" + assetExtraInfos.size)
        return assetExtraInfos.size
    }

    /**
     * Splits the incoming assets by whether assetStore already holds one with the same localId.
     * New ones are saved in one batch; existing ones get their old tags merged and are sent as
     * UpdateLocalStatus edits. The returned count is every asset given, whether inserted or
     * edited.
     */
    private fun saveAssets(assets: List<Asset>): Int {
        val insertAssets = arrayListOf<Asset>()
        val updateLocalStatuses = arrayListOf<AssetsEditReq.UpdateLocalStatus>()
        for (asset in assets) {
            // One store lookup is made per asset, and it decides between insert and edit.
            val assetOld = assetStore.getAsset(asset.localId)
            if (assetOld == null) {
                insertAssets.add(asset)
            } else {
                copyTags(asset, assetOld)
                updateLocalStatuses.add(AssetsEditReq.UpdateLocalStatus(asset.localId, asset))
            }
        }
        if (insertAssets.isNotEmpty()) {
            assetStore.saveAssets(insertAssets)
            AppLog.debug(TAG, "insertAssetsIgnoreExist:" + insertAssets.size)
        }
        if (updateLocalStatuses.isNotEmpty()) {
            assetStore.editAssets(updateLocalStatuses)
            AppLog.debug("MeasureTime", "UpdateLocalStatus:" + updateLocalStatuses.size)
        }
        return assets.size
    }

    private fun savePeoples(people: List<PeopleMark>): Int {
        if (people.isEmpty()) return 0
        peopleMgr.upsertPeoples(people)
        AppLog.debug(TAG, "updatePeoples:" + people.size)
        return people.size
    }

    private fun saveTags(tags: List<Tag>): Int {
        if (tags.isEmpty()) return 0
        tagStore.insertTags(tags)
        AppLog.verbose(TAG, "updateTags:" + tags.size)
        return tags.size
    }

    /**
     * Throws IllegalArgumentException for any input that is not an NGetUpdatesResponse. The nested
     * pairs carry ((assets, extraInfos), (tags, (albums, people))) and are unpacked below.
     */
    override fun convert(pullResult: Any): PullInfo {
        if (pullResult !is NGetUpdatesResponse) {
            throw IllegalArgumentException("response isn't NGetUpdatesResponse")
        }
        val entry = if (spaceContext.isShare()) {
            // If the space_data section is missing, every converter receives null and returns
            // empty lists, so nothing is saved and all counts are 0.
            val mapAssets = convertAssets(pullResult.data.space_data?.asset_list)
            (mapAssets.first to mapAssets.second) to (
                convertTags(pullResult.data.space_data?.tag_list) to (
                    convertTagsToAlbums(
                        pullResult.data.space_data?.tag_list
                    ) to convertPeople(pullResult.data.space_data?.people_list)
                    )
                )
        } else {
            val mapAssets = convertAssets(pullResult.data.user_data?.asset_list)
            (mapAssets.first to mapAssets.second) to (
                convertTags(pullResult.data.user_data?.tag_list) to (
                    convertTagsToAlbums(
                        pullResult.data.user_data?.tag_list
                    ) to convertPeople(pullResult.data.user_data?.people_list)
                    )
                )
        }

        val assetExtraInfos: List<AssetExtraInfo> = entry.first.second
        val tags: MutableList<Tag> = entry.second.first
        val tagAlbums: MutableList<Album> = entry.second.second.first
        val newPeople: MutableList<PeopleMark> = entry.second.second.second

        // Each count is the size of the list passed to its save step. The extra-info count
        // therefore equals the asset count.
        val assetCount = saveAssets(entry.first.first)
        val assetExtraInfoCount = saveAssetExtraInfos(assetExtraInfos)
        val peopleCount = savePeoples(newPeople)
        val tagCount = saveTags(tags)
        val albumCount = saveAlbums(tagAlbums)
        // has_more and next are passed through unchanged, so the caller decides whether to fetch
        // the next page with that token.
        return PullInfo(
            assetCount, assetExtraInfoCount,
            albumCount, peopleCount, tagCount,
            pullResult.pagination.has_more, pullResult.pagination.next
        )
    }

    companion object {
        private const val TAG = "CoreResultHandle"
    }
}
