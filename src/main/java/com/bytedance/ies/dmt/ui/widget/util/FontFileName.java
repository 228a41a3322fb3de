/*
 * Asset file names for eight font styles, named like the eight FontName constants; the fields are
 * public and not final, so any code may reassign them.
 */
package com.bytedance.ies.dmt.ui.widget.util;

/**
 * 字体文件的名称定义
 */
public class FontFileName {
    public static String REGULAR = "regular.ttf";

    public static String BOLD = "bold.ttf";

    public static String BOLD_ITALIC = "bold_italic.ttf";

    public static String ITALIC = "italic.ttf";

    public static String LIGHT = "light.ttf";

    public static String LIGHT_ITALIC = "light_italic.ttf";

    public static String MEDIUM = "medium.ttf";

    public static String MEDIUM_ITALIC = "medium_italic.ttf";
}
