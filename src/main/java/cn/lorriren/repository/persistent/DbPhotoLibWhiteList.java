package cn.lorriren.repository.persistent;

/**
 * Row of table DbPhotoLibWhiteList; key is the primary key.
 */
public class DbPhotoLibWhiteList {
    public String key;
    public int type;
    public boolean showInLib;
}
