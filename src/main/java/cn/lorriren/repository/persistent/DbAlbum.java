package cn.lorriren.repository.persistent;

/**
 * Row of table DbAlbum; localId is the primary key.
 */
public class DbAlbum {
    public long localId;
    public boolean isPrivacy;
    public String name;
    public long creator;
    public long createdAt;
    public String coverResourceId;
    public int count;
    public boolean deleted;
    public int idType;
    public long lastModified;
}
