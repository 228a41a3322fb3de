/*
 * Declares reads and writes on the extra per-asset records, keyed by asset id. They cover single
 * and batch inserts and lookups, a full read, and bulk setting or resetting of a similarity id.
 */
package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbAssetExtra (AssetExtraDao_Impl is the Room implementation).
 */
public interface AssetExtraDao {
    long insert(DbAssetExtra dbAssetExtra);

    List<Long> insert(List<DbAssetExtra> dbAssetExtras);

    long insertOnConflictIgnore(DbAssetExtra dbAssetExtra);

    int updateSimilarId(List<String> assetIdList, int similarId);

    int resetAllSimilarId();

    DbAssetExtra get(String assetId);

    List<DbAssetExtra> getBatch(List<String> assetIdList);

    List<DbAssetExtra> getAll();
}
