/*
 * Exposes the auto-backup white list to the gallery domain by wrapping SpaceDatabase's
 * autoBackupDao. It converts AutoBackupWhiteList objects to DbAutoBackup rows and back with a pair
 * of overloaded map methods. count goes to the DAO directly, while getAll and insert convert whole
 * lists.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.gallery.data.AutoBackupWhiteListDao;
import cn.lorriren.domain.core.entity.AutoBackupWhiteList;

import java.util.ArrayList;
import java.util.List;

public class AutoBackupRepoImpl implements AutoBackupWhiteListDao {
    private final SpaceDatabase db;

    public AutoBackupRepoImpl(SpaceDatabase db) {
        this.db = db;
    }

    private List<DbAutoBackup> mapToDb(List<AutoBackupWhiteList> whiteLists) {
        List<DbAutoBackup> list = new ArrayList<>(whiteLists.size());
        for (AutoBackupWhiteList whiteList : whiteLists) {
            list.add(map(whiteList));
        }
        return list;
    }

    /**
     * Copies key, type and autoBackup into a new row object. The key becomes the row's id.
     */
    private DbAutoBackup map(AutoBackupWhiteList whiteList) {
        DbAutoBackup dbAutoBackup = new DbAutoBackup();
        dbAutoBackup.autoBackup = whiteList.isAutoBackup();
        dbAutoBackup.id = whiteList.getKey();
        dbAutoBackup.type = whiteList.getType();
        return dbAutoBackup;
    }

    @Override
    public int count() {
        return db.autoBackupDao().count();
    }

    private AutoBackupWhiteList map(DbAutoBackup dbAutoBackup) {
        // The constructor takes id, autoBackup and type in that order, which differs from the
        // field order on the row.
        return new AutoBackupWhiteList(dbAutoBackup.id, dbAutoBackup.autoBackup, dbAutoBackup.type);
    }

    private List<AutoBackupWhiteList> mapAll(List<DbAutoBackup> dbAutoBackups) {
        List<AutoBackupWhiteList> list = new ArrayList<>(dbAutoBackups.size());
        for (DbAutoBackup dbAutoBackup : dbAutoBackups) {
            list.add(map(dbAutoBackup));
        }
        return list;
    }

    @Override
    public List<AutoBackupWhiteList> getAll() {
        return mapAll(db.autoBackupDao().getAll());
    }

    /**
     * The list is fully converted before the single DAO insert, so a failure while mapping leaves
     * the database untouched.
     */
    @Override
    public void insert(List<AutoBackupWhiteList> list) {
        List<DbAutoBackup> dbWhiteLists = mapToDb(list);
        db.autoBackupDao().insert(dbWhiteLists);
    }
}
