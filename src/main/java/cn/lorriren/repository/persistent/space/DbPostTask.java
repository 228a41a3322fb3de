package cn.lorriren.repository.persistent.space;

/**
 * Row of table DbPostTask; id is the primary key. totalAssets holds the assets as JSON.
 */
public class DbPostTask {
    public long id;
    public int state;
    public long fromSpace;
    public long toSpace;
    public String totalAssets;
    public String caption;
    public long publisherId;
    public int type;
    public long createdAt;
    public boolean useMobile;
}
