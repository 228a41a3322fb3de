/*
 * Turns member rows read through the SpaceDatabase member DAO into SpaceMember objects with
 * SpaceMemberMapper, and maps SpaceMember objects back for saving. Each method makes one DAO call
 * on the calling thread and maps its result; a lookup that finds no row gives null, or -1 for a
 * level.
 */
package cn.lorriren.repository.persistent.space;

import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.share.entity.SpaceMember;
import cn.lorriren.share.repository.SpaceMemberRepository;

import io.reactivex.Observable;
import java.util.List;

public class SpaceMemberRepositoryImpl implements SpaceMemberRepository {
    private SpaceDatabase db;

    public SpaceMemberRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    @Override
    public List<SpaceMember> getSpaceMembers() {
        List<DbSpaceMember> dbSpaceMembers = db.spaceMemberDao().getAll();
        return SpaceMemberMapper.INSTANCE.map(dbSpaceMembers);
    }

    @Override
    public void saveMembers(List<SpaceMember> spaceMembers) {
        // The DAO stores this list as inserts that replace conflicting rows, all in one
        // transaction.
        db.spaceMemberDao().insertAll(SpaceMemberMapper.INSTANCE.mapToDb(spaceMembers));
    }

    /**
     * Returns the stored level, or -1 when no row has this userId; a member stored with level 3
     * gives 3.
     */
    public int getLevel(long userId) {
        DbSpaceMember dbSpaceMember = db.spaceMemberDao().getLevel(userId);
        return dbSpaceMember == null ? -1 : dbSpaceMember.level;
    }

    public List<SpaceMember> getManagers() {
        return SpaceMemberMapper.INSTANCE.map(db.spaceMemberDao().getManagers());
    }

    public SpaceMember getSpaceMember(long userId) {
        DbSpaceMember ret = db.spaceMemberDao().get(userId);
        // Maps only when a row was found, so the mapper never receives null.
        return ret == null ? null : SpaceMemberMapper.INSTANCE.map(ret);
    }

    public Observable<Integer> membersChange() {
        // Converts the DAO's Flowable of row counts into an Observable, which has no backpressure
        // handling.
        return db.spaceMemberDao().getChange().toObservable();
    }

    public List<SpaceMember> getSpaceMembers(List<Long> userIds) {
        List<DbSpaceMember> dbMember = db.spaceMemberDao().get(userIds);
        return SpaceMemberMapper.INSTANCE.map(dbMember);
    }
}
