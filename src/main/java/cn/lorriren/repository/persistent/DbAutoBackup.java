package cn.lorriren.repository.persistent;

/**
 * Row of table DbAutoBackup; id is the primary key.
 */
public class DbAutoBackup {
    public String id;
    public int type;
    public boolean autoBackup;
}
