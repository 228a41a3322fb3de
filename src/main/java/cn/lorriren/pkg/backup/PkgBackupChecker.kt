/*
 * Holds the backup manager, the backup item manager, the asset store and the package repository,
 * together with a concurrent map from Long ids to Boolean flags.
 */
package cn.lorriren.pkg.backup

import cn.lorriren.backupdomain.task.BackupItemMgr
import cn.lorriren.backupdomain.task.BackupMgr
import cn.lorriren.domain.store.AssetStore
import cn.lorriren.pkg.repo.PkgRepositories
import java.util.concurrent.ConcurrentHashMap

class PkgBackupChecker constructor(
    private val backupMgr: BackupMgr,
private val backupItemMgr: BackupItemMgr,
private val assetStore: AssetStore,
private val completePkg: PkgRepositories
) {

    /**
     * ConcurrentHashMap lets several threads read and write entries without outside locking.
     */
    private val pkgCache = ConcurrentHashMap<Long, Boolean>()


    companion object {
    }

}
