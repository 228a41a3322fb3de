/*
 * Converts packages between three forms: the network form (NPkg), the domain form (Pkg) and the
 * database row (DbPkg). The asset list is stored in the row as a Gson JSON string; toDbEntity
 * writes it and fromDbEntity parses it back. Status passes through unchanged as a value from 0 to
 * 3, and it is checked in both database directions.
 */
package cn.lorriren.pkg.data.mapper

import cn.lorriren.network.entity.NPkg
import cn.lorriren.pkg.backup.Pkg
import cn.lorriren.pkg.backup.PkgAsset
import cn.lorriren.repository.persistent.DbPkg
import cn.lorriren.repository.persistent.mappers.DbMapper
import cn.lorriren.utils.GsonAdapter
import cn.lorriren.utils.error.ClientError
import com.google.gson.reflect.TypeToken

class PkgMapper : DbMapper<Pkg, DbPkg> {
    private val tag: String = "PkgMapper"

    /**
     * A stored status outside 0–3 throws IllegalArgumentException; for example, 2 returns 2 and 5
     * throws.
     */
    private fun mapFromDbStatus(status: Int): Int {
        return when (status) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw IllegalArgumentException("mapTFromDbStatus unknown $status")
        }
    }

    /**
     * Same 0–3 check as mapFromDbStatus, but out-of-range values throw
     * ClientError.CLIENT_UNKNOWN_ENUM_STATUS instead.
     */
    private fun mapToDbStatus(status: Int): Int {
        return when (status) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> {
                val msg = "mapToDbStatus unknown $status"
                throw ClientError.CLIENT_UNKNOWN_ENUM_STATUS(msg)
            }
        }
    }

    override fun fromDbEntity(dbEntity: DbPkg): Pkg {
        // The anonymous TypeToken subclass keeps the List<PkgAsset> type, so Gson builds PkgAsset
        // elements.
        val assetType = object : TypeToken<List<PkgAsset>>() {}.type
        return Pkg(
            dbEntity.id,
            dbEntity.pkgKey,
            dbEntity.meta,
            GsonAdapter.fromJson(dbEntity.assets, assetType),
            mapFromDbStatus(dbEntity.status),
            dbEntity.completeAt
        )
    }

    /**
     * Status is copied without the 0–3 check, so an out-of-range value is rejected only later,
     * when toDbEntity runs.
     */
    fun fromNetworkEntity(nEntity: NPkg): Pkg {
        return Pkg(
            nEntity.package_id,
            nEntity.key,
            nEntity.meta,
            nEntity.assets.map {
                PkgAsset(it.md5, it.size, it.path)
            },
            nEntity.status,
            nEntity.complete_at
        )
    }

    override fun toDbEntity(entity: Pkg): DbPkg {
        return DbPkg(
            entity.packageId,
            entity.key,
            entity.meta,
            GsonAdapter.toJson(entity.assets),
            mapToDbStatus(entity.status),
            entity.completeAt
        )
    }

}
