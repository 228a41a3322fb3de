// Stand-in for the maker's IES web prefetch SDK (not served by any registry): the prefetcher's local
// store over the SharedPreferences file of the given name.
package com.bytedance.ies.tools.prefetch;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultPrefetchLocalStorage implements ILocalStorage {
    private final SharedPreferences prefs;

    public DefaultPrefetchLocalStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
