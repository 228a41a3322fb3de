/*
 * Abstract contract for storing and querying DbFace records: inserts, a delete, lookups by face or
 * asset identifiers, a count and an observable Flowable. The implementing class supplies every
 * query.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FaceDao {
    public abstract void insertAll(DbFace... dbFaceArr);

    public abstract List<DbFace> get(int i);

    public abstract List<DbFace> getAll();

    public abstract Flowable<Integer> getAllOb();

    public abstract DbFace getFace(long faceId);

    public abstract List<String> getAssetIdsbyFaceIds(List<Long> list);

    public abstract int count();

    public abstract void delete(DbFace dbFace);

    public abstract List<DbFace> getFaces(long[] jArr);

    public abstract List<DbFace> getFacesByAssetId(String assetId);

    public abstract List<DbFace> getFacesByAssetIds(List<String> list);

    public abstract void insert(List<DbFace> list);
}
