package com.bytedance.ies.android.rifle.views.popup;

import com.bytedance.ies.android.rifle.impl.core.R;

/** The buttons of the page's "more" menu, by the key a page names them with. */
public enum OperationButton {
    refresh("refresh", R.id.rifle_popup_refresh),
    copylink("copylink", R.id.rifle_popup_copylink),
    openwithbrowser("openwithbrowser", R.id.rifle_open_with_browser);

    public final String key;
    public final int id;

    OperationButton(String key, int id) {
        this.key = key;
        this.id = id;
    }
}
