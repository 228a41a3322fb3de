/*
 * Storage contract for AssetExtraInfo: batch upsert, a single insert returning a long, and lookup
 * by string asset id.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.AssetExtraInfo;

import java.util.List;

public interface AssetExtraInfoDao {
    List<Long> upsert(List<AssetExtraInfo> assetExtraInfos);

    long insertOnConflictIgnore(AssetExtraInfo assetExtraInfo);

    AssetExtraInfo get(String assetId);
}
