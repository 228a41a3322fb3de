/*
 * Logs the size of each list emitted by the MediaStore source under the LocalEntryStore tag.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.core.entity.LocalMedia
import cn.lorriren.utils.AppLog

import io.reactivex.functions.Consumer

object LogMediasConsumer : Consumer<List<LocalMedia>> {
    override fun accept(localMedias: List<LocalMedia>) {
        AppLog.debug("LocalEntryStore", "localMedias:" + localMedias.size)
    }
}
