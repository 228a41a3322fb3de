package cn.lorriren.repository.persistent;

/**
 * Row of table DbGlobalBackupState (app database), one per space; remainCount and errCount are
 * stored in the columns remain and error.
 */
public class DbGlobalBackupState {
    public long spaceId;
    public int remainCount;
    public int errCount;
    public int state;
    public int holdReason;
}
