/*
 * Storage contract for the photo library white list: insert a batch, count rows, or read every
 * entry.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.PhotoLibWhiteList;

import java.util.List;

public interface PhotoLibWhiteListDao {
    void insert(List<PhotoLibWhiteList> mediaRefPaths);

    int count();

    List<PhotoLibWhiteList> getAll();
}
