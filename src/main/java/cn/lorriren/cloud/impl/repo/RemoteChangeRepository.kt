/*
 * Exchanges sync data with the server for one space through the shared ApiServiceImpl instance and
 * NetworkProxy.execute. sync posts a batch of local actions as commands and sorts the per-command
 * results by code. get fetches one page of updates by page token and rejects any response whose
 * code is nonzero.
 */
package cn.lorriren.cloud.impl.repo

import app.sync.AssetSyncPayload
import app.sync.SyncAction
import app.repository.RemoteChangeRepository as RemoteRepository
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.network.NetworkProxy
import cn.lorriren.network.api.ApiService
import cn.lorriren.network.api.ApiServiceImpl
import cn.lorriren.network.data.NCommand
import cn.lorriren.network.entity.NGetUpdatesRequest
import cn.lorriren.network.entity.NGetUpdatesResponse
import cn.lorriren.network.entity.NPostSyncCommandRequest
import cn.lorriren.network.error.ServerError
import cn.lorriren.utils.AppLog

class RemoteChangeRepository(
    private val spaceContext: SpaceContext,
    private val assetExtraRepository: AssetExtraInfoDao
) : RemoteRepository {

    private val apiClient: ApiService = ApiServiceImpl.getInstance()

    override fun sync(syncActions: List<SyncAction>, spaceId: Long): AssetSyncPayload {
        val lst = ArrayList<NCommand>()
        val q = NPostSyncCommandRequest(spaceId, lst)
        syncActions.forEach {
            // Each action becomes one command, in the same order, carrying its action, id,
            // createdAt and params.
            lst.add(NCommand(it.action, it.id, it.createdAt, it.params))
        }
        AppLog.verbose(TAG, lst.toString())
        val res = NetworkProxy.execute(apiClient.postSyncCommand(q))
        AppLog.verbose(TAG, res.toString())
        val results = res.data.results

        val r = AssetSyncPayload()
        // The response code and message are stored in the payload's version and name fields.
        r.version = res.code
        r.name = res.message
        val assetIds = ArrayList<Long>()
        val albumIds = ArrayList<Long>()
        // A result with code 0 puts its commandId into assetIds, and any other code puts it into
        // albumIds; for example, codes 0, 3, 0 give two assetIds and one albumId.
        for (result in results) {
            if (result.code == 0) {
                assetIds.add(result.commandId)
            } else {
                albumIds.add(result.commandId)
            }
        }
        r.assetIds = assetIds
        r.albumIds = albumIds

        return r
    }

    override fun get(pageToken: String, spaceId: Long): NGetUpdatesResponse {
        val q = NGetUpdatesRequest(spaceId, pageToken)
        val resp = NetworkProxy.execute(apiClient.getUpdates(q))
        // A nonzero response code becomes a thrown ServerError, so callers only ever receive pages
        // whose code is 0.
        if (resp.code != 0) {
            throw ServerError.fromResponse(resp)
        }
        return resp
    }

    companion object {
        private const val TAG = "RemoteChangeRepository"
    }
}
