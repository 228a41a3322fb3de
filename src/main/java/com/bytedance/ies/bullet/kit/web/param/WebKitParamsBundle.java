/*
 * Declares the seven web-page params on top of the common params bundle and exposes each one as an
 * IParam. Each param is built with its key and a null default, so it holds null until a parse
 * fills it. getParams hands the full list, the common params first, to whatever parses and reads
 * the bundle.
 */
package com.bytedance.ies.bullet.kit.web.param;

import com.bytedance.ies.bullet.core.params.BooleanParam;
import com.bytedance.ies.bullet.core.params.IParam;
import com.bytedance.ies.bullet.core.params.IntParam;
import com.bytedance.ies.bullet.core.params.Param;
import com.bytedance.ies.bullet.core.params.ParamTypes;
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The params of a web page: cache policy, title bar style and mode, video poster, link actions. */
public class WebKitParamsBundle extends CommonParamsBundle {
    private final IParam<Integer> ignoreCachePolicy = new IntParam("ignore_cache_policy", null);
    private final IParam<Boolean> hideSystemVideoPoster = new BooleanParam("hide_system_video_poster", null);
    private final IParam<Integer> titleBarStyle = new IntParam("title_bar_style", null);
    private final IParam<String> titleBarType = new Param<>("title_bar_type", ParamTypes.STRING, null);
    private final IParam<Boolean> shouldUseImmersiveMode = new BooleanParam("use_immersive_mode", null);
    private final IParam<Boolean> useWebTitle = new BooleanParam("use_webview_title", null);
    /**
     * The value parsed under the key hide_copy_link lands in this field.
     */
    private final IParam<Boolean> copyLinkAction = new BooleanParam("hide_copy_link", null);

    public IParam<Integer> getIgnoreCachePolicy() { return ignoreCachePolicy; }
    public IParam<Boolean> getHideSystemVideoPoster() { return hideSystemVideoPoster; }
    public IParam<Integer> getTitleBarStyle() { return titleBarStyle; }
    public IParam<String> getTitleBarType() { return titleBarType; }
    public IParam<Boolean> getShouldUseImmersiveMode() { return shouldUseImmersiveMode; }
    public IParam<Boolean> getUseWebTitle() { return useWebTitle; }
    public IParam<Boolean> getCopyLinkAction() { return copyLinkAction; }

    @Override
    public List<IParam<?>> getParams() {
        // A fresh list is built on each call: the parent's params come first, then these seven in
        // field order. Changing the returned list affects neither the parent's list nor this
        // bundle's fields.
        List<IParam<?>> params = new ArrayList<>(super.getParams());
        params.addAll(Arrays.asList(ignoreCachePolicy, hideSystemVideoPoster, titleBarStyle, titleBarType,
                shouldUseImmersiveMode, useWebTitle, copyLinkAction));
        return params;
    }
}
