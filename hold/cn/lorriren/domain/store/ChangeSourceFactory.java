package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds an AssetStore from an AssetDao and a ChangeStore, in that order.
 */
public final class ChangeSourceFactory implements c_2<AssetStore> {
    private final a_2<AssetDao> fileSystemProvider;

    private final a_2<ChangeStore> notifierProvider;

    public ChangeSourceFactory(a_2<AssetDao> fileSystemProvider, a_2<ChangeStore> notifierProvider) {
        this.fileSystemProvider = fileSystemProvider;
        this.notifierProvider = notifierProvider;
    }

    public static ChangeSourceFactory create(a_2<AssetDao> fileSystemProvider, a_2<ChangeStore> notifierProvider) {
        return new ChangeSourceFactory(fileSystemProvider, notifierProvider);
    }

    /**
     * Both suppliers are read on every call.
     */
    public static AssetStore newInstance(a_2<AssetDao> fileSystemProvider, a_2<ChangeStore> notifierProvider) {
        return new AssetStore(fileSystemProvider.get(), notifierProvider.get());
    }

    /**
     * Returns a new AssetStore each time; nothing is kept between calls.
     */
    @Override
    public AssetStore get() {
        return newInstance(this.fileSystemProvider, this.notifierProvider);
    }
}
