package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Each get() builds a new AssetDeleter and reads both providers at that moment; no instance is
 * shared between calls.
 */
public final class AssetDeleterFactory implements Factory<AssetDeleter> {
    private final Provider<AssetEditor> editorProvider;
    private final Provider<AssetEntryManager> repositoryProvider;

    public AssetDeleterFactory(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> repositoryProvider) {
        this.editorProvider = editorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetDeleterFactory create(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> repositoryProvider) {
        return new AssetDeleterFactory(editorProvider, repositoryProvider);
    }

    public static AssetDeleter newInstance(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> repositoryProvider) {
        return new AssetDeleter(editorProvider.get(), repositoryProvider.get());
    }

    @Override
    public AssetDeleter get() {
        return newInstance(this.editorProvider, this.repositoryProvider);
    }
}
