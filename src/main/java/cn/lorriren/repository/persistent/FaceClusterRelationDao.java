package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbFaceCluster (FaceClusterRelationDao_Impl is the Room implementation).
 */
public abstract class FaceClusterRelationDao {
    public abstract void insert(DbFaceCluster... dbFaceClusters);

    public abstract void update(DbFaceCluster... dbFaceClusters);

    public abstract void deleteAll();

    public abstract List<DbFaceCluster> getFaceIdsByClusterId(long clusterId);

    public abstract DbFaceCluster getClusterIdByFaceId(long faceId);

    /**
     * Adds the rows that are new and rewrites the ones that exist (run in one transaction by the
     * implementation).
     */
    public void upsert(DbFaceCluster... dbFaceClusters) {
        insert(dbFaceClusters);
        update(dbFaceClusters);
    }
}
