package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.TagDao;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds a TagStore from an AssetStore and a TagDao, in that order.
 */
public final class MediaSourceFactory implements c_2<TagStore> {
    private final a_2<AssetStore> scannerProvider;

    private final a_2<TagDao> counterProvider;

    public MediaSourceFactory(a_2<AssetStore> scannerProvider, a_2<TagDao> counterProvider) {
        this.scannerProvider = scannerProvider;
        this.counterProvider = counterProvider;
    }

    public static MediaSourceFactory create(a_2<AssetStore> scannerProvider, a_2<TagDao> counterProvider) {
        return new MediaSourceFactory(scannerProvider, counterProvider);
    }

    public static TagStore newInstance(a_2<AssetStore> scannerProvider, a_2<TagDao> counterProvider) {
        return new TagStore(scannerProvider.get(), counterProvider.get());
    }

    /**
     * No reuse: each get() reads both suppliers and returns a new TagStore.
     */
    @Override
    public TagStore get() {
        return newInstance(this.scannerProvider, this.counterProvider);
    }
}
