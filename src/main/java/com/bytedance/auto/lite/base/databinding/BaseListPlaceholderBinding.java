/*
 * Lets any list adapter inflate or bind the placeholder row through the same item, position and
 * click variables it gives every row. The setters are abstract, so a concrete subclass must store
 * each value in the protected field that its getter reads. The static inflate and bind methods
 * obtain that subclass through ViewDataBinding, keyed by this layout's id, and use
 * DataBindingUtil's default component when none is passed.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.ItemClick;

/**
 * Data binding for the base_list_placeholder layout: a list row with no views of its own that
 * takes the item, position and click variables every list row is given.
 */
public abstract class BaseListPlaceholderBinding extends ViewDataBinding {

    /**
     * These fields are marked Bindable so the layout's expressions can read them; each stays at
     * its default, null or 0, until its setter runs.
     */
    @Bindable
    protected Object mItem;

    @Bindable
    protected int mPosition;

    @Bindable
    protected ItemClick mClick;

    /**
     * _localFieldCount is passed through unchanged to ViewDataBinding.
     */
    protected BaseListPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Object item);

    @Nullable
    public Object getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setClick(@Nullable ItemClick click);

    @Nullable
    public ItemClick getClick() {
        return mClick;
    }

    /**
     * Same as the four-argument overload, with DataBindingUtil's default component filled in.
     */
    @NonNull
    public static BaseListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the row gets no layout params from a
     * parent until something adds it.
     */
    @NonNull
    public static BaseListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListPlaceholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths end here or in the two-argument twin below; both pass this layout's id so
     * ViewDataBinding can pick the binding for it.
     */
    @Deprecated
    public static BaseListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseListPlaceholderBinding>inflateInternal(inflater, R.layout.base_list_placeholder, root, attachToRoot, component);
    }

    @Deprecated
    public static BaseListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<BaseListPlaceholderBinding>inflateInternal(inflater, R.layout.base_list_placeholder, null, false, component);
    }

    /**
     * The cast is to the abstract type; the object returned is whichever concrete binding
     * ViewDataBinding creates for this layout.
     */
    @Deprecated
    public static BaseListPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseListPlaceholderBinding) bind(component, view, R.layout.base_list_placeholder);
    }
}
