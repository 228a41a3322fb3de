/*
 * Declares the container settings a kit page can set (title, bar and background colours, and
 * show/hide flags) as typed params, plus a colour param type that reads and writes hex strings.
 * Every param defaults to null, so a reader can tell "not given" from false. getParams adds these
 * params after the parent bundle's, which is how the bundle lists what it holds.
 */
package com.bytedance.ies.bullet.ui.common.params;

import android.graphics.Color;
import android.net.Uri;

import com.bytedance.ies.bullet.core.kit.FallbackParamsBundle;
import com.bytedance.ies.bullet.core.params.BooleanParam;
import com.bytedance.ies.bullet.core.params.IParam;
import com.bytedance.ies.bullet.core.params.IParamType;
import com.bytedance.ies.bullet.core.params.Param;
import com.bytedance.ies.bullet.core.params.ParamType;
import com.bytedance.ies.bullet.core.params.ParamTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The container params every kit page has: title bar, status bar, loading and colours. Colours are
 * written in the uri as hex (with or without '#', e.g. "ffffff" or "#80000000").
 */
public class CommonParamsBundle extends FallbackParamsBundle {
    /**
     * One shared type for every colour param; its parser and builder are registered once, in the
     * static block below, when the class loads.
     */
    public static final IParamType<UIColor> UI_COLOR = new ParamType<>(UIColor.class);

    static {
        // Reads the colour from the uri's query parameter named by the key; a missing, empty or
        // unreadable value gives null, as if the param were unset.
        UI_COLOR.registerParser(Uri.class, (uri, key) -> parseColor(uri.getQueryParameter(key)));
        // Writes the colour as '#' plus eight hex digits, alpha first; a negative int is printed
        // as its unsigned bits, so opaque white (-1) becomes "#ffffffff", which parseColor reads
        // back to the same value.
        UI_COLOR.registerBuilder(Uri.Builder.class, (builder, key, value) ->
                builder.appendQueryParameter(key, String.format("#%08x", value.getColor())));
    }

    /**
     * Returns null rather than throwing, so a bad colour in a uri only leaves that one param
     * unset.
     */
    private static UIColor parseColor(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            // A missing '#' is added first, so "ffffff" and "#ffffff" both give opaque white; a
            // value Color.parseColor rejects, such as "zz", throws IllegalArgumentException and
            // ends as null below.
            return new UIColor(Color.parseColor(raw.startsWith("#") ? raw : "#" + raw));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Each param takes the key it is read under and a null default; BaseBulletTitleBarProvider
     * checks showBack and showCloseAll against explicit true or false for this reason.
     */
    private final IParam<String> title = new Param<>("title", ParamTypes.STRING, null);
    private final IParam<UIColor> titleTextColor = new Param<>("title_color", UI_COLOR, null);
    private final IParam<UIColor> navBarColor = new Param<>("nav_bar_color", UI_COLOR, null);
    private final IParam<UIColor> topBarColor = new Param<>("top_bar_color", UI_COLOR, null);
    private final IParam<UIColor> statusBarColor = new Param<>("status_bar_color", UI_COLOR, null);
    private final IParam<UIColor> backgroundColor = new Param<>("bg_color", UI_COLOR, null);
    private final IParam<UIColor> loadingBgColor = new Param<>("loading_bg_color", UI_COLOR, null);
    private final IParam<UIColor> containerColor = new Param<>("container_bg_color", UI_COLOR, null);
    /**
     * The boolean flags also default to null rather than false, so an absent flag leaves the
     * container's own behaviour in place.
     */
    private final IParam<Boolean> shouldHideNavBar = new BooleanParam("hide_nav_bar", null);
    private final IParam<Boolean> shouldHideStatusBar = new BooleanParam("hide_status_bar", null);
    private final IParam<Boolean> shouldUseStatusBarPadding = new BooleanParam("status_bar_padding", null);
    private final IParam<Boolean> shouldFullScreen = new BooleanParam("fullscreen", null);
    private final IParam<Boolean> shouldHideLoading = new BooleanParam("hide_loading", null);
    private final IParam<Boolean> useDarkFont = new BooleanParam("status_font_dark", null);
    private final IParam<Boolean> showLoading = new BooleanParam("show_loading", null);
    private final IParam<Boolean> showError = new BooleanParam("show_error", null);
    private final IParam<Boolean> showDebugTitle = new BooleanParam("show_debug_title", null);
    private final IParam<Boolean> showCloseAll = new BooleanParam("show_close_all", null);
    private final IParam<Boolean> showBack = new BooleanParam("show_back", null);
    private final IParam<Boolean> needBottomOut = new BooleanParam("need_bottom_out", null);
    private final IParam<Boolean> disableHardwareAccelerate = new BooleanParam("disable_hardware_accelerate", null);
    private final IParam<Boolean> useOrdinaryWeb = new BooleanParam("use_ordinary_web", null);

    public IParam<String> getTitle() { return title; }
    public IParam<UIColor> getTitleTextColor() { return titleTextColor; }
    public IParam<UIColor> getNavBarColor() { return navBarColor; }
    public IParam<UIColor> getTopBarColor() { return topBarColor; }
    public IParam<UIColor> getStatusBarColor() { return statusBarColor; }
    public IParam<UIColor> getBackgroundColor() { return backgroundColor; }
    public IParam<UIColor> getLoadingBgColor() { return loadingBgColor; }
    public IParam<UIColor> getContainerColor() { return containerColor; }
    public IParam<Boolean> getShouldHideNavBar() { return shouldHideNavBar; }
    public IParam<Boolean> getShouldHideStatusBar() { return shouldHideStatusBar; }
    public IParam<Boolean> getShouldUseStatusBarPadding() { return shouldUseStatusBarPadding; }
    public IParam<Boolean> getShouldFullScreen() { return shouldFullScreen; }
    public IParam<Boolean> getShouldHideLoading() { return shouldHideLoading; }
    public IParam<Boolean> getUseDarkFont() { return useDarkFont; }
    public IParam<Boolean> getShowLoading() { return showLoading; }
    public IParam<Boolean> getShowError() { return showError; }
    public IParam<Boolean> getShowDebugTitle() { return showDebugTitle; }
    public IParam<Boolean> getShowCloseAll() { return showCloseAll; }
    public IParam<Boolean> getShowBack() { return showBack; }
    public IParam<Boolean> getNeedBottomOut() { return needBottomOut; }
    public IParam<Boolean> getDisableHardwareAccelerate() { return disableHardwareAccelerate; }
    public IParam<Boolean> getUseOrdinaryWeb() { return useOrdinaryWeb; }

    @Override
    public List<IParam<?>> getParams() {
        // Copies the parent's list before adding to it, so the list the parent returns is never
        // changed; any new field must also be appended here, or it is not among the bundle's
        // params.
        List<IParam<?>> params = new ArrayList<>(super.getParams());
        // All 22 params of this class, 8 colours, the title and 13 flags, in a fixed order after
        // the parent's.
        params.addAll(Arrays.asList(title, titleTextColor, navBarColor, topBarColor, statusBarColor, backgroundColor,
                loadingBgColor, containerColor, shouldHideNavBar, shouldHideStatusBar, shouldUseStatusBarPadding,
                shouldFullScreen, shouldHideLoading, useDarkFont, showLoading, showError, showDebugTitle, showCloseAll,
                showBack, needBottomOut, disableHardwareAccelerate, useOrdinaryWeb));
        return params;
    }
}
