/*
 * Caches tags by id from TagDao and publishes the cached tags through a BehaviorSubject after
 * every cache update. At construction, separate background subscriptions insert the built-in
 * category tags and load all stored tags; nothing here fixes the order in which the two finish.
 * The tag-to-asset queries read AssetStore's cached assets rather than the DAO, and getAllTags and
 * insertTags serve the TagDao interface through the cache.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.gallery.data.TagDao
import cn.lorriren.domain.core.entity.Tag
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

class TagStore(private val assetStore: AssetStore, private val tagRepository: TagDao) : TagDao {
    private val tagsMap: MutableMap<Long, Tag> = ConcurrentHashMap()
    /**
     * Emits tagsMap.values, a live view of the map, so anyone holding an earlier emission also
     * sees later changes.
     */
    private val tagsSubject: Subject<Collection<Tag>> = BehaviorSubject.create()
    /**
     * A pure signal; the value sent is always 0L.
     */
    private val tagAssetMapSubject: Subject<Long> = BehaviorSubject.create<Long>()
    private val disposables = CompositeDisposable()

    /**
     * Casts each item to Int and passes it to onCountChanged, which does nothing here; errors are
     * only printed.
     */
    private class CountObserver : Observer<Any> {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(o1: Any) {
            // Throws ClassCastException for non-Int items; insertCategoryTags emits the Int 0.
            onCountChanged(o1 as Int)
        }

        protected open fun onCountChanged(integer: Int) {

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    private class TagCacheObserver : Observer<Any> {
        override fun onComplete() {
            AppLog.debug(TAG, "cacheTags.onComplete")
        }

        override fun onSubscribe(d: Disposable) {
            AppLog.debug(TAG, "cacheTags.onSubscribe")
        }

        override fun onNext(o: Any) {}
        override fun onError(e: Throwable) {
            AppLog.error(TAG, "cacheTags.onError:$e")
        }
    }

    private fun loadTagsAsync() {
        // The item itself is ignored; doOnNext runs the DAO read on the IO scheduler once
        // subscribed.
        val tagSource: Observable<Int> = Observable.just(0).doOnNext { integer ->
            val allTags: List<Tag> = tagRepository.getAllTags()
            updateCacheTags(allTags)
        }
        tagSource.subscribeOn(IoScheduler.getScheduler()).subscribe(TagCacheObserver())
    }

    private fun insertCategoryTags() {
        Observable.just(0).doOnNext { i ->
            val categories = ArrayList<Tag>()
            categories.addAll(Tag.categories)
            insertTags(categories)
        }.subscribeOn(IoScheduler.getScheduler())
            .subscribe(CountObserver())
    }

    private fun notifyTagAssetMapChanged() {
        tagAssetMapSubject.onNext(0L)
    }

    private fun notifyTagsChanged() {
        tagsSubject.onNext(tagsMap.values)
    }

    private fun updateCacheTags(tags: List<Tag>) {
        AppLog.verbose(TAG, "updateCacheTags:" + tags.size + this)
        for (tag in tags) {
            tagsMap[tag.id] = tag
        }
        notifyTagsChanged()
    }

    fun getTagsObservable(): Observable<Collection<Tag>> {
        return tagsSubject
    }

    /**
     * Scans every cached asset, so the cost is linear in the asset count. It does not wait for
     * AssetStore to finish loading, so it can miss assets early on.
     */
    fun getAssetIdsWithTag(tagId: Long): Set<String> {
        val assets = assetStore.getAllAssets(false)
        val set = HashSet<String>()
        for (asset in assets) {
            if (asset.hasTag(tagId)) {
                set.add(asset.getLocalId())
            }
        }
        return set
    }

    fun observeTagAssetCount(tagId: Long): Observable<Int> {
        // Emits 0 for every tag-asset-map signal, whatever tagId is.
        return tagAssetMapSubject.map { 0 }
    }

    fun getTag(id: Long) = tagsMap[id]

    override fun getAllTags(): List<Tag> {
        return ArrayList<Tag>(tagsMap.values)
    }

    /**
     * Returns an empty set when the asset is not cached or has no tagsArray; otherwise it copies
     * the ids into a new set.
     */
    fun getTagIdsOfAsset(assetId: String): Set<Long> {
        val asset = assetStore.getAsset(assetId, false)
        if (asset == null || asset.tagsArray == null) {
            return HashSet()
        }
        val set = HashSet<Long>()
        for (tag in asset.tagsArray) {
            set.add(tag)
        }
        return set
    }

    fun getTagsByType(clazz: Int): List<Tag> {
        val result = ArrayList<Tag>()
        for (tag in tagsMap.values) {
            if (tag.type == clazz) {
                result.add(tag)
            }
        }
        return result
    }

    /**
     * Writes to the DAO first, so if that throws the cache and subscribers are left unchanged.
     */
    override fun insertTags(tags: List<Tag>) {
        tagRepository.insertTags(tags)
        updateCacheTags(tags)
    }

    companion object {
        private val TAG = "TagStore"
    }

    /**
     * Runs after the property initializers above it, so the map, the subjects and the disposables
     * exist before any background work touches them.
     */
    init {
        insertCategoryTags()
        notifyTagAssetMapChanged()
        loadTagsAsync()
    }
}
