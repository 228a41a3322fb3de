package app.sync.engine.helper

import app.sync.SyncManager

/**
 * Entry point for starting a sync from outside the sync engine (websocket, session start).
 */
class SyncHelper(private val syncManager: SyncManager) {
    fun sync(reason: String) {
        syncManager.triggerSync(reason)
    }
}
