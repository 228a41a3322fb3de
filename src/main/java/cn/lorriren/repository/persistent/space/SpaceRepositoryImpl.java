/*
 * Backs ShareRepository with the SpaceDatabase DAOs for spaces, activities, comments and activity
 * assets. Reads call one DAO and convert its rows with the matching mapper. Writes map domain
 * objects to their Db form and turn the list into an array for the DAO's array-based insert,
 * update or delete. The change methods expose the DAOs' streams as Observables for observers of
 * each table.
 */
package cn.lorriren.repository.persistent.space;

import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.share.entity.ActivityComment;
import cn.lorriren.share.entity.MemoryShare;
import cn.lorriren.share.entity.Space;
import cn.lorriren.share.entity.ShareDetail;
import cn.lorriren.share.repository.ShareRepository;

import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;

public class SpaceRepositoryImpl implements ShareRepository {
    private SpaceDatabase db;

    public SpaceRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    public void update() {

    }

    public void delete() {

    }

    public List<ShareDetail> getActivities() {
        List<DbSpaceActivity> dbActivity = db.spaceActivityDao().getAll();
        return SpaceActivityMapper.INSTANCE.map(dbActivity);
    }

    @Override
    public void saveActivities(List<ShareDetail> activities) {
        // The array is sized to the input count; List.toArray fills it when the mapped list fits
        // and allocates a new array otherwise.
        DbSpaceActivity[] ary = new DbSpaceActivity[activities.size()];
        db.spaceActivityDao().insertAll(SpaceActivityMapper.INSTANCE.mapToDb(activities).toArray(ary));
    }

    public List<ShareDetail> getRealActivities() {
        // Reads through realGetAll and maps with mapToReal, unlike getActivities, which uses
        // getAll and map.
        List<DbRealActivity> real = db.spaceActivityDao().realGetAll();
        return SpaceActivityMapper.INSTANCE.mapToReal(real);
    }

    @Override
    public void saveSpaces(List<Space> realSpaces) {
        DbSpace[] ary = new DbSpace[realSpaces.size()];
        db.spaceDao().insertAll(SpaceMapper.INSTANCE.mapToDb(realSpaces).toArray(ary));
    }

    public Observable<Integer> spaceChange(long libraryId) {
        // Converts the DAO's Flowable for this libraryId into an Observable.
        return db.spaceDao().spaceChange(libraryId).toObservable();
    }

    public List<Space> getSpaces() {
        List<DbSpace> dbSpaces = db.spaceDao().getAll();
        return SpaceMapper.INSTANCE.map(dbSpaces);
    }

    /**
     * Both arguments are passed unchanged to the DAO's getPage.
     */
    public List<ShareDetail> getActivitiesByPage(int createAt, int size) {
        List<DbSpaceActivity> dbActivity = db.spaceActivityDao().getPage(createAt, size);
        return SpaceActivityMapper.INSTANCE.map(dbActivity);
    }

    public List<ShareDetail> getActivityByAsset(String asset) {
        List<DbSpaceActivity> dbSpaceActivities = db.spaceActivityDao().getByAsset(asset);
        return SpaceActivityMapper.INSTANCE.map(dbSpaceActivities);
    }

    public Observable<Integer> activityChange(long libraryId) {
        return db.spaceActivityDao().activityChange(libraryId).toObservable();
    }

    public ShareDetail getActivity(long id) {
        DbSpaceActivity dbSpaceActivities = db.spaceActivityDao().get(id);
        // Maps only when the DAO found a row; otherwise null is returned.
        return dbSpaceActivities == null ? null : SpaceActivityMapper.INSTANCE.map(dbSpaceActivities);
    }

    public void clearRedDot(long libraryId) {
        db.spaceDao().clearRedDot(libraryId);
    }

    public Observable<Integer> activityAssetChange(long id) {
        // The DAO's result is returned directly, with no toObservable conversion.
        return db.activityAssetDao().activityAssetChange(id);
    }

