/*
 * Filters asset entries against an AssetQuery by turning each query field into one predicate,
 * which is either a real check or an accept-all predicate when the field is unset. queryOnce picks
 * the source list and hands it to applyFilters, which keeps entries that pass every predicate
 * until countLimit is reached. observeQuery does not filter anything itself: it merges a throttled
 * tag-count stream with the entry-count stream and maps each tick to a new AssetQueryResult
 * holding this manager and the query. The whitelist, privacy and people predicates read
 * configStore, tagStore or peopleStore when they are built, so every applyFilters call reads those
 * stores again.
 */
package cn.lorriren.domain.store

import android.text.TextUtils
import android.util.Log
import cn.lorriren.domain.gallery.usecase.SyncSettingsHolder
import cn.lorriren.domain.core.entity.AssetEntry
import cn.lorriren.domain.core.entity.AssetQuery
import cn.lorriren.domain.core.entity.AssetQueryResult
import cn.lorriren.domain.core.entity.AutoBackupWhiteList
import cn.lorriren.domain.core.entity.TimeRange
import cn.lorriren.domain.people.PeopleStore
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.ScreenshotChecker
import cn.lorriren.utils.debug.PredicateCounter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * AssetEntry query manager; builds a filter chain over the asset entries
 * and exposes one-shot and reactive query entry points.
 */
