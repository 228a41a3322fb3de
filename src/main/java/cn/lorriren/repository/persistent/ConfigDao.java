package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbPhotoLibWhiteList (ConfigDao_Impl is the Room implementation).
 */
public interface ConfigDao {
    void insert(List<DbPhotoLibWhiteList> whiteList);

    List<DbPhotoLibWhiteList> getAll();

    int count();
}
