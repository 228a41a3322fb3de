/*
 * Mutable settings holder for CarErrorView. It carries texts, button style and listener, back
 * listener, alignment, dark mode and the button's top margin. ConfigBuilder fills a single
 * instance, turning resource ids into strings through the application context. build() hands back
 * that same instance, not a copy, so later builder calls still change it. The fields are
 * package-private so CarErrorView can read them and CarStatusView's builder can set buttonMarginDp
 * after build().
 */
package com.ss.android.ugc.aweme.carplay.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.ButtonStyle;

public final class StatusConfig {

    boolean hasTitle;
    boolean hasDescription;
    boolean hasButton;

    /**
     * The default keeps the layout's own centring; only CENTER_HORIZONTAL makes CarErrorView
     * change it.
     */
    int alignment = Align.CENTER_IN_PARENT;

    // 按钮上边距(dp), -1 表示不修改
    Float buttonMarginDp = -1f;

    public static final class Align {

        public static final int CENTER_HORIZONTAL = 1;
        public static final int CENTER_IN_PARENT = 2;

        private static final int[] VALUES = {CENTER_HORIZONTAL, CENTER_IN_PARENT};

        public static int[] values() {
            // A clone is returned so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected Align() {
        }
    }

    String title;
    String description;
    String buttonText;

    ButtonStyle buttonStyle;

    View.OnClickListener buttonListener;

    View.OnClickListener backListener;

    /**
     * 是否使用深色样式
     */
    boolean darkMode;

    /**
     * builder for StatusConfig
     */
    public static final class ConfigBuilder {

        public StatusConfig config;
        private Context context;

        public ConfigBuilder(Context context) {
            config = new StatusConfig();
            // context must not be null. Only the application context is kept, so the builder holds
            // no reference to an activity.
            this.context = context.getApplicationContext();
        }

        public final ConfigBuilder setTitle(int title) {
            // getString throws for an unknown resource id; an empty string is rejected as well, so
            // a title is always present after this call.
            config.title = context.getString(title);
            if (TextUtils.isEmpty(config.title)) {
                throw new IllegalArgumentException("title should not be empty string!");
            }
            config.hasTitle = true;
            return this;
        }

        public final ConfigBuilder setDescription(int description) {
            config.description = context.getString(description);
            config.hasDescription = true;
            return this;
        }

        public final ConfigBuilder setButton(ButtonStyle parStyle, int text,
            View.OnClickListener parListener) {
            config.buttonStyle = parStyle;
            config.buttonText = context.getString(text);
            // A null listener is allowed; CarErrorView then keeps the button invisible.
            config.buttonListener = parListener;
            config.hasButton = true;
            return this;
        }

        public final ConfigBuilder setBackListener(View.OnClickListener parListener) {
            config.backListener = parListener;
            return this;
        }

        public final StatusConfig build() {
            // Returns the same object on every call.
            return config;
        }
    }
}
