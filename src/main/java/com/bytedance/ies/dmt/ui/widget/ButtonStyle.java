package com.bytedance.ies.dmt.ui.widget;

/** Look of the button on a status view. */
public enum ButtonStyle {
    BORDER
}
