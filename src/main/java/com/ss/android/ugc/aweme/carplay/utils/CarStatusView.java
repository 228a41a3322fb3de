/*
 * Container that shows at most one of three child views: loading, empty or error. stateViews holds
 * them in the order of the TYPE_ constants, so each status doubles as a list index. setBuilder
 * must run first to fill that list. Until then, any show call, setStatus with a non-negative
 * value, or setUseScreenHeight fails on an empty list. setStatus hides the previous child, shows
 * the next one, and toggles the container's own visibility. handleError turns a failed load into
 * either a reset or the error view. StatusViewBuilder creates the children: a CarLoadingView by
 * default, and CarErrorView instances for the empty and error slots.
 */
package com.ss.android.ugc.aweme.carplay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.common.ColorModeManager;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.ies.dmt.ui.widget.ButtonStyle;
import com.bytedance.ies.dmt.ui.widget.IScreenSizeView;
import com.bytedance.ies.dmt.ui.widget.IStatusView;

import java.util.ArrayList;
import java.util.List;

public class CarStatusView extends com.bytedance.ies.dmt.ui.widget.DmtStatusView implements IScreenSizeView, IStatusView {

    // 状态的索引值, -1 代表没有显示状态视图
    public final static int TYPE_NO_VALUE = -1;
    // 数据正在加载中
    public final static int TYPE_LOADING = 0;
    // 加载完毕, 数据为空
    public final static int TYPE_EMPTY = 1;
    // 加载出错提示
    public final static int TYPE_ERROR = 2;

    /**
     * Entries may be null when the builder left a slot unset; nulls are kept so the other
     * positions still match their TYPE_ values.
     */
    List<View> stateViews;
    // 默认状态, -1 没有显示状态视图
    private int status = TYPE_NO_VALUE;
    // 上一次状态
    private int lastStatus = TYPE_NO_VALUE;
    // 出错时是否重置, true:隐藏状态视图, false:显示错误视图
    private boolean resetOnError = false;

    public CarStatusView(Context context) {
        this(context, null);
    }

