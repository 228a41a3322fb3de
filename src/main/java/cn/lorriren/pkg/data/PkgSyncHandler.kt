/*
 * Handles sync pull results. It maps the package list of an NGetUpdatesResponse to Pkg objects and
 * hands them to PkgPersistRepo to be stored.
 */
package cn.lorriren.pkg.data

import cn.lorriren.network.entity.NGetUpdatesResponse
import cn.lorriren.pkg.data.mapper.PkgMapper
import cn.lorriren.utils.AppLog
import app.handler.PullResultHandler

class PkgSyncHandler constructor(
    private val pkgPersistRepo: PkgPersistRepo,
) : PullResultHandler {
    companion object {
        private const val TAG = "SyncPullResultHandlerImpl"
    }

    override fun onResult(pullResult: Any) {
        // Any other result type fails at once with IllegalArgumentException rather than being
        // ignored.
        if (pullResult !is NGetUpdatesResponse) {
            throw IllegalArgumentException("pullResult isn't NGetUpdatesResponse")
        }

        AppLog.debug(TAG, "handle sync pull package data")

        val pkgMapper = PkgMapper()
        // If user_data or package_list is null, pkgList is null, so nothing is inserted and the
        // log shows null. An empty list still reaches insert.
        val pkgList = pullResult.data.user_data?.package_list?.map {
            pkgMapper.fromNetworkEntity(it)
        }

        if (pkgList != null) {
            pkgPersistRepo.insert(pkgList)
        }

        AppLog.debug(TAG, "insert packages: ${pkgList?.size}")
    }

    override fun onDone() {

    }

}
