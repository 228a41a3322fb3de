package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetStore;

import f.a.c_2;

import h.a.a_2;

/**
 * Each get() creates a new AssetEditor and reads the store provider again each time.
 */
public final class AssetEditorFactory implements c_2<AssetEditor> {
    private final a_2<AssetStore> repositoryProvider;

    public AssetEditorFactory(a_2<AssetStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetEditorFactory create(a_2<AssetStore> repositoryProvider) {
        return new AssetEditorFactory(repositoryProvider);
    }

    public static AssetEditor newInstance(a_2<AssetStore> repositoryProvider) {
        return new AssetEditor(repositoryProvider.get());
    }

    @Override
    public AssetEditor get() {
        return newInstance(this.repositoryProvider);
    }
}
