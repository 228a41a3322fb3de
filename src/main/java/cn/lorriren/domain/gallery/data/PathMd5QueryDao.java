/*
 * PathMd5 storage with single insert, bulk delete by path strings, and lookup of one record by
 * path.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.PathMd5;

import java.util.List;

public interface PathMd5QueryDao {
    void insert(PathMd5 pathMd5);

    void deleteAll(List<String> deletePaths);

    PathMd5 getByPath(String assetUri);
}
