/*
 * Holds a cluster's id and ClusterCenter, plus the region, URI, asset and face used as its cover.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.people.ClusterCenter;
import cn.lorriren.domain.people.Region;

public class DbCluster {
    public long id;
    public Region coverRegion;
    public String coverUri;
    public ClusterCenter center;
    public String coverAssetId;
    public long coverFaceId;

}
