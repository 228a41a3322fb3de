/*
 * Adapts domain PeopleMark objects to the Room DAO: each method maps between PeopleMark and
 * DbPeopleMark with PeopleMarkMapper and delegates to db.peopleDao(), turning the DAO's Flowables
 * into Observables.
 */
package cn.lorriren.repository.persistent;

import android.util.Log;

import cn.lorriren.domain.people.PeopleMark;
import cn.lorriren.repository.persistent.mappers.PeopleMarkMapper;

import io.reactivex.Observable;

import java.util.List;

public class PeopleMarkRepositoryImpl implements cn.lorriren.domain.people.dao.PeopleDao {

    private SpaceDatabase db;

    public PeopleMarkRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    public long insert(PeopleMark peopleMark) {
        // A null argument returns 0 without touching the database.
        return peopleMark != null ? db.peopleDao().insert(PeopleMarkMapper.map(peopleMark)) : 0;
    }

    @Override
    public void upsert(List<PeopleMark> peopleMarks) {
        db.peopleDao().upsertAll(PeopleMarkMapper.mapAllPeople(peopleMarks));
    }

    @Override
    public int update(PeopleMark peopleMark) {
        return db.peopleDao().update(PeopleMarkMapper.map(peopleMark));
    }

    public void delete(Long id) {
        db.peopleDao().delete(id);
    }

    public void deleteAll() {
        db.peopleDao().deleteAll();
    }

    @Override
    public PeopleMark getPeople(long id) {
        // A missing id reaches the mapper as null from the DAO.
        return PeopleMarkMapper.map(db.peopleDao().getPeople(id));
    }

    @Override
    public List<PeopleMark> getAll() {
        return PeopleMarkMapper.mapAll(db.peopleDao().getAll());
    }

    public Observable<List<Long>> getAllPeopleIds() {
        // toObservable keeps the re-query on every table change but drops backpressure.
        return db.peopleDao().getAllPeopleIds().toObservable();
    }

    public Observable<Integer> getAllOb() {
        Log.d("CvP_GetAllPeopleMark", "getting all");

        return db.peopleDao().getAllOb().toObservable();
    }

}
