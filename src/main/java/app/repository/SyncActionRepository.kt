package app.repository

import app.sync.SyncAction

/**
 * The local queue of sync actions waiting to be pushed (table DbSyncAction).
 */
interface SyncActionRepository {
    fun hasPendingActions(): Boolean

    /**
     * True when at least one of the given actions was removed.
     */
    fun delete(actionIds: List<Long>): Boolean

    fun get(limit: Int): List<SyncAction>

    fun insert(actions: List<@JvmSuppressWildcards SyncAction>)
}
