package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetStore;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Each get() creates a new AssetEditor and reads the store provider again each time.
 */
public final class AssetEditorFactory implements Factory<AssetEditor> {
    private final Provider<AssetStore> repositoryProvider;

    public AssetEditorFactory(Provider<AssetStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetEditorFactory create(Provider<AssetStore> repositoryProvider) {
        return new AssetEditorFactory(repositoryProvider);
    }

    public static AssetEditor newInstance(Provider<AssetStore> repositoryProvider) {
        return new AssetEditor(repositoryProvider.get());
    }

    @Override
    public AssetEditor get() {
        return newInstance(this.repositoryProvider);
    }
}
