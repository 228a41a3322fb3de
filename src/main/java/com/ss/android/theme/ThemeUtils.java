/*
 * Maps day themes to night variants and reads the background drawable or resource id declared by
 * the app's clickable styles. A static block fills the day-to-night map only on Lollipop and
 * later, and adjustTheme swaps a theme id through that map when night mode is toggled. The public
 * getters each read android:background from one fixed style through one of two private helpers.
 */
package com.ss.android.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;

import com.ss.android.baseapp.ThemeConfig;
import com.ss.android.newmedia.R;

/**
 * 自定义主题Utils
 */
public class ThemeUtils {

    static final boolean sAboveLollipop;
    /**
     * 日间主题到夜间主题的映射
     */
    private static SparseArray<Integer> sThemeMap;

    public interface ITheme {
        void setTheme(int themeId);

        int getOriginTheme();
    }

    static {
        sAboveLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (sAboveLollipop) {
            sThemeMap = new SparseArray<Integer>();
            sThemeMap.put(R.style.Theme_Light_NoActionBar, R.style.Theme_Night_NoActionBar);
            sThemeMap.put(R.style.Theme_Transparent, R.style.Theme_Night_Transparent);
            sThemeMap.put(R.style.Theme_Video, R.style.Theme_Night_Video);
        } else {
            // Below Lollipop the map stays null, so adjustTheme returns every id unchanged.
            sThemeMap = null;
        }
    }

    /**
     * On Lollipop or later with night mode toggled, Theme_Video returns Theme_Night_Video; an id
     * with no entry, or any id while night mode is off, comes back as passed.
     */
    static int adjustTheme(int theme) {
        if (sThemeMap == null) {
            return theme;
        }

        if (!ThemeConfig.isNightModeToggled()) {
            return theme;
        }
        Integer res = sThemeMap.get(theme);
        if (res != null) {
            return res.intValue();
        }
        return theme;
    }

    /** 获得style中定义的背景 */
    private static Drawable getBackgroundDrawable(Context context, int resId) {
        Drawable background = null;
        // A null context or a non-positive style id skips the lookup and yields null.
        if (null != context && resId > 0) {
            final TypedArray a = context.obtainStyledAttributes(resId, new int[] { android.R.attr.background });
            if (a != null) {
                background = a.getDrawable(0);
                // The drawable is read before recycling because a recycled TypedArray must not be
                // accessed.
                a.recycle();
            }
        }
        return background;
    }

    private static int getBackgroundResource(Context context, int resId) {
        int background = 0;
        if (null != context && resId > 0) {
            final TypedArray a = context.obtainStyledAttributes(resId, new int[] { android.R.attr.background });
            if (a != null) {
                // Yields 0 when the style sets no background resource, the same value returned for
                // a null context or a non-positive id.
                background = a.getResourceId(0, 0);
                a.recycle();
            }
        }
        return background;
    }

    public static int getClickableBorderless(Context context) {
        return getBackgroundResource(context, R.style.ClickableBorderless);
    }
    
    /**
     * 获取ClickableBorderless的 Drawable
     */
    public static Drawable getClickableBorderlessDrawable(Context context) {
        return getBackgroundDrawable(context, R.style.ClickableBorderless);
    }

    /**
     * 获取Clickable的 Drawable
     */
    public static Drawable getClickableDrawable(Context context) {
        return getBackgroundDrawable(context, R.style.Clickable);
    }

    public static Drawable getClickableOnlyRippleEffectBackground(Context context) {
        return getBackgroundDrawable(context, R.style.Clickable_OnlyRippleEffect);
    }

    public static int getClickableResource(Context context) {
        return getBackgroundResource(context, R.style.Clickable);
    }

    public static boolean needAdjustTheme() {
        return sAboveLollipop;
    }
}
