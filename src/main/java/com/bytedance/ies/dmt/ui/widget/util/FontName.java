package com.bytedance.ies.dmt.ui.widget.util;

/** Names of the kit's font families (keys of the font path map given to FontConfigurator.init). */
public final class FontName {
    public static final String REGULAR = "regular";
    public static final String BOLD = "bold";
    public static final String BOLD_ITALIC = "bold_italic";
    public static final String ITALIC = "italic";
    public static final String LIGHT = "light";
    public static final String LIGHT_ITALIC = "light_italic";
    public static final String MEDIUM = "medium";
    public static final String MEDIUM_ITALIC = "medium_italic";

    private FontName() {
    }
}
