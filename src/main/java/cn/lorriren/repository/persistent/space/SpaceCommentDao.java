/*
 * Declares the comment data-access operations: a lookup and change streams keyed by a long id,
 * bulk insert and delete, a single update, and delete by id.
 */
package cn.lorriren.repository.persistent.space;

import io.reactivex.Flowable;

import java.util.List;

public interface SpaceCommentDao {
    public List<DbSpaceComment> get(long id);

    public Flowable<Integer> commentChange(long id);

    public Flowable<Integer> commentChange();

    public void insertAll(DbSpaceComment ... comments);

    public void delete(DbSpaceComment ... comments);

    public void update(DbSpaceComment comment);

    public void delete(long id);
}
