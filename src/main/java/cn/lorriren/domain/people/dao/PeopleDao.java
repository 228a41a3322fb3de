/*
 * Data access for PeopleMark records: batch upsert, lookup by id, single-record update and full
 * listing.
 */
package cn.lorriren.domain.people.dao;

import cn.lorriren.domain.people.PeopleMark;

import java.util.List;

public interface PeopleDao {

    void upsert(List<PeopleMark> infos);

    PeopleMark getPeople(long id);

    int update(PeopleMark people);

    List<PeopleMark> getAll();
}
