// Stand-in for the maker's Keva key-value storage SDK (not served by any registry): holds the
// context that Keva repositories open their storage with.
package com.bytedance.keva;

import android.content.Context;

public final class KevaBuilder {

    private static final KevaBuilder INSTANCE = new KevaBuilder();

    private volatile Context context;

    private KevaBuilder() {
    }

    public static KevaBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * May be called before the context is attached (Application.attachBaseContext); the context
     * is only used when a repository is first opened.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
