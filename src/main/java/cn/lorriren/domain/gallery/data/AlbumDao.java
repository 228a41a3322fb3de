/*
 * Persistence contract for albums: insert a batch, or fetch one by numeric id.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.Album;

import java.util.List;

public interface AlbumDao {
    void insert(List<Album> albums);

    Album get(long id);
}
