package cn.lorriren.repository.persistent;

/**
 * Row of table DbFaceCluster: a face belongs to a cluster (both keys).
 */
public class DbFaceCluster {
    public long faceId;
    public long clusterId;
}
