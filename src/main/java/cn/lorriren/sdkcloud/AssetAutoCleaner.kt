/*
 * Deletes local assets beyond a kept count each time an asset store query reports new results. The
 * query result stream from AssetService is throttled, cut down to the items past keepSize, and the
 * excess is handed to deleteLocalAssets. The list that call emits back is logged as the failed
 * deletions. Each subscription is added to the shared CompositeDisposable.
 */
package cn.lorriren.sdkcloud

import cn.lorriren.sdkcommon.store.AssetService
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AssetAutoCleaner(private val assetStoreApi: AssetService) {
    private val disposables = CompositeDisposable()

    fun cleanAssets(keepSize: Int) {
        // A negative keepSize does nothing. Zero is accepted and removes every asset in each
        // non-empty result.
        if (keepSize < 0) {
            AppLog.info(TAG, "keep size smaller than 0, run nothing")
            return
        }
        // Example: a result of 120 items with keepSize 100 passes the filter, and subList(100,
        // 120) sends 20 assets for deletion. Results come at most once per 30 seconds, and the
        // latest one is kept.
        val query = AssetQueryBuilder.create().filterCloud().onlyLocal()

        // Whenever the query yields more than keepSize assets, everything past keepSize is deleted
        val subscription = assetStoreApi
                .observeQueryResult(query)
                .throttleLatest(30, TimeUnit.SECONDS, IoScheduler.getScheduler())
                .observeOn(IoScheduler.getScheduler())
                .map { it.items }
                .filter { size -> keepSize < size.size }
                .map { assets -> assets.subList(keepSize, assets.size) }
                .doOnNext { assets ->
                    AppLog.info(TAG, assets.size.toString() + " will be deleted.")
                }
                .flatMap { assets -> assetStoreApi.deleteLocalAssets(assets) }
                .subscribeOn(IoScheduler.getScheduler())
                .subscribe(Consumer { assets ->
                    AppLog.info(TAG, assets.size.toString() + " failed to delete.")
                }, Consumer { throwable ->
                    AppLog.error(TAG, throwable.message)
                    throwable.printStackTrace()
                })

        // Each call adds another live subscription, so calling twice runs two cleaners side by
        // side.
        disposables.add(subscription)
    }

    companion object {
        private const val TAG = "AssetAutoCleaner"
    }
}