class AssetQueryMgr(
    private val assetEntryMgr: AssetEntryManager,
    private val tagStore: TagStore,
    private val peopleStore: PeopleStore,
    private val configStore: ConfigStore,
    private val folders: SyncSettingsHolder
) {

    /**
     * The predicate list is rebuilt on every call, so store reads inside the factories
     * (whitelists, privacy tags, people) happen once per query, not once per entry. Each predicate
     * is wrapped in a PredicateCounter with a label; tag and bizTag both use the label "tags".
     */
    private fun applyFilters(allEntries: List<AssetEntry>, query: AssetQuery): List<AssetEntry> {
        // Order matters for cost: filters.all stops at the first false, so later predicates only
        // run on entries that passed all earlier ones.
        val filters = listOf(
                PredicateCounter(locationFilter(query.locationId), "location"),
                PredicateCounter(cloudStatusFilter(query.cloudStatus), "cloudStatus"),
                PredicateCounter(tagFilter(query.tagId), "tags"),
                PredicateCounter(bizTagFilter(query.bizTagId), "tags"),
                PredicateCounter(peopleFilter(query.peopleId), "peoples"),
                PredicateCounter(assetIdsFilter(query.assetIds), "assetIds"),
                PredicateCounter(excludeVideoPredicate(query.isExcludeVideo), "excludeVideo"),
                PredicateCounter(excludeImagePredicate(query.isExcludeImage), "excludeImage"),
                PredicateCounter(cloudIdFilter(query.filterOnlyCloudId), "filterOnlyCloudId"),
                PredicateCounter(cloudFilter(query.hasCloud), "cloudSource"),
                PredicateCounter(localFilter(query.hasLocal), "localSource"),
                PredicateCounter(pathFilter(query.pathDir), "path"),
                PredicateCounter(autoBackupFilter(query.isNeedAutoBackup), "needAutoBackup"),
                PredicateCounter(backupWhiteListFilter(query.backupPathWhiteList), "backupPathWhiteList"),
                PredicateCounter(photoLibFilter(query.filterPhotoLibWhiteList), "photoLibWhiteList"),
                PredicateCounter(noTagsFilter(query.isNoTags), "noTag"),
                PredicateCounter(screenShotFilter(query.filterScreenShot), "screenShot"),
                PredicateCounter(mimeFilter(query.mime), "mime"),
                PredicateCounter(timeRangeFilter(query.timeRange), "time"),
                PredicateCounter(videoFilter(query.filterVideo), "video"),
                PredicateCounter(gifFilter(query.isGif), "gif"),
                PredicateCounter(excludeDeletedFilter(query.shouldExcludeDeleted()), "shouldExcludeDeleted"),
                PredicateCounter(deletedAfterFilter(query.deletedAfterMs), "shouldExcludeDeletedAfter"),
                PredicateCounter(privacyFilter(query.isIncludePrivacy), "privacy")
        )

        // The size check runs after an add, so countLimit 3 stops right after the third match.
        // With countLimit 0 or below, the first match already satisfies the check and exactly one
        // entry comes back.
        val targetSize = query.countLimit
        val result = ArrayList<AssetEntry>()

        // Only the loop is guarded. A predicate that throws ends the scan early, and the entries
        // matched so far are still returned. Exceptions raised while building the filters above
        // are not caught here.
        try {
            for (entry in allEntries) {
                if (filters.all { it.test(entry) }) {
                    result.add(entry)
                    if (result.size >= targetSize) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error("AssetQueryMgr", "applyFilterErr:$e")
        }

        AppLog.debug("AssetQueryMgr", "applyFilters.after.queryDebugInfo:$query")
        return result
    }

    /**
     * isDistinctEntry only decides which manager list is scanned. Both paths then go through the
     * same applyFilters.
     */
    fun queryOnce(query: AssetQuery): List<AssetEntry> {
        val queryEntries = if (query.isDistinctEntry) {
            assetEntryMgr.getEntries()
        } else {
            assetEntryMgr.getAllEntries()
        }
        Log.i("AssetQueryMgr", "getAllOneTime.allEntries.size: ${queryEntries.size}")

        val filteredEntries = applyFilters(queryEntries, query)
        Log.i("AssetQueryMgr", "getAllOneTime.filtered.size: ${filteredEntries.size}")
        return filteredEntries
    }

    /**
     * combineLatest emits nothing until both sources have emitted at least once. After that, any
     * change on either side produces a tick, limited to one every 500 ms. The tag source is
     * already limited to one value every 5 seconds.
     */
    fun observeQuery(query: AssetQuery): Observable<AssetQueryResult> {
        val tagSource = tagStore.observeTagAssetCount(0L).throttleLatest(5, TimeUnit.SECONDS)
        val countSource = assetEntryMgr.observeEntryCount().toObservable()

        // Emit whenever either upstream changes.
        return Observable.combineLatest(tagSource, countSource, SecondValueCombiner)
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .map { AssetQueryResult(this, query) }
    }

    /**
     * A null resourcePath rejects the entry outright, even if its people or tags would match. The
     * infix `or` is not short-circuiting, so the path, people and tag checks all run for every
     * entry with a path.
     */
    private fun matchesWhiteList(entry: AssetEntry, paths: MutableSet<String>, peopleIds: MutableSet<Long>, tagIds: MutableSet<Long>): Boolean {
        val entryPath = entry.resourcePath
        if (entryPath == null) {
            return false
        }
        val matchedByPath = matchesFolder(entryPath, paths)
        val matchedByPeople = matchesAnyPeople(entry, peopleIds)
        return matchedByPath or matchedByPeople or hasAnyTag(entry, tagIds)
    }

    /**
     * This builds a fresh peopleFilter for every id and every entry, so peopleStore is queried
     * once per id per tested entry. An id of 0 gives AcceptAllPeople and so matches at once. An
     * exception for one id is printed and the loop moves on to the next id.
     */
    private fun matchesAnyPeople(t: AssetEntry, peopleIds: MutableSet<Long>): Boolean {
        for (peopleId in peopleIds) {
            try {
                if (peopleFilter(peopleId).test(t)) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    companion object {

        /**
         * The stateless checks are singleton objects. Checks that carry a query value are classes
         * created per query.
         */
        private object AutoBackupFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.needAutoBackup()
            }
        }

        private object NoTagsFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // A null tagsArray counts as having no tags, the same as an empty array.
                return t.asset.tagsArray?.isEmpty() ?: true
            }
        }

        private class MimeFilter(private val mime: Int?) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // A null mime rejects everything here. mimeFilter, however, only builds this class
                // with a non-null value.
                return mime?.let { t.asset.mimeIndex == it } ?: false
            }
        }

        private class CloudIdFilter(private val value: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.hasCloudId() == value
            }
        }

        private class LocationFilter(private val locationId: Set<String>) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // An empty set rejects every entry; a null set never reaches this class because
                // locationFilter returns AcceptAllLocation.
                return locationId.contains(t.asset.locationId)
            }
        }

        private class TagFilter(private val tagId: Long) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.asset.hasTag(tagId)
            }
        }

        private class BizTagFilter(private val bizTagId: Long) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.asset.hasBizTag(bizTagId)
            }
        }

        private class PeopleFilter(private val peopleIds: LongArray) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.asset.hasTags(peopleIds)
            }
        }

        private class PrivacyFilter(private val privacy: Boolean, private val tagIds: LongArray) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // Keeps entries whose hasTags result equals the flag. With privacy = false, only
                // entries for which hasTags(tagIds) is false survive.
                return privacy == t.asset.hasTags(tagIds)
            }
        }

        private class AssetIdsFilter(private val assetIds: List<String>) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // Matches on localId. An empty list rejects every entry, and each test is a linear
                // scan of the list.
                return assetIds.contains(t.asset.localId)
            }
        }

        private class CloudStatusFilter(private val cloudStatus: Int?) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return cloudStatus?.let { t.asset.cloudStatus == it } ?: false
            }
        }

        private class GifFilter(private val isGif: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // With isGif = false, this keeps every entry whose mimeIndex is not 2.
                return (t.asset.mimeIndex == 2) == isGif
            }
        }

        private class VideoFilter(private val isVideo: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // Video clips count as video, so isVideo = true keeps both kinds and false drops
                // both.
                return (t.asset.isVideo || t.asset.isVideoClip) == isVideo
            }
        }

        private class TimeRangeFilter(private val timeRange: TimeRange) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // Uses generatedAt; the bounds semantics are whatever TimeRange.isInRange defines.
                return timeRange.isInRange(t.asset.generatedAt)
            }
        }

        private class CloudFilter(private val hasCloud: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.hasCloud() == hasCloud
            }
        }

        private class LocalFilter(private val hasLocal: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return t.hasLocal() == hasLocal
            }
        }

        private object LocalOrCloudFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // An entry with neither a local nor a cloud copy is dropped; this is the predicate
                // used when the query asks to exclude deleted entries.
                return t.hasLocal() || t.hasCloud()
            }
        }

        private class ScreenShotFilter(private val screenshot: Boolean) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // An entry counts as a screenshot when either the path check or tag 2 says so. It
                // does not need both.
                return (ScreenshotChecker.isScreenshot(t.resourcePath)
                        || t.asset.hasTag(2)) == screenshot
            }
        }

        private class DeletedAfterFilter(private val deletedAfterMs: Long) : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                // The comparison is strict: an entry whose deletedAt equals deletedAfterMs is
                // excluded.
                return t.asset.deletedAt > deletedAfterMs
            }
        }

        /**
         * Keeps the entry count and drops the tag count. observeQuery then ignores the value
         * anyway and uses each emission only as a trigger.
         */
        private object SecondValueCombiner : BiFunction<Int, Int, Int> {
            override fun apply(t1: Int, t2: Int): Int {
                return t2
            }
        }

        private object NotHiddenFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return !t.isHidden
            }
        }

        private object NotImageFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return !t.asset.isImage
            }
        }

        private object NotVideoFilter : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return !t.asset.isVideo && !t.asset.isVideoClip
            }
        }

        /**
         * An empty tag set returns false; the loop stops at the first tag the asset has.
         */
        private fun hasAnyTag(t: AssetEntry, tagIds: MutableSet<Long>): Boolean {
            for (tagId in tagIds) {
                if (t.asset.hasTag(tagId)) {
                    return true
                }
            }
            return false
        }

        // Compares the lower-cased parent directory of the path with the given folders.
        private fun matchesFolder(path: String, folderRules: Set<String>): Boolean {
            // An empty path never matches, whatever the rules are.
            if (TextUtils.isEmpty(path)) {
                return false
            }

            // Only the path is lower-cased, so the rules must already be lower case. For example,
            // "/Storage/DCIM/Camera/a.jpg" gives "/storage/dcim/camera", which then needs an exact
            // set match. Subfolders do not match their parents.
            val mediaDir = path.substring(0, path.lastIndexOf('/')).lowercase()
            return folderRules.contains(mediaDir)
        }

        /**
         * Each query field has its own accept-all predicate. All of them return true, so an unset
         * field never removes an entry.
         */
        private val AcceptAllLocation = Predicate<AssetEntry> { true }

        private val AcceptAllLocal = Predicate<AssetEntry> { true }

        private val AcceptAllCloud = Predicate<AssetEntry> { true }

        private val AcceptAllDeleted = Predicate<AssetEntry> { true }

        private val AcceptAllMime = Predicate<AssetEntry> { true }

        private val AcceptAllCloudId = Predicate<AssetEntry> { true }

        private val AcceptAllNoTags = Predicate<AssetEntry> { true }

        private val AcceptAllPath = Predicate<AssetEntry> { true }

        private val AcceptAllTimeRange = Predicate<AssetEntry> { true }

        private val AcceptAllTag = Predicate<AssetEntry> { true }

        private val AcceptAllBizTag = Predicate<AssetEntry> { true }

        private val AcceptAllGif = Predicate<AssetEntry> { true }

        private val AcceptAllVideoNull = Predicate<AssetEntry> { true }

        private val AcceptAllVideoFlag = Predicate<AssetEntry> { true }

        private val AcceptAllCloudStatus = Predicate<AssetEntry> { true }

        private val AcceptAllScreenShot = Predicate<AssetEntry> { true }

        private val AcceptAllExcludeDeleted = Predicate<AssetEntry> { true }

        private val AcceptAllPeople = Predicate<AssetEntry> { true }

        private val AcceptAllAssetIds = Predicate<AssetEntry> { true }

        private val AcceptAllAutoBackup = Predicate<AssetEntry> { true }

        private val AcceptAllPhotoLib = Predicate<AssetEntry> { true }

        private val AcceptAllWhiteList = Predicate<AssetEntry> { true }

        private val AcceptAllImageFlag = Predicate<AssetEntry> { true }

        /**
         * Used when a people id is set but unknown to peopleStore, which makes the whole query
         * return nothing.
         */
        private object RejectAll : Predicate<AssetEntry> {
            override fun test(t: AssetEntry): Boolean {
                return false
            }
        }
    }

    /**
     * A null flag disables the check; true or false keeps only GIF or only non-GIF entries.
     */
    private fun gifFilter(isGif: Boolean?): Predicate<AssetEntry> {
        return isGif?.let { GifFilter(it) } ?: AcceptAllGif
    }

    /**
     * When set, hidden entries are dropped; otherwise hidden entries pass.
     */
    private fun photoLibFilter(filterPhotoLibWhiteList: Boolean): Predicate<AssetEntry> {
        return if (filterPhotoLibWhiteList) NotHiddenFilter else AcceptAllPhotoLib
    }

    private fun excludeImagePredicate(excludeImage: Boolean): Predicate<AssetEntry> {
        return if (excludeImage) NotImageFilter else AcceptAllImageFlag
    }

    private fun excludeVideoPredicate(excludeVideo: Boolean): Predicate<AssetEntry> {
        return if (excludeVideo) NotVideoFilter else AcceptAllVideoFlag
    }

    /**
     * A null flag disables the check. Otherwise only whitelist records whose isAutoBackup() equals
     * the flag are kept, and their keys are sorted into path, people and tag sets. Any type other
     * than path or people counts as a tag.
     */
    private fun backupWhiteListFilter(backupWhiteList: Boolean?): Predicate<AssetEntry> {
        if (backupWhiteList == null) {
            return AcceptAllWhiteList
        }

        val whiteLists = configStore.getAutoBackupWhiteLists()
        val paths = HashSet<String>()
        val peopleIds = HashSet<Long>()
        val tagIds = HashSet<Long>()

        for (whiteList in whiteLists) {
            if (whiteList.isAutoBackup() == backupWhiteList) {
                if (whiteList.type == AutoBackupWhiteList.TYPE_PATH) {
                    paths.add(whiteList.key)
                } else if (whiteList.type == AutoBackupWhiteList.TYPE_PEOPLE) {
                    // People and tag keys must parse as Long. A NumberFormatException thrown here
                    // escapes applyFilters, because the filters are built outside its try block.
                    peopleIds.add(whiteList.key.toLong())
                } else {
                    tagIds.add(whiteList.key.toLong())
                }
            }
        }

        // The closure captures the three sets built above, so later whitelist changes only apply
        // to the next query.
        return Predicate { t ->
            matchesWhiteList(t, paths, peopleIds, tagIds)
        }
    }

    private fun assetIdsFilter(assetIds: List<String>?): Predicate<AssetEntry> {
        return assetIds?.let { AssetIdsFilter(it) } ?: AcceptAllAssetIds
    }

    private fun autoBackupFilter(isNeedAutoBackup: Boolean): Predicate<AssetEntry> {
        return if (isNeedAutoBackup) AutoBackupFilter else AcceptAllAutoBackup
    }

    private fun locationFilter(locationId: Set<String>?): Predicate<AssetEntry> {
        return locationId?.let { LocationFilter(it) } ?: AcceptAllLocation
    }

    /**
     * Zero or a negative value disables the check, so only positive timestamps filter.
     */
    private fun deletedAfterFilter(deletedAfterMs: Long): Predicate<AssetEntry> {
        return if (deletedAfterMs > 0) DeletedAfterFilter(deletedAfterMs) else AcceptAllDeleted
    }

    private fun mimeFilter(mime: Int?): Predicate<AssetEntry> {
        return mime?.let { MimeFilter(it) } ?: AcceptAllMime
    }

    private fun cloudIdFilter(isFilterOnlyCloudId: Boolean?): Predicate<AssetEntry> {
        return isFilterOnlyCloudId?.let { CloudIdFilter(it) } ?: AcceptAllCloudId
    }

    private fun videoFilter(isVideo: Boolean?): Predicate<AssetEntry> {
        return isVideo?.let { VideoFilter(it) } ?: AcceptAllVideoNull
    }

    /**
     * shouldExcludeDeleted() is evaluated by the query; true routes entries through
     * LocalOrCloudFilter.
     */
    private fun excludeDeletedFilter(shouldExcludeDeleted: Boolean): Predicate<AssetEntry> {
        return if (shouldExcludeDeleted) LocalOrCloudFilter else AcceptAllExcludeDeleted
    }

    private fun cloudStatusFilter(cloudStatus: Int?): Predicate<AssetEntry> {
        return cloudStatus?.let { CloudStatusFilter(it) } ?: AcceptAllCloudStatus
    }

    /**
     * A tagId of 0 means no tag filter; any other value must be present on the asset.
     */
    private fun tagFilter(tagId: Long): Predicate<AssetEntry> {
        return if (tagId == 0L) AcceptAllTag else TagFilter(tagId)
    }

    private fun bizTagFilter(bizTagId: Long): Predicate<AssetEntry> {
        return if (bizTagId == 0L) AcceptAllBizTag else BizTagFilter(bizTagId)
    }

    private fun screenShotFilter(filterScreenShot: Boolean?): Predicate<AssetEntry> {
        return filterScreenShot?.let { ScreenShotFilter(it) } ?: AcceptAllScreenShot
    }

    private fun timeRangeFilter(timeRange: TimeRange?): Predicate<AssetEntry> {
        return timeRange?.let { TimeRangeFilter(it) } ?: AcceptAllTimeRange
    }

    private fun localFilter(hasLocal: Boolean?): Predicate<AssetEntry> {
        return hasLocal?.let { LocalFilter(it) } ?: AcceptAllLocal
    }

    private fun cloudFilter(hasCloud: Boolean?): Predicate<AssetEntry> {
        return hasCloud?.let { CloudFilter(it) } ?: AcceptAllCloud
    }

    /**
     * A null or empty set disables the check. Otherwise an entry passes only if it has a path, has
     * a local copy and its lower-cased parent folder is in the lower-cased set. For example, rule
     * "/DCIM/Camera" matches "/dcim/camera/x.jpg" only when hasLocal() is true.
     */
    private fun pathFilter(pathDir: MutableSet<String>?): Predicate<AssetEntry> {
        if (pathDir.isNullOrEmpty()) {
            return AcceptAllPath
        }

        val lowerCase = ArrayList<String>(pathDir.size)
        for (dir in pathDir) {
            lowerCase.add(dir.lowercase())
        }

        // Lower-casing is done once per query here instead of once per tested entry.
        val lowerCasePath = lowerCase.toSet()
        return Predicate { t ->
            val path = t.resourcePath
            (path != null) && t.hasLocal() && matchesFolder(path, lowerCasePath)
        }
    }

    private fun noTagsFilter(isNoTags: Boolean): Predicate<AssetEntry> {
        return if (isNoTags) NoTagsFilter else AcceptAllNoTags
    }

    /**
     * Unlike the other factories, this one never returns an accept-all predicate. Every query
     * checks the tags of type 101, read from tagStore each time the filters are built.
     */
    private fun privacyFilter(isIncludePrivacy: Boolean): Predicate<AssetEntry> {
        val privacyTagIds = tagStore.getTagsByType(101)
                .map { it.id }
                .toLongArray()
        return PrivacyFilter(isIncludePrivacy, privacyTagIds)
    }

    /**
     * 0 disables the check. Otherwise the person's id list is used, and an unknown person rejects
     * every entry.
     */
    private fun peopleFilter(peopleId: Long): Predicate<AssetEntry> {
        if (peopleId == 0L) {
            return AcceptAllPeople
        }

        return peopleStore.peopleById(peopleId)?.let { PeopleFilter(it.ids.toLongArray()) } ?: RejectAll
    }
}
