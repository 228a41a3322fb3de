/*
 * Dagger factory that builds a new AssetDeleter on each get() from an AssetEditor provider and an
 * AssetEntryManager provider. Nothing is resolved when the factory is created. Both dependencies
 * are pulled only when an instance is requested.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AssetDeleterFactory implements Factory<AssetDeleter> {
    private final Provider<AssetEditor> editorProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    public AssetDeleterFactory(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        this.editorProvider = editorProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
    }

    /**
     * Only stores the providers; neither one is asked for a value here.
     */
    public static AssetDeleterFactory create(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new AssetDeleterFactory(editorProvider, assetEntryManagerProvider);
    }

    /**
     * Calls get() on each provider for every new instance, so sharing depends on how those
     * providers are bound.
     */
    public static AssetDeleter newInstance(Provider<AssetEditor> editorProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new AssetDeleter(editorProvider.get(), assetEntryManagerProvider.get());
    }

    @Override
    public AssetDeleter get() {
        return newInstance(this.editorProvider, this.assetEntryManagerProvider);
    }
}
