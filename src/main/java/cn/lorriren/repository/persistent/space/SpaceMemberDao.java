/*
 * Declares the space member table operations: reads of all members, by id list, by single id and
 * two further queries, a change stream, batch insert, update and delete.
 */
package cn.lorriren.repository.persistent.space;

import io.reactivex.Flowable;
import java.util.List;

public interface SpaceMemberDao {
    List<DbSpaceMember> getAll();

    List<DbSpaceMember> get(List<Long> ids);

    DbSpaceMember get(long id);

    List<DbSpaceMember> getManagers();

    DbSpaceMember getLevel(long id);

    Flowable<Integer> getChange();

    void insertAll(List<DbSpaceMember> dbMembers);

    void update(DbSpaceMember dbMember);

    void delete(long id);
}
