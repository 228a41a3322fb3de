/*
 * Keeps path-to-md5 pairs as DbFileAssetMap rows in the file asset DAO of an AppDatabase. Writes
 * build a row from each PathMd5's path and md5. Path deletes run in chunks of at most 900. Reads
 * turn filePath and assetUid back into PathMd5 values.
 */
package cn.lorriren.repository.persistent

import cn.lorriren.domain.gallery.data.PathMd5QueryDao
import cn.lorriren.domain.core.entity.PathMd5
import cn.lorriren.utils.AppLog

class PathMd5RepositoryImpl(private val db: AppDatabase) : PathMd5QueryDao {
    override fun insert(relation: PathMd5) {
        db.fileAssetDao().insertAll(DbFileAssetMap(relation.path, relation.md5))
    }

    fun insert(pathMd5s: List<PathMd5>) {
        db.fileAssetDao().insertAll(*pathMd5s.map { DbFileAssetMap(it.path, it.md5) }.toTypedArray())
    }

    fun delete(pathMd5: PathMd5) {
        db.fileAssetDao().delete(DbFileAssetMap(pathMd5.path, pathMd5.md5))
    }

    override fun deleteAll(entries: List<String>) {
        // delete the paths in batches of 900
        entries.chunked(900).forEach {
            db.fileAssetDao().delete(it)
            AppLog.debug("AssetEntryRelationRepositoryImpl", "delete path: ${it.size}")
        }
    }

    fun getAll(): List<PathMd5> {
        return db.fileAssetDao().all.map {
            PathMd5(it.filePath, it.assetUid)
        }
    }

    override fun getByPath(path: String?): PathMd5? {
        // A null from getByFile stays null. Otherwise the row is wrapped as a PathMd5.
        return db.fileAssetDao().getByFile(path)?.let {
            PathMd5(it.filePath, it.assetUid)
        }
    }
}
