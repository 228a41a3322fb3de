package cn.lorriren.repository.persistent;

/**
 * Row of table DbGifMoment; id is the primary key.
 */
public class DbGifMoment {
    public String id;
    public int type;
    public String assets;
    public long contentTime;
    public int width;
    public int height;
    public boolean hasCover;
}
