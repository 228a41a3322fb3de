package cn.lorriren.repository.persistent.space;

/**
 * Row of table DbActivityAsset; activityId and cloudId form the key.
 */
public class DbActivityAsset {
    public long activityId;
    public long cloudId;
    public String assetId;
    public int index;
}
