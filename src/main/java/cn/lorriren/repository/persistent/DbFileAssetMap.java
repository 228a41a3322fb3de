/*
 * Maps a file path to an asset uid; the no-argument constructor leaves both fields null until they
 * are assigned.
 */
package cn.lorriren.repository.persistent;

public class DbFileAssetMap {
    public String filePath;
    public String assetUid;

    @Override
    public String toString() {
        return super.toString()+ "|filePath:"+filePath+"|assetUid:"+assetUid;
    }

    public DbFileAssetMap() {}

    public DbFileAssetMap(String filePath, String assetUid) {
        this.filePath = filePath;
        this.assetUid = assetUid;
    }
}
