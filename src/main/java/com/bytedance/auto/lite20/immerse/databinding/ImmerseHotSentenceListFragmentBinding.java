/*
 * Declares the typed handle for the immerse_hot_sentence_list_fragment layout: the list, the time
 * and topic headers, a divider, and a HotViewModel variable. The subclass implements setVmHot,
 * which stores into mVmHot and schedules a rebind; getVmHot returns whatever was last stored. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal or bind with this layout id.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImmerseHotSentenceListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHot;
    @NonNull
    public final android.widget.TextView tvHeadTime;
    @NonNull
    public final android.widget.TextView tvHeadTopic;
    @NonNull
    public final android.view.View vDividerHorizontal;
    /**
     * Written by the subclass setter and read during binding; it stays null until setVmHot is
     * called.
     */
    @Bindable
    protected com.bytedance.auto.lite20.uishell.hot.HotViewModel mVmHot;

    protected ImmerseHotSentenceListFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvHot
        , android.widget.TextView tvHeadTime
        , android.widget.TextView tvHeadTopic
        , android.view.View vDividerHorizontal
    ) {
        // The view arguments arrive already cast from the subclass's bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHot = rvHot;
        this.tvHeadTime = tvHeadTime;
        this.tvHeadTopic = tvHeadTopic;
        this.vDividerHorizontal = vDividerHorizontal;
    }
    //getters
    @Nullable
    public com.bytedance.auto.lite20.uishell.hot.HotViewModel getVmHot() {
        // Returns the stored model as is; this is null before setVmHot is called or after it is
        // called with null.
        return mVmHot;
    }

    //setters
    public abstract void setVmHot(@Nullable com.bytedance.auto.lite20.uishell.hot.HotViewModel vmHot);

    /**
     * Inflates the layout and binds it; when attachToRoot is true, the result is added to root.
     */
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflating through data binding is what yields the subclass instance carrying the mapped
        // views.
        return androidx.databinding.ViewDataBinding.<com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding>inflateInternal(inflater, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_sentence_list_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding>inflateInternal(inflater, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_sentence_list_fragment, null, false, component);
    }
    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // bind expects view to be the root of this layout, and the cast relies on that.
        return (com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding)bind(component, view, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_sentence_list_fragment);
    }
}
