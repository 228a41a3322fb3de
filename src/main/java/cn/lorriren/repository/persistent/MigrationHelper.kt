/*
 * Supplies Room migrations for the database, one step per schema version, built from small SQL
 * helpers that empty or drop a table by name. migrations() returns the steps in ascending order.
 * The first three steps change nothing, and the fourth adds a column and clears one table.
 * resetDataTables empties each listed entity's table and keeps its schema.
 */
package cn.lorriren.repository.persistent

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.lorriren.repository.DbUserState
import cn.lorriren.repository.persistent.space.DbActivityAsset
import cn.lorriren.repository.persistent.space.DbPostTask
import cn.lorriren.repository.persistent.space.DbSpace
import cn.lorriren.repository.persistent.space.DbSpaceActivity
import cn.lorriren.repository.persistent.space.DbSpaceComment
import cn.lorriren.repository.persistent.space.DbSpaceMember

object MigrationHelper {
    /**
     * Table names are inserted into the SQL unquoted, so each one must be a plain identifier such
     * as an entity's simpleName.
     */
    private fun delete(database: SupportSQLiteDatabase, tableName: String) {
        database.execSQL("DELETE FROM $tableName")
    }

    private fun drop(database: SupportSQLiteDatabase, tableName: String) {
        database.execSQL("DROP TABLE $tableName")
    }

    /**
     * Room chains these steps to reach a newer version, so an upgrade from 180 to 184 can run all
     * four in sequence.
     */
    fun migrations(): Array<out Migration> {
        return arrayOf(M180_181, M181_182, M182_183, M183_184)
    }

    /**
     * An empty migrate declares that versions 180 and 181 share a schema, so Room upgrades without
     * touching any data.
     */
    private val M180_181 = object : Migration(180, 181) {
        override fun migrate(database: SupportSQLiteDatabase) {}
    }

    private val M181_182 = object : Migration(181, 182) {
        override fun migrate(database: SupportSQLiteDatabase) {}
    }

    private val M182_183 = object : Migration(182, 183) {
        override fun migrate(database: SupportSQLiteDatabase) {}
    }

    // empties every data table, named after its entity class
    private fun resetDataTables(database: SupportSQLiteDatabase) {
        // Names come from simpleName, so renaming an entity class changes which table is emptied
        // here.
        delete(database, DbAsset::class.java.simpleName)
        delete(database, DbAssetExtra::class.java.simpleName)
        delete(database, DbUserState::class.java.simpleName)
        delete(database, DbAlbum::class.java.simpleName)
        delete(database, DbFace::class.java.simpleName)
        delete(database, DbCvRecord::class.java.simpleName)
        delete(database, DbCluster::class.java.simpleName)
        delete(database, DbTag::class.java.simpleName)
        delete(database, DbPeopleMark::class.java.simpleName)
        delete(database, DbFaceCluster::class.java.simpleName)
        delete(database, DbLocation::class.java.simpleName)
        delete(database, DbMoment::class.java.simpleName)
        delete(database, DbSearchIndex::class.java.simpleName)
        delete(database, DbSimilarityFeature::class.java.simpleName)
        delete(database, DbSyncAction::class.java.simpleName)
        delete(database, DbBackupTask::class.java.simpleName)
        delete(database, DbBackupItem::class.java.simpleName)
        delete(database, DbBackupItemRelation::class.java.simpleName)
        delete(database, DbGifMoment::class.java.simpleName)
        delete(database, DbDownloadItem::class.java.simpleName)
        delete(database, DbSpace::class.java.simpleName)
        delete(database, DbSpaceMember::class.java.simpleName)
        delete(database, DbPkg::class.java.simpleName)
        delete(database, DbSpaceActivity::class.java.simpleName)
        delete(database, DbSpaceComment::class.java.simpleName)
        delete(database, DbFileAssetMap::class.java.simpleName)
        delete(database, DbActivityAsset::class.java.simpleName)
        delete(database, DbPostTask::class.java.simpleName)
    }

    private val M183_184 = object : Migration(183, 184) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 0 fills the new column for existing rows, which the NOT NULL constraint
            // would otherwise reject.
            database.execSQL("ALTER TABLE DbFace  ADD COLUMN happyScore REAL NOT NULL DEFAULT 0")

            // Removes every DbCvRecord row but keeps the table.
            delete(database, DbCvRecord::class.java.simpleName)
        }
    }

    private val M184_185 = object : Migration(184, 185) {
        override fun migrate(database: SupportSQLiteDatabase) {
            resetDataTables(database)
        }
    }
}
