/*
 * Adapts SpaceDatabase's tag DAO to the domain TagDao interface. Each method takes the DAO from
 * db, delegates the call to it, and converts between domain Tag and DbTag through TagMapper.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.Tag;
import cn.lorriren.utils.CollectionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class TagRepositoryImpl implements cn.lorriren.domain.gallery.data.TagDao {
    SpaceDatabase db;

    public TagRepositoryImpl(SpaceDatabase spaceDatabase) {
        this.db = spaceDatabase;
    }

    /**
     * Copies id, name and type one to one. The single-object forms return null for null; the list
     * forms need a non-null list.
     */
    static class TagMapper {
        static DbTag map(Tag tag) {
            if (tag == null) {
                return null;
            }
            DbTag t = new DbTag();
            t.tag_id = tag.id;
            t.name = tag.name;
            t.type = tag.type;
            return t;
        }

        static List<DbTag> mapToDb(List<Tag> list) {
            List<DbTag> t = new ArrayList<>();
            // Elements are not null-checked, so a null Tag in the list throws
            // NullPointerException.
            for (Tag tag : list) {
                DbTag r = new DbTag();
                r.tag_id = tag.id;
                r.name = tag.name;
                r.type = tag.type;
                t.add(r);
            }
            return t;
        }

        static List<Tag> map(List<DbTag> list) {
            List<Tag> t = new ArrayList<>();
            for (DbTag tag : list) {
                t.add(Tag.create(tag.tag_id, tag.name, tag.type));
            }
            return t;
        }

        static Tag map(DbTag tag) {
            return tag != null ? Tag.create(tag.tag_id, tag.name, tag.type) : null;
        }
    }


    public void deleteAllTags() {
        db.tagDao().deleteAll();
    }

    public void deleteTag(long id) {
        db.tagDao().delete(id);
    }

    @Override
    public List<Tag> getAllTags() {
        return TagMapper.map(db.tagDao().getAll());
    }

    public Observable<Collection<Tag>> getAllTagsOb() {
        // Each emission from Room is converted and collected into a HashSet, so the order of the
        // tags is not kept.
        return db.tagDao().getAllOb().toObservable()
            .map(list -> new HashSet<>(TagMapper.map(list)));
    }

    public Tag getTag(long id) {
        return TagMapper.map(db.tagDao().getTag(id));
    }

    /**
     * This overload looks tags up by id, not by type. When CollectionUtils.isEmpty reports the
     * list empty, no query runs and an empty list is returned.
     */
    public List<Tag> getTagsByType(List<Long> id) {
        List<Tag> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(id)) {
            long[] tadge = CollectionUtils.toLongArray(id);
            list.addAll(TagMapper.map(db.tagDao().getTags(tadge)));
        }
        return list;
    }

    public void insertTag(Tag tag) {
        // A null tag is skipped instead of being written.
        if (tag != null) {
            db.tagDao().insert(TagMapper.map(tag));
        }
    }

    @Override
    public void insertTags(List<Tag> tagList) {
        db.tagDao().insert(TagMapper.mapToDb(tagList));
    }

    public List<Tag> getTagsByType(int type){
        return TagMapper.map(db.tagDao().getAll(type));
    }
}
