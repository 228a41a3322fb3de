/*
 * Declares data access for DbDownloadItem records: an observable Flowable, queries by state with
 * an optional row limit, and batch insert, update and delete.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;
import java.util.List;

public interface DownloadDao {
    Flowable<Integer> itemGetOb();

    List<DbDownloadItem> itemQuery(int state);

    List<DbDownloadItem> itemQueryByLimit(int state, int limit);

    void itemInsert(List<DbDownloadItem> items);

    void itemDelete(List<DbDownloadItem> items);

    void itemUpdate(List<DbDownloadItem> items);

    void itemDeleteById(List<Long> localId, int state);

    void itemUpdateState(List<Long> localId, int state);

    List<DbDownloadItem> getItems();
}
