/*
 * Declares cluster storage as abstract operations for reading, inserting, updating, counting and
 * deleting DbCluster rows. getChange exposes a Flowable of integers, and maxId returns the highest
 * stored id as an int.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;
import java.util.List;

public abstract class ClusterDao {
    public abstract void deleteAll();

    public abstract void delete(long id);

    public abstract DbCluster get(long cid);

    public abstract List<Long> getFaceId(long faceId);

    public abstract List<DbCluster> getAll();

    public abstract int update(DbCluster abstractCluster);

    public abstract int update(List<DbCluster> abstractCluster);

    public abstract long insert(DbCluster cluster);

    public abstract List<Long> insert(List<DbCluster> dbClusters);

    public abstract int count();

    public abstract int maxId();

    public abstract Flowable<Integer> getChange();

}
