/*
 * Contract for storing a list of Pkg objects in one call.
 */
package cn.lorriren.pkg.data

import cn.lorriren.pkg.backup.Pkg

interface PkgPersistRepo {

    fun insert(pkgs: List<Pkg>)

}
