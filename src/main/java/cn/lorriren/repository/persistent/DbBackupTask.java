package cn.lorriren.repository.persistent;

/**
 * Row of table DbBackupTask; id is the primary key.
 */
public class DbBackupTask {
    public long id;
    public int type;
    public int state;
    public int holdReason;
    public int event;

    public DbBackupTask(long id, int type, int state, int holdReason, int event) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.holdReason = holdReason;
        this.event = event;
    }
}
