package cn.lorriren.repository.persistent;

/**
 * Row of table DbTag; tag_id is the primary key.
 */
public class DbTag {
    public long tag_id;
    public String name;
    public int type;
}
