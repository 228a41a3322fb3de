/*
 * PathMd5 storage: read every record, insert one, or delete the records for a list of paths.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.PathMd5;

import java.util.List;

public interface PathMd5Dao {
    List<PathMd5> getAll();

    void insert(PathMd5 pathMd5);

    void deleteAll(List<String> deletePaths);

}
