/*
 * Abstract settings for the text-selection action menu: hide built-in items by bitmask, or add
 * titled items that report to a TextSelectedEventListener.
 */
package com.bytedance.lynx.webview.glue;

import androidx.annotation.Keep;

@Keep
public abstract class TTWebViewSettings {
    /**
     * Nonzero values are distinct powers of two, so they combine by bitwise OR.
     */
    public static final int MENU_ITEM_NONE = 0;
    public static final int MENU_ITEM_SHARE = 1;
    public static final int MENU_ITEM_WEB_SEARCH = 2;
    public static final int MENU_ITEM_PROCESS_TEXT = 8;
    public static final int MENU_ITEM_COPY = 16;
    public static final int MENU_ITEM_SELECT_ALL = 4;

    public abstract void setDisabledActionModeMenuItems(int menuItems);

    public abstract void addActionModeMenuItem(String title, TextSelectedEventListener eventListener);

    public abstract void addActionModeMenuItem(String title, TextSelectedEventListener eventListener, int iconType);
}
