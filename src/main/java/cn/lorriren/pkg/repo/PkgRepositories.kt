/*
 * Holds a PkgApi and a PkgPersistRepo given at construction.
 */
package cn.lorriren.pkg.repo

import cn.lorriren.pkg.data.PkgApi
import cn.lorriren.pkg.data.PkgPersistRepo

class PkgRepositories(
        private val pkgApiRepo: PkgApi,
        private val pkgPersistRepo: PkgPersistRepo
)
