// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): makes the view of
// one layout.
package com.bytedance.nita.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface INitaViewFactory {
    View inflate(Context context, ViewGroup parent, int layoutId);
}
