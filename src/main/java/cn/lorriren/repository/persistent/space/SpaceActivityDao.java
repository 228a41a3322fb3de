/*
 * Declares the operations on DbSpaceActivity rows: batch insert, delete by id, update, full or
 * paged reads, lookup by id or asset, and Flowable change streams, including one keyed by sid.
 */
package cn.lorriren.repository.persistent.space;

import io.reactivex.Flowable;
import java.util.List;

public interface SpaceActivityDao {
    void insertAll(DbSpaceActivity... dbActivities);

    void delete(long activityId);

    void update(DbSpaceActivity activity);

    List<DbSpaceActivity> getAll();

    List<DbRealActivity> realGetAll();

    List<DbSpaceActivity> getPage(int offset, int limit);

    DbSpaceActivity get(long id);

    List<DbSpaceActivity> getByAsset(String assetId);

    Flowable<Integer> activityChange();

    Flowable<Integer> activityChange(long sid);

    Flowable<Integer> activityAssetChange();
}
