/*
 * Tag storage contract: insert a batch of tags or read all of them.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.Tag;

import java.util.List;

public interface TagDao {
    void insertTags(List<Tag> tags);

    List<Tag> getAllTags();
}
