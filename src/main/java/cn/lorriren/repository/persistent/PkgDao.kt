/*
 * Room access to DbPkg rows by key, by id or all at once, plus a Flowable of every row that emits
 * again on each table change.
 */
package cn.lorriren.repository.persistent

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface PkgDao {
    /**
     * This uses the default ABORT strategy, so a duplicate pkgKey hits the unique index and the
     * insert throws.
     */
    @Insert
    fun insert(pkgs: List<DbPkg>)

    @Query("select * from DbPkg where pkgKey is :key")
    fun getByKey(key: String): List<DbPkg>

    @Query("select * from DbPkg")
    fun getAll(): List<DbPkg>

    @Query("select * from DbPkg where id is :id")
    fun get(id: Long):DbPkg?

    @Delete(entity = DbPkg::class)
    fun delete(ids: Array<Long>)

    @Query("select * from DbPkg")
    fun observeAll(): Flowable<List<DbPkg>>

}
