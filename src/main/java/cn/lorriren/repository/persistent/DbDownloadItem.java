package cn.lorriren.repository.persistent;

/**
 * Row of table DbDownloadItem; requestId is the primary key.
 */
public class DbDownloadItem {
    public String assetId;
    public long downloadId;
    public long requestId;
    public String sourcePath;
    public int state;
    public int errCode;
    public String errMsg;
}
