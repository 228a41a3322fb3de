/*
 * Declares the people-mark storage operations as abstract methods: lookups by type or id, insert,
 * update, delete and upsert, plus two Flowable reads that emit an Integer and the list of ids.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.people.PeopleMark;

import io.reactivex.Flowable;
import java.util.List;

public abstract class PeopleDao {
    public abstract List<DbPeopleMark> getAll();

    public abstract List<DbPeopleMark> getPeopleByType(PeopleMark.RelationType type);

    public abstract long insert(DbPeopleMark mark);

    public abstract DbPeopleMark getPeople(long id);

    public abstract Flowable<Integer> getAllOb();

    public abstract int update(DbPeopleMark mark);

    public abstract void delete(Long id);

    public abstract int deleteAll();

    public abstract void upsertAll(List<DbPeopleMark> dbPeopleList);

    public abstract Flowable<List<Long>> getAllPeopleIds();
}
