/*
 * Stores path-to-md5 pairs as DbFileAssetMap rows through the file asset DAO of a SpaceDatabase.
 * Inserts and single deletes build rows from a PathMd5, and bulk deletes go by path in chunks.
 * Reads rebuild PathMd5 values from each row's filePath and assetUid.
 */
package cn.lorriren.repository.persistent

import cn.lorriren.domain.gallery.data.PathMd5Dao
import cn.lorriren.domain.core.entity.PathMd5
import cn.lorriren.utils.AppLog

class ImportedPathRepositoryImpl(private val db: SpaceDatabase) : PathMd5Dao{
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
            AppLog.debug("ImportedPathRepositoryImpl", "delete path: ${it.size}")
        }
    }

    override fun getAll(): List<PathMd5> {
        return db.fileAssetDao().all.map {
            PathMd5(it.filePath, it.assetUid)
        }
    }

    fun getByPath(path: String?): PathMd5? {
        return db.fileAssetDao().getByFile(path)?.let {
            PathMd5(it.filePath, it.assetUid)
        }
    }


}
