/*
 * Dagger factory for ChangeStore, which has no dependencies: one factory instance is shared, but
 * each get() or create() builds a new ChangeStore.
 */
package cn.lorriren.domain.store;

import dagger.internal.Factory;
public final class ChangeStoreFactory implements Factory<ChangeStore> {
    private static final ChangeStoreFactory INSTANCE = new ChangeStoreFactory();

    public static ChangeStoreFactory getInstance() {
        return INSTANCE;
    }

    public static ChangeStore create() {
        return new ChangeStore();
    }

    @Override
    public ChangeStore get() {
        return create();
    }
}
