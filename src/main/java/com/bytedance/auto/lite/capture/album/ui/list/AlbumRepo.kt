/*
 * Deletes the cloud assets behind a list of materials and asks MaterialWatcher to reload. The
 * delete stream runs on the IO scheduler and emits Unit.
 */
package com.bytedance.auto.lite.capture.album.ui.list

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.core.watcher.MaterialWatcher
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object AlbumRepo {
    fun deleteMaterials(assets: List<Material>): Observable<Unit> {
        return assets.map { it.content }.run {
            LorrirenSdkCloud.assetApi()
                .deleteMixedAsset(this)
                .doOnNext {
                    // After each delete emission, the watcher is refreshed with the same content
                    // list.
                    MaterialWatcher.refresh(this)
                }
                .map {}
                .subscribeOn(Schedulers.io())
        }
    }

    fun refreshMaterials() {
        MaterialWatcher.refresh()
    }
}
