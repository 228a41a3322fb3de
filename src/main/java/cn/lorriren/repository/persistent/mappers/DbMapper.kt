package cn.lorriren.repository.persistent.mappers

/**
 * Converts between a domain object (D) and its database row (Db).
 */
interface DbMapper<D, Db> {
    fun fromDbEntity(dbEntity: Db): D

    fun toDbEntity(entity: D): Db
}
