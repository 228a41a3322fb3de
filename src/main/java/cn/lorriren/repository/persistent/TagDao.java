/*
 * Declares the DbTag operations as abstract methods, most of them package-private; update and the
 * delete by tag id are public.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public abstract class TagDao {
    abstract void insert(DbTag tag);

    public abstract int update(List<DbTag> tags);

    abstract void insert(List<DbTag> tagList);

    abstract List<DbTag> getAll();

    abstract Flowable<List<DbTag>> getAllOb();

    abstract List<DbTag> getAll(int type);

    abstract int deleteAll();

    abstract DbTag getTag(long tag_id);

    abstract List<DbTag> getTags(long[] tag_id);

    abstract int deleteTags(int type);

    public abstract void delete(long tag_id);
}
