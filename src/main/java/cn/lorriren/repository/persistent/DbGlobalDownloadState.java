package cn.lorriren.repository.persistent;

/**
 * Row of table DbGlobalDownloadState (app database), one per space; remainCount and errCount are
 * stored in the columns remain and error.
 */
public class DbGlobalDownloadState {
    public long spaceId;
    public int remainCount;
    public int errCount;
    public int state;
}
