/*
 * Storage contract for download items: bulk insert, full listing, offset/limit paging, and one
 * status applied to many Long keys.
 */
package cn.lorriren.download.store;

import cn.lorriren.download.entity.DownloadItem;

import java.util.List;

public interface DownloadItemStore {
    void insert(List<DownloadItem> list);

    List<DownloadItem> getItems();

    List<DownloadItem> queryPage(int offset, int limit);

    void updateStatus(List<Long> list, int status);
}
