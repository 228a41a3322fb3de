/*
 * Adapts the Room DAO to the domain-level AssetExtraInfoDao. Each method takes the DAO from the
 * SpaceDatabase, converts between AssetExtraInfo and DbAssetExtra with AssetExtraMapper, and
 * returns the DAO's result. The two similarId updates also log, at verbose level, how many
 * milliseconds the DAO call took.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.core.entity.AssetExtraInfo;
import cn.lorriren.repository.persistent.mappers.AssetExtraMapper;
import cn.lorriren.utils.AppLog;

import java.util.List;

public class AssetExtraRepositoryImpl implements AssetExtraInfoDao {
    private SpaceDatabase db;

    public AssetExtraRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    @Override
    public AssetExtraInfo get(String assetId) {
        // The DAO's result goes straight to the mapper, which therefore receives null when no row
        // exists.
        return AssetExtraMapper.map(db.assetExtraDao().get(assetId));
    }

    public List<AssetExtraInfo> getBatch(List<String> assetIds) {
        return AssetExtraMapper.map(db.assetExtraDao().getBatch(assetIds));
    }

    public List<AssetExtraInfo> getAll() {
        return AssetExtraMapper.map(db.assetExtraDao().getAll());
    }

    public long upsert(AssetExtraInfo assetExtraInfo) {
        // Upsert here means the DAO's INSERT OR REPLACE, so a conflicting existing row is replaced
        // completely.
        return db.assetExtraDao().insert(AssetExtraMapper.mapToDb(assetExtraInfo));
    }

    @Override
    public List<Long> upsert(List<AssetExtraInfo> assetExtraInfoList) {
        return db.assetExtraDao().insert(AssetExtraMapper.mapToDb(assetExtraInfoList));
    }

    @Override
    public long insertOnConflictIgnore(AssetExtraInfo assetExtraInfo) {
        return db.assetExtraDao().insertOnConflictIgnore(AssetExtraMapper.mapToDb(assetExtraInfo));
    }

    public int updateSimilarId(List<String> assetIds, int similarId) {
        // The start time is taken just before the DAO call, so the logged cost covers only the
        // update.
        long start = System.currentTimeMillis();
        int ret = db.assetExtraDao().updateSimilarId(assetIds, similarId);
        AppLog.verbose("AssetExtraRepositoryImpl", "update similar id costs " + (System.currentTimeMillis() - start));
        return ret;
    }

    public int resetAllSimilarId() {
        long start = System.currentTimeMillis();
        int ret = db.assetExtraDao().resetAllSimilarId();
        AppLog.verbose("AssetExtraRepositoryImpl", "reset similar id costs " + (System.currentTimeMillis() - start));
        return ret;
    }
}
