package app.repository

import app.sync.AssetSyncPayload
import app.sync.SyncAction
import cn.lorriren.network.entity.NGetUpdatesResponse

/**
 * The server side of the sync: push local actions, pull one page of updates.
 */
interface RemoteChangeRepository {
    /**
     * Sends the actions; the result lists the accepted action ids (assetIds) and the rejected ones
     * (albumIds).
     */
    fun sync(syncActions: List<SyncAction>, spaceId: Long): AssetSyncPayload

    /**
     * The page of updates after pageToken.
     */
    operator fun get(pageToken: String, spaceId: Long): NGetUpdatesResponse
}
