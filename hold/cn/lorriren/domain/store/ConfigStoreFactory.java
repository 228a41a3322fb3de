package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AutoBackupWhiteListDao;
import cn.lorriren.domain.gallery.data.PhotoLibWhiteListDao;

import f.a.c_2;

import h.a.a_2;

/**
 * Each get() builds a new ConfigStore, and that constructor starts seeding and loading, so each
 * call repeats that startup work.
 */
public final class ConfigStoreFactory implements c_2<ConfigStore> {
    private final a_2<PhotoLibWhiteListDao> photoLibDaoProvider;

    private final a_2<AutoBackupWhiteListDao> autoBackupDaoProvider;

    public ConfigStoreFactory(a_2<PhotoLibWhiteListDao> photoLibDaoProvider, a_2<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        this.photoLibDaoProvider = photoLibDaoProvider;
        this.autoBackupDaoProvider = autoBackupDaoProvider;
    }

    public static ConfigStoreFactory create(a_2<PhotoLibWhiteListDao> photoLibDaoProvider, a_2<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        return new ConfigStoreFactory(photoLibDaoProvider, autoBackupDaoProvider);
    }

    /**
     * Both DAO suppliers are read once per call, in constructor order.
     */
    public static ConfigStore newInstance(a_2<PhotoLibWhiteListDao> photoLibDaoProvider, a_2<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        return new ConfigStore(photoLibDaoProvider.get(), autoBackupDaoProvider.get());
    }

    @Override
    public ConfigStore get() {
        return newInstance(this.photoLibDaoProvider, this.autoBackupDaoProvider);
    }
}
