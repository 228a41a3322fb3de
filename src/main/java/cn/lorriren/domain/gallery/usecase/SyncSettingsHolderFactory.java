/*
 * Dagger factory that builds a new SyncSettingsHolder around a LocalEntryStore provider each time
 * get() is called. The store is resolved from the provider at that moment, not when the factory is
 * created.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.LocalEntryStore;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SyncSettingsHolderFactory implements Factory<SyncSettingsHolder> {
    private final Provider<LocalEntryStore> localEntryStoreProvider;

    public SyncSettingsHolderFactory(Provider<LocalEntryStore> localEntryStoreProvider) {
        this.localEntryStoreProvider = localEntryStoreProvider;
    }

    public static SyncSettingsHolderFactory create(Provider<LocalEntryStore> localEntryStoreProvider) {
        return new SyncSettingsHolderFactory(localEntryStoreProvider);
    }

    /**
     * Calls get() on the provider for each holder, so whether holders share a store depends on the
     * provider's binding.
     */
    public static SyncSettingsHolder newInstance(Provider<LocalEntryStore> localEntryStoreProvider) {
        return new SyncSettingsHolder(localEntryStoreProvider.get());
    }

    @Override
    public SyncSettingsHolder get() {
        return newInstance(this.localEntryStoreProvider);
    }
}