    public void deleteActivity(long id) {
        db.spaceActivityDao().delete(id);
    }

    public Space getSpace(long id) {
        DbSpace activity = db.spaceDao().get(id);
        return activity == null ? null : SpaceMapper.INSTANCE.map(activity);
    }

    @Override
    public List<ActivityComment> getComments(long activityId) {
        List<DbSpaceComment> dbSpaceComments = db.spaceCommentDao().get(activityId);
        return SpaceCommentMapper.INSTANCE.map(dbSpaceComments);
    }

    @Override
    public void deleteComments(List<ActivityComment> comments) {
        // Comments are mapped to their Db form and passed to the DAO's array-based delete.
        DbSpaceComment[] ary = new DbSpaceComment[comments.size()];
        List<DbSpaceComment> commentList = SpaceCommentMapper.INSTANCE.mapToDb(comments);
        db.spaceCommentDao().delete(commentList.toArray(ary));
    }

    public void deleteComment(long id) {
        // Deletes the single comment with this id through the DAO's id-based delete.
        db.spaceCommentDao().delete(id);
    }

    @Override
    public void saveComments(List<ActivityComment> comments) {
        DbSpaceComment[] ary = new DbSpaceComment[comments.size()];
        List<DbSpaceComment> commentList = SpaceCommentMapper.INSTANCE.mapToDb(comments);
        db.spaceCommentDao().insertAll(commentList.toArray(ary));
    }

    public List<MemoryShare> getActivityAssets(long activityId) {
        List<DbActivityAsset> dbActivityAssets = db.activityAssetDao().get(activityId);
        List<MemoryShare> activityAssets = ActivityAssetMapper.INSTANCE.map(dbActivityAssets);
        // Sorts in place by ascending type; for types 2, 0, 1 the order becomes 0, 1, 2.
        // Collections.sort is stable, so assets of equal type keep the DAO's order.
        Collections.sort(activityAssets, (o1, o2) -> o1.getType() - o2.getType());
        return activityAssets;
    }

    @Override
    public List<MemoryShare> getNoMd5ActivityAssets() {
        // Loads the assets the DAO's getNoMd5 query selects and maps them without sorting.
        List<DbActivityAsset> dbActivityAssets = db.activityAssetDao().getNoMd5();
        List<MemoryShare> activityAssets = ActivityAssetMapper.INSTANCE.map(dbActivityAssets);
        return activityAssets;
    }

    @Override
    public void updateActivityAssets(List<MemoryShare> activityAssets) {
        DbActivityAsset[] ary = new DbActivityAsset[activityAssets.size()];
        List<DbActivityAsset> noMd5List = ActivityAssetMapper.INSTANCE.mapToDb(activityAssets);
        // Updates existing asset rows through the DAO with the mapped array.
        db.activityAssetDao().update(noMd5List.toArray(ary));
    }

    @Override
    public void saveActivityAsset(List<MemoryShare> activityAssets) {
        DbActivityAsset[] ary = new DbActivityAsset[activityAssets.size()];
        List<DbActivityAsset> noMd5List = ActivityAssetMapper.INSTANCE.mapToDb(activityAssets);
        // Inserts the mapped assets through the DAO's array-based insertAll.
        db.activityAssetDao().insertAll(noMd5List.toArray(ary));
    }

    public void markRead(long id) {
        db.spaceDao().markRead(id);
    }

    public Observable<Integer> activityAssetChange() {
        return db.activityAssetDao().activityAssetChange();
    }

    public Observable<Integer> spaceChange() {
        // Converts the DAO's stream for spaces into an Observable.
        return db.spaceDao().spaceChange().toObservable();
    }

    public Observable<Integer> activityChange() {
        // Converts the DAO's stream for activities into an Observable.
        return db.spaceActivityDao().activityChange().toObservable();
    }
}