    public CarStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Capacity three, one slot per state; the list stays empty until setBuilder.
        stateViews = new ArrayList<>(3);
    }

    /**
     * 处理加载错误的情况
     */
    public final void handleError(boolean networkError) {
        // The toast is shown first, independent of which view follows.
        if (networkError) {
            DmtToast.makeNegativeToast(getContext(), R.string.network_unavailable)
                .show();
        }
        if (resetOnError) {
            this.reset();
        } else {
            this.showError();
        }
    }

    /**
     * 当前是否在加载中
     *
     * @return 加载中为true，其余状态为false
     */
    @Override
    public boolean isLoading() {
        return status == TYPE_LOADING;
    }

    /**
     * 当前是否处于重置状态
     */
    @Override
    public boolean isReset() {
        // TYPE_NO_VALUE is both the starting state and the state after reset.
        return status == TYPE_NO_VALUE;
    }

    /**
     * 当前是否在显示空数据状态
     *
     * @return 显示空数据状态为true，其余状态为false
     */
    @Override
    public boolean isShowingEmpty() {
        return status == TYPE_EMPTY;
    }

    /**
     * 当前是否在显示错误状态
     *
     * @return 显示错误状态为true，其余状态为false
     */
    @Override
    public boolean isShowingError() {
        return status == TYPE_ERROR;
    }

    // 重置所有状态
    @Override
    public void reset() {
        // The early return also keeps the -1 value from being used as a list index below.
        if (status == TYPE_NO_VALUE) {
            return;
        }
        View currentView = stateViews.get(status);
        if (currentView != null) {
            currentView.setVisibility(View.INVISIBLE);
        }
        // The container is hidden too, not just the child, so nothing of it stays on screen.
        setVisibility(INVISIBLE);
        status = TYPE_NO_VALUE;
    }

    public void setBuilder(StatusViewBuilder builder) {
        if (builder == null) {
            // A null builder falls back to the default, which has only a loading view; the empty
            // and error slots then hold null.
            builder = StatusViewBuilder.create(getContext());
        }
        // Clearing first makes repeated calls replace the old views instead of appending past
        // index 2.
        stateViews.clear();
        stateViews.add(builder.loadingView);
        stateViews.add(builder.emptyView);
        stateViews.add(builder.errorView);
        // -1 is the builder's "unset" default; it is filled in on the builder object from the
        // global colour mode.
        if (builder.colorMode < 0) {
            // 设置默认颜色模式
            builder.colorMode = ColorModeManager.getInstance().getColorMode();
        }
        // Old children are detached before the new ones are added. Each new child starts
        // INVISIBLE, so nothing shows until a status is set.
        removeAllViews();
        for (int i = 0; i < stateViews.size(); i++) {
            View stateView = stateViews.get(i);
            if (stateView != null) {
                stateView.setVisibility(INVISIBLE);
                addView(stateView);
            }
        }
    }

    /**
     * status must be -1 or a valid index into stateViews. Example: going from loading (0) to error
     * (2) hides slot 0, makes the container visible, shows slot 2 and stores 2. A negative value
     * only hides the container. Repeating the current value returns at once.
     */
    @Override
    public void setStatus(int status) {
        if (this.status == status) {
            return;
        }
        if (this.status >= 0) {
            View currentView = stateViews.get(this.status);
            if (currentView != null) {
                currentView.setVisibility(INVISIBLE);
            }
        }
        if (status >= 0) {
            setVisibility(VISIBLE);
            View nextView = stateViews.get(status);
            if (nextView != null) {
                nextView.setVisibility(VISIBLE);
            }
        } else {
            setVisibility(INVISIBLE);
        }
        this.status = status;
    }

    @Override
    public void setUseScreenHeight(int useScreenHeight) {
        // Only a CarLoadingView in the loading slot takes the height setting; create() puts one
        // there.
        View view = stateViews.get(TYPE_LOADING);
        if (view instanceof CarLoadingView) {
            ((CarLoadingView) view).setUseScreenHeight(useScreenHeight);
        }
    }

    @Override
    public void showEmpty() {
        // The container is made visible here as well because setStatus returns early when the
        // status is unchanged, which would otherwise leave a hidden container hidden.
        setVisibility(VISIBLE);
        setStatus(TYPE_EMPTY);
    }

    /**
     * 显示错误状态
     */
    @Override
    public void showError() {
        setVisibility(VISIBLE);
        setStatus(TYPE_ERROR);
    }

    /**
     * 显示加载中状态
     */
    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        setStatus(TYPE_LOADING);
    }

    /**
     * 构造器
     */
    public static final class StatusViewBuilder {

        /**
         * -1 means no colour mode chosen; setBuilder replaces it with the global mode.
         */
        int colorMode = -1;

        Context context;
        View loadingView;
        public View emptyView;
        View errorView;

        private StatusViewBuilder(Context context) {
            if (null == context) {
                // The context is checked up front because every view the builder creates needs it.
                throw new IllegalArgumentException(
                    "DmtStatusView.Builder:Context can not be null");
            }
            this.context = context;
        }

        /**
         * 创建Builder, 并设置默认加载Loading
         *
         * @return Builder
         */
        public static StatusViewBuilder create(Context context) {
            // Every builder starts with a loading view; the empty and error slots stay null until
            // a setter fills them.
            return new StatusViewBuilder(context).createLoadingView();
        }

        /**
         * Wraps the config in a full-size CarErrorView and puts it in the error slot, replacing
         * any earlier error view.
         */
        private StatusViewBuilder createErrorView(StatusConfig config) {
            CarErrorView dmtErrorView = new CarErrorView(context);
            dmtErrorView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dmtErrorView.setStatus(config);
            errorView = dmtErrorView;
            return this;
        }

        /**
         * 设置数据为空时的View
         *
         * @param title  标题
         * @param description 描述
         * @return Builder
         */
        public final StatusViewBuilder setEmptyText(int title, int description) {
            // The title resource must resolve to a non-empty string, or ConfigBuilder.setTitle
            // throws IllegalArgumentException.
            return setEmptyView(
                new StatusConfig.ConfigBuilder(context).setTitle(title)
                    .setDescription(description).build()
            );
        }

        /**
         * 设置数据为空时的View
         *
         * @param config 错误配置
         * @return Builder
         */
        public final StatusViewBuilder setEmptyView(StatusConfig config) {
            // Each call builds a new view and drops the previous empty view.
            CarErrorView dmtEmptyView = new CarErrorView(context);
            dmtEmptyView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dmtEmptyView.setStatus(config);
            emptyView = dmtEmptyView;
            return this;
        }

        /**
         * 创建默认加载Loading
         *
         * @return Builder
         */
        private StatusViewBuilder createLoadingView() {
            CarLoadingView dmtLoadingView = new CarLoadingView(context);
            dmtLoadingView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = dmtLoadingView;
            dmtLoadingView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return this;
        }

        /**
         * 设置自定义错误View
         *
         * @param errorView 自定义错误View
         * @return Builder
         */
        public final StatusViewBuilder setErrorView(View errorView) {
            // errorView must not be null, since its layout params are set straight away; any
            // existing params are replaced with match-parent ones.
            this.errorView = errorView;
            this.errorView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return this;
        }

        /**
         * 设置出错时的按钮
         *
         * @param title       标题
         * @param description 描述
         * @param buttonText   按钮内容
         * @param listener    按钮点击事件
         * @return Builder
         */
        public final StatusViewBuilder setErrorButton(int title, int description,
            int buttonText, View.OnClickListener listener) {
            // A non-null listener makes CarErrorView show the button; with null, the text is set
            // but the button stays invisible.
            return createErrorView(
                new StatusConfig.ConfigBuilder(context).setTitle(title)
                    .setDescription(description)
                    .setButton(ButtonStyle.BORDER, buttonText, listener).build()
            );
        }

        public final StatusViewBuilder setErrorButtonWithMargin(int title, int description,
            int buttonText, Float marginDp, View.OnClickListener listener) {
            StatusConfig config = new StatusConfig.ConfigBuilder(context).setTitle(title)
                .setDescription(description)
                .setButton(ButtonStyle.BORDER, buttonText, listener).build();
            // The margin is written after build(), on the same object the builder returned.
            // marginDp must not be null because CarErrorView unboxes it; -1 keeps the layout's
            // margin.
            config.buttonMarginDp = marginDp;
            return createErrorView(config);
        }
    }
}
