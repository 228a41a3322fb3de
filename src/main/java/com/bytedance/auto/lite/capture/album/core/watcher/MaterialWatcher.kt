/*
 * Keeps a listener supplied with the album's current, non-deleted materials. init subscribes to
 * the SDK's asset query results on an io scheduler, drops deleted entries, wraps each asset in
 * Material and passes the list to onUpdate. refresh does the same as a one-off query on the
 * calling thread, and can exclude assets the caller has just removed. Both paths feed the same
 * onUpdate field, which release resets after disposing the subscription.
 */
package com.bytedance.auto.lite.capture.album.core.watcher

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcommon.asset.AssetEntryItem
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.core.util.convertToMaterials
import com.bytedance.auto.lite.capture.album.core.util.filterNotDeleted
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal object MaterialWatcher {
    private const val TAG = "AutoCapture_MaterialWatcher"

    /**
     * Shared no-op callback, and the value that release puts back into onUpdate.
     */
    val defaultOnUpdate: (List<Material>) -> Unit = {}

    /**
     * 订阅素材数据集变化通知
     */
    var onUpdate: (List<Material>) -> Unit = defaultOnUpdate

    /**
     * 数据集刷新
     */
    fun refresh(deleted: List<AssetEntryItem> = listOf()) {
        // Assets passed in are removed from the query result (by id) before filtering, so they do
        // not reappear in the list.
        val assets = LorrirenSdkCloud.assetApi()
            .queryAssets(AssetQueryBuilder.create())
            .filter { asset -> deleted.none { it.id == asset.id } }
        val materials = convertToMaterials(filterNotDeleted(assets))

        onUpdate(materials)
    }

    private var disposable: Disposable? = null

    /**
     * 监听素材列表变化
     */
    fun init() {
        LogUtils.d(TAG, "watchAsset()")
        // The previous subscription is disposed before it is replaced, so repeated calls,
        // including the error retry below, never leave two streams calling onUpdate.
        disposable?.dispose()
        disposable = LorrirenSdkCloud.assetApi()
            .observeQueryResult(AssetQueryBuilder.create())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                LogUtils.d(TAG, "Asset observe started")
            }
            .map { it.items }
            .doOnNext {
                LogUtils.d(TAG, "Asset update observed: ${it.size}")
            }
            .map { filterNotDeleted(assets = it) }
            .map { convertToMaterials(assets = it) }
            .subscribe(
                { onUpdate(it) },
                {
                    LogUtils.e(TAG, "Asset observe terminated, error: $it")
                    // Resubscribes immediately by calling init again.
                    init()
                },
            )
    }

    fun release() {
        disposable?.dispose()
        // After this reset, later refresh calls still run the query, but their result reaches no
        // listener.
        onUpdate = defaultOnUpdate
    }
}
