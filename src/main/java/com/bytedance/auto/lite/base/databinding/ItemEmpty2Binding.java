/*
 * Abstract data-binding type for the item_empty2 layout. Every inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_empty2. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * that never set a component use those.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.R;

public abstract class ItemEmpty2Binding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ItemEmpty2BindingImpl passes 0.
     */
    protected ItemEmpty2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    @NonNull
    public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_empty2 and returns the binding that the data-binding
        // library maps to that layout, typed here as this class.
        return ViewDataBinding.<ItemEmpty2Binding>inflateInternal(inflater, R.layout.item_empty2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attaching, so the result's root
        // is detached.
        return ViewDataBinding.<ItemEmpty2Binding>inflateInternal(inflater, R.layout.item_empty2, null, false, component);
    }

    public static ItemEmpty2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmpty2Binding bind(@NonNull View view, @Nullable Object component) {
        // The inner bind call resolves to ViewDataBinding's static bind(Object, View, int), not to
        // this method, because its argument types differ. The cast narrows the general result to
        // this type.
        return (ItemEmpty2Binding)bind(component, view, R.layout.item_empty2);
    }

}
