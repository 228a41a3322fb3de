/*
 * Defines the storage contract for asset rows, covering updates, batch upsert, lookups by page or
 * cloud id, deletion and an Rx change stream.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public interface AssetDao {

    void update(final DbAsset asset);

    int update(final DbAsset... assets);

    List<Long> upsertAll(final DbAsset ...assets);

    String getAssetIdByCloudId(long cloudId);

    List<DbAsset> getPage(int page, int pageSize);

    Flowable<Integer> getChange();

    void delete(DbAsset asset);
}
