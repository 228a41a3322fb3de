/*
 * Holds a remote change repository and an asset store; both are read-only fields that only the
 * constructor assigns.
 */
package app.sync

import app.repository.RemoteChangeRepository
import cn.lorriren.domain.store.AssetStore

class RemoteChangeHandler {
    private val remoteChangeRepository: RemoteChangeRepository
    private val assetStore: AssetStore

    constructor(remoteChangeRepository: RemoteChangeRepository, assetStore: AssetStore) {
        this.remoteChangeRepository = remoteChangeRepository
        this.assetStore = assetStore
    }

    companion object
}
