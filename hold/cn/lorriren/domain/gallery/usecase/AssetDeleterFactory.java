package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import f.a.c_2;

import h.a.a_2;

/**
 * Each get() builds a new AssetDeleter and reads both providers at that moment; no instance is
 * shared between calls.
 */
public final class AssetDeleterFactory implements c_2<AssetDeleter> {
    private final a_2<AssetEditor> editorProvider;
    private final a_2<AssetEntryManager> repositoryProvider;

    public AssetDeleterFactory(a_2<AssetEditor> editorProvider, a_2<AssetEntryManager> repositoryProvider) {
        this.editorProvider = editorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetDeleterFactory create(a_2<AssetEditor> editorProvider, a_2<AssetEntryManager> repositoryProvider) {
        return new AssetDeleterFactory(editorProvider, repositoryProvider);
    }

    public static AssetDeleter newInstance(a_2<AssetEditor> editorProvider, a_2<AssetEntryManager> repositoryProvider) {
        return new AssetDeleter(editorProvider.get(), repositoryProvider.get());
    }

    @Override
    public AssetDeleter get() {
        return newInstance(this.editorProvider, this.repositoryProvider);
    }
}
