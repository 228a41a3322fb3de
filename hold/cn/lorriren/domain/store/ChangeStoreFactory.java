package cn.lorriren.domain.store;

import f.a.c_2;

/**
 * The factory is shared, but each create() or get() gives a separate ChangeStore, so callers do
 * not share published changes.
 */
public final class ChangeStoreFactory implements c_2<ChangeStore> {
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
