/*
 * Storage contract for the auto-backup white list: insert a batch, count rows, or read every
 * stored entry.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.AutoBackupWhiteList;

import java.util.List;

public interface AutoBackupWhiteListDao {
    void insert(List<AutoBackupWhiteList> mediaRefPaths);

    int count();

    List<AutoBackupWhiteList> getAll();

}
