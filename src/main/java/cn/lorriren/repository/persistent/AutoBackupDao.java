package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbAutoBackup (AutoBackupDao_Impl is the Room implementation).
 */
public interface AutoBackupDao {
    void insert(List<DbAutoBackup> list);

    List<DbAutoBackup> getAll();

    int count();
}
