/*
 * Converts people marks between the domain PeopleMark and the DbPeopleMark row, one at a time or
 * as whole lists. Only the cover's uri is stored, so a cover read back has just its uri set.
 */
package cn.lorriren.repository.persistent.mappers;

import cn.lorriren.domain.people.PeopleCover;
import cn.lorriren.domain.people.PeopleMark;
import cn.lorriren.repository.persistent.DbPeopleMark;

import java.util.ArrayList;
import java.util.List;

public final class PeopleMarkMapper {
    private PeopleMarkMapper() {
    }

    public static PeopleMark map(DbPeopleMark dbPeopleMark) {
        // A null row maps to null, and mapAll passes that through as a null entry.
        if (dbPeopleMark == null) {
            return null;
        }
        PeopleCover cover = null;
        // A null or empty coverUri gives no cover at all, rather than a cover with an empty uri.
        if (dbPeopleMark.coverUri != null && !dbPeopleMark.coverUri.isEmpty()) {
            cover = new PeopleCover(null, null, dbPeopleMark.coverUri);
        }
        return new PeopleMark(dbPeopleMark.id,
                dbPeopleMark.relation,
                cover,
                dbPeopleMark.name,
                dbPeopleMark.centers,
                dbPeopleMark.clusters,
                dbPeopleMark.visible);
    }

    public static List<PeopleMark> mapAll(List<DbPeopleMark> dbPeopleMarks) {
        List<PeopleMark> people = new ArrayList<>();
        for (DbPeopleMark dbPeople : dbPeopleMarks) {
            people.add(map(dbPeople));
        }
        return people;
    }


    public static List<DbPeopleMark> mapAllPeople(List<PeopleMark> src) {
        // Order is kept, and src must not be null.
        List<DbPeopleMark> dbPeopleMarks = new ArrayList<>();
        for (PeopleMark peopleMark : src) {
            dbPeopleMarks.add(map(peopleMark));
        }
        return dbPeopleMarks;
    }

    public static DbPeopleMark map(PeopleMark people) {
        DbPeopleMark dbPeopleMark = new DbPeopleMark();
        dbPeopleMark.id = people.getLocalId();
        dbPeopleMark.name = people.getName();
        // Without a cover, coverUri is left at the new row's default.
        if (people.getCover() != null) {
            dbPeopleMark.coverUri = people.getCover().uri;
        }
        dbPeopleMark.relation = people.getRelation();
        dbPeopleMark.visible = people.isVisible();
        dbPeopleMark.centers = people.getCenters();
        dbPeopleMark.clusters = people.getClusters();
        return dbPeopleMark;
    }
}
