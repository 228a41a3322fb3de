/*
 * Declares the typed handle for the immerse_hot_list layout, holding its RecyclerView and its
 * header TextView. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads that take one. Those call inflateInternal or bind with
 * R.layout.immerse_hot_list, and ImmerseHotListBindingImpl supplies the view fields through the
 * protected constructor.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImmerseHotListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHot;
    @NonNull
    public final android.widget.TextView tvHot;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
     * ViewDataBinding.
     */
    protected ImmerseHotListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvHot
        , android.widget.TextView tvHot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHot = rvHot;
        this.tvHot = tvHot;
    }

    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflating through data binding is what yields the subclass instance carrying the mapped
        // views.
        return androidx.databinding.ViewDataBinding.<com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding>inflateInternal(inflater, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding>inflateInternal(inflater, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast relies on the base bind returning the binding for this layout id.
        return (com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBinding)bind(component, view, com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_list);
    }
}
