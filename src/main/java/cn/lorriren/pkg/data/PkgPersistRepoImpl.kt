/*
 * Converts each Pkg to a DbPkg through PkgMapper, then passes the whole list to the package DAO in
 * one insert call.
 */
package cn.lorriren.pkg.data

import cn.lorriren.pkg.backup.Pkg
import cn.lorriren.pkg.data.mapper.PkgMapper
import cn.lorriren.repository.persistent.DbPkg
import cn.lorriren.repository.persistent.SpaceDatabase

class PkgPersistRepoImpl constructor(
    db: SpaceDatabase
) : PkgPersistRepo {

    /**
     * The DAO is fetched once from SpaceDatabase, when the repository is built.
     */
    private val pkgDao = db.pkgDao()

    override fun insert(pkgs: List<Pkg>) {
        val mapper = PkgMapper()
        val list = mutableListOf<DbPkg>()

        pkgs.forEach {
            list.add(mapper.toDbEntity(it))
        }

        pkgDao.insert(list)
    }

}
