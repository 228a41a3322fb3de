/*
 * Declares storage for per-asset similarity features: a single insert, an observed row count and
 * two lookups.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public interface SimilarityDao {
    void insert(DbSimilarityFeature feature);

    Flowable<Integer> getCount();

    List<DbSimilarityFeature> get(int limit);

    List<DbSimilarityFeature> get(List<String> assetIds);

}
