/*
 * Contract for mapping file paths to asset uids in DbFileAssetMap rows: inserting, updating,
 * deleting and looking up in either direction.
 */
package cn.lorriren.repository.persistent;

import java.util.List;

public interface FileAssetDao {
    void delete(DbFileAssetMap dbFileAssetMap);

    void delete(List<String> list);

    List<DbFileAssetMap> getAll();

    DbFileAssetMap getByFile(String filePath);

    List<String> getFilePath(String assetUid);

    void insertAll(DbFileAssetMap... dbFileAssetMapArr);

    void update(DbFileAssetMap dbFileAssetMap);
}
