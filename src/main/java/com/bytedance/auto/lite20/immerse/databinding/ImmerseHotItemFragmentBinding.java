/*
 * Declares the three views of the hot-item immersive layout (a blur image, a cover image and a
 * surface view) and the static entry points that inflate that layout or attach to an existing
 * view. Every entry point ends in the data-binding library, which builds the concrete binding for
 * immerse_hot_item_fragment and hands the views to the constructor. No bindable variables are
 * declared, so this class has no setters.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.R;

public abstract class ImmerseHotItemFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivImmerseBlur;
    @NonNull
    public final ImageView ivImmerseCover;
    @NonNull
    public final android.view.SurfaceView svHotImmerse;
    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses. The views
     * arrive already located and are stored once as final fields.
     */
    protected ImmerseHotItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView ivImmerseBlur
        ,ImageView ivImmerseCover
        ,android.view.SurfaceView svHotImmerse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImmerseBlur = ivImmerseBlur;
        this.ivImmerseCover = ivImmerseCover;
        this.svHotImmerse = svHotImmerse;
    }

    @NonNull
    public static ImmerseHotItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImmerseHotItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImmerseHotItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ImmerseHotItemFragmentBinding>inflateInternal(inflater, R.layout.immerse_hot_item_fragment, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ImmerseHotItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ImmerseHotItemFragmentBinding>inflateInternal(inflater, R.layout.immerse_hot_item_fragment, root, attachToRoot, component);
    }

    /**
     * The cast assumes the view was inflated from immerse_hot_item_fragment.
     */
    public static ImmerseHotItemFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImmerseHotItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImmerseHotItemFragmentBinding)bind(component, view, R.layout.immerse_hot_item_fragment);
    }


}
