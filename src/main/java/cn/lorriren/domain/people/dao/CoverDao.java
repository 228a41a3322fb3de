/*
 * Data access that returns every stored Cluster in one list.
 */
package cn.lorriren.domain.people.dao;

import cn.lorriren.domain.people.Cluster;

import java.util.List;

public interface CoverDao {

    List<Cluster> getAll();

}
