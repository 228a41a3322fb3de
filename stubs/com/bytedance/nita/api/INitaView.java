// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): a group of
// layouts inflated ahead of use.
package com.bytedance.nita.api;

import android.content.Context;
import android.view.ViewGroup;

public interface INitaView {

    String viewTag();

    int[] layoutResIds();

    /** The parent the layouts are inflated against (not attached to). */
    ViewGroup parent(Context context);

    INitaViewFactory viewFactory();

    NitaThreadMode threadMode();

    NitaSchdulerType schdulerType();
}
