/*
 * Holds a marked person: id, name, cover URI, cluster centers, member cluster ids, relation type
 * and a visibility flag.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.people.ClusterCenter;
import cn.lorriren.domain.people.PeopleMark;

import java.util.List;

public class DbPeopleMark {
    public long id;
    public String name;
    public String coverUri;
    public List<ClusterCenter> centers;
    public List<Long> clusters;
    public PeopleMark.RelationType relation;
    public boolean visible;
}
