package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbSearchIndex (SearchIndexDao_Impl is the Room implementation).
 */
public interface SearchIndexDao {
    void insert(DbSearchIndex searchIndex);

    void insertAll(List<DbSearchIndex> searchIndices);

    void delete(DbSearchIndex searchIndex);

    void deleteAll();

    DbSearchIndex get(String id);
}
