package cn.lorriren.repository.persistent;

/**
 * Row of table DbBackupItemRelation: links a backup task to one backup item (both keys).
 */
public class DbBackupItemRelation {
    public long taskId;
    public String assetId;

    public DbBackupItemRelation(long taskId, String assetId) {
        this.taskId = taskId;
        this.assetId = assetId;
    }
}
