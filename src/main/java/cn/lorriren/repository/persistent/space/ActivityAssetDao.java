/*
 * Declares data access for rows that link activities to assets: lookup by activity or by missing
 * assetId, batch insert and update, and observable row counts.
 */
package cn.lorriren.repository.persistent.space;

import io.reactivex.Observable;

import java.util.List;

public interface ActivityAssetDao {

    List<DbActivityAsset> get(long activityId);

    List<DbActivityAsset> getNoMd5();

    void insertAll(DbActivityAsset... dbActivityAssets);

    void update(DbActivityAsset... dbActivityAssets);

    Observable<Integer> activityAssetChange(long activityId);

    Observable<Integer> activityAssetChange();
}
