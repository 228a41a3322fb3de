/*
 * Dagger factory for ConfigStore. It stores providers for the photo-library and auto-backup
 * white-list DAOs and builds a ConfigStore from their current values each time get() is called.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AutoBackupWhiteListDao;
import cn.lorriren.domain.gallery.data.PhotoLibWhiteListDao;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConfigStoreFactory implements Factory<ConfigStore> {
    private final Provider<PhotoLibWhiteListDao> photoLibDaoProvider;

    private final Provider<AutoBackupWhiteListDao> autoBackupDaoProvider;

    public ConfigStoreFactory(Provider<PhotoLibWhiteListDao> photoLibDaoProvider, Provider<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        this.photoLibDaoProvider = photoLibDaoProvider;
        this.autoBackupDaoProvider = autoBackupDaoProvider;
    }

    public static ConfigStoreFactory create(Provider<PhotoLibWhiteListDao> photoLibDaoProvider, Provider<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        return new ConfigStoreFactory(photoLibDaoProvider, autoBackupDaoProvider);
    }

    /**
     * Constructing the store immediately schedules its seeding and loading jobs on the IO
     * scheduler. Each call therefore creates a separate store and starts its own background work
     * and database reads.
     */
    public static ConfigStore newInstance(Provider<PhotoLibWhiteListDao> photoLibDaoProvider, Provider<AutoBackupWhiteListDao> autoBackupDaoProvider) {
        return new ConfigStore(photoLibDaoProvider.get(), autoBackupDaoProvider.get());
    }

    @Override
    public ConfigStore get() {
        return newInstance(this.photoLibDaoProvider, this.autoBackupDaoProvider);
    }
}
