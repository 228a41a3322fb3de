/*
 * Room table of packages, unique by pkgKey. An id of 0 lets Room assign the key, and status starts
 * at 0, the value of DB_PKG_STATUS_CREATED.
 */
package cn.lorriren.repository.persistent

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [
    Index(value = ["pkgKey"],unique = true)
])
class DbPkg(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0,
        var pkgKey: String = "",
        var meta: String = "",
        var assets: String = "{}",
        var status: Int = 0,
        var completeAt: Long = 0
)
