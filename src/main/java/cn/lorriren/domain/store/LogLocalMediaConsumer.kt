/*
 * Logs the size of each media list it receives under the LocalEntryStore tag, just before
 * reconciliation.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.core.entity.LocalMedia
import cn.lorriren.utils.AppLog

import io.reactivex.functions.Consumer

object LogLocalMediaConsumer : Consumer<List<LocalMedia>> {
    override fun accept(localMedia: List<LocalMedia>) {
        AppLog.debug("LocalEntryStore", "localMedia:" + localMedia.size)
    }
}
