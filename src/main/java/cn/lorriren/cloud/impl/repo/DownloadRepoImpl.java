package cn.lorriren.cloud.impl.repo;

import cn.lorriren.download.entity.DownloadItem;
import cn.lorriren.download.store.DownloadItemStore;
import cn.lorriren.repository.persistent.DbDownloadItem;
import cn.lorriren.repository.persistent.DownloadDao;
import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.error.MonitorException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRepoImpl implements DownloadItemStore {
    /**
     * Taken once from the database in the constructor, and used by every read and write in this
     * class.
     */
    DownloadDao downloadDao;

    public DownloadRepoImpl(SpaceDatabase spaceDatabase) {
        downloadDao = spaceDatabase.downloadDao();
    }

    @Override
    public void updateStatus(List<Long> downloadIds, int downloadState) {
        downloadDao.itemUpdateState(downloadIds, downloadState);
    }

    @Override
    public void insert(List<DownloadItem> downloadItems) {
        // Each item is converted with toDbItem before the DAO call, so its error code, message and
        // last-update time go out with it.
        downloadDao.itemUpdate(toDbItems(downloadItems));
    }

    @Override
    public List<DownloadItem> queryPage(int limit, int offset) {
        return toDownloadTasks(downloadDao.itemQueryByLimit(limit, offset));
    }

    /**
     * Rebuilds a DownloadItem from a row. The stored errCode and errMsg become a MonitorException,
     * so an item saved with an error comes back with an error carrying the same code and message.
     */
    DownloadItem toDownloadTask(DbDownloadItem dbDownloadItem) {
        DownloadItem result = new DownloadItem(dbDownloadItem.assetId, dbDownloadItem.sourcePath, dbDownloadItem.requestId);
        // A fresh AtomicInteger is made for each row, so loaded items share no state counter with
        // one another.
        result.setState(new AtomicInteger(dbDownloadItem.state));
        // only a positive error code means a stored error
        if (dbDownloadItem.errCode > 0) {
            result.setError(new MonitorException(dbDownloadItem.errCode, dbDownloadItem.errMsg));
        }

        // The row's downloadId column holds the last-update time; toDbItem writes it the same way,
        // so the two stay in step.
        result.setLastUpdateTime(dbDownloadItem.downloadId);
        return result;
    }

    DbDownloadItem toDbItem(DownloadItem downloadItem) {
        DbDownloadItem dbDownloadItem = new DbDownloadItem();
        dbDownloadItem.assetId = downloadItem.getAssetId();
        // Stores the current value of the atomic state at the moment of the call.
        dbDownloadItem.state = downloadItem.getState().get();
        dbDownloadItem.requestId = downloadItem.getRequestId();
        EpError err = downloadItem.getError();
        // Without an error, errCode and errMsg are left as the new row has them.
        if (err != null) {
            dbDownloadItem.errCode = err.getErrorCode();
            dbDownloadItem.errMsg = err.getHumanMsg();
        }

        dbDownloadItem.downloadId = downloadItem.getLastUpdateTime();
        dbDownloadItem.sourcePath = downloadItem.getSourcePath();
        return dbDownloadItem;
    }

    /**
     * Keeps the order of the DAO result; an empty row list gives an empty list.
     */
    List<DownloadItem> toDownloadTasks(List<DbDownloadItem> dbDownloadItems) {
        List<DownloadItem> result = new ArrayList<>();
        for (DbDownloadItem dbDownloadItem : dbDownloadItems) {
            result.add(toDownloadTask(dbDownloadItem));
        }
        return result;
    }

    List<DbDownloadItem> toDbItems(List<DownloadItem> downloadItems) {
        List<DbDownloadItem> result = new ArrayList<>();
        for (DownloadItem downloadItem : downloadItems) {
            result.add(toDbItem(downloadItem));
        }
        return result;
    }

    @Override
    public List<DownloadItem> getItems() {
        return toDownloadTasks(downloadDao.getItems());
    }
}
