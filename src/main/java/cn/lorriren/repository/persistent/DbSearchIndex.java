package cn.lorriren.repository.persistent;

/**
 * Row of table DbSearchIndex; id is the primary key.
 */
public class DbSearchIndex {
    public String id;
}
