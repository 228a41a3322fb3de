package com.bytedance.ies.dmt.ui.widget;

/** A view whose content can be sized against the screen height instead of its own. */
public interface IScreenSizeView {
    void setUseScreenHeight(int useScreenHeight);
}
