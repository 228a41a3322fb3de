/*
 * Describes one topic row: seven views plus four bindable inputs, namely a click handler, the list
 * item, its position and the hot view model. Each input lives in a protected field read through a
 * plain getter. The setters are abstract, so the concrete binding for immerse_hot_item_topic
 * decides how a stored value reaches the views. The static inflate and bind methods all resolve to
 * that same layout, either through DataBindingUtil's default component or an explicit one.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.uishell.data.HotListItem;

public abstract class ImmerseHotItemTopicBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected ItemClick mClick;
    @Bindable
    protected HotListItem mItem;
    @Bindable
    protected int mPosition;
    @Bindable
    protected com.bytedance.auto.lite20.uishell.hot.HotViewModel mVm;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glDividerIndexTitle;
    @NonNull
    public final ImageView ivCount;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;
    /**
     * The views arrive already located and are kept in final fields, so each stays the same view
     * for the life of the binding.
     */
    protected ImmerseHotItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.constraintlayout.widget.ConstraintLayout clRoot
        ,androidx.constraintlayout.widget.Guideline glDividerIndexTitle
        ,ImageView ivCount
        ,ImageView ivSelect
        ,TextView tvCount
        ,TextView tvIndex
        ,TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.glDividerIndexTitle = glDividerIndexTitle;
        this.ivCount = ivCount;
        this.ivSelect = ivSelect;
        this.tvCount = tvCount;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }
    /**
     * Only the setter is abstract; the matching getter returns whatever the field currently holds.
     */
    public abstract void setClick(@Nullable ItemClick click);
    @Nullable
    public ItemClick getClick() {
        return mClick;
    }
    public abstract void setItem(@Nullable HotListItem item);
    @Nullable
    public HotListItem getItem() {
        return mItem;
    }
    /**
     * Position is a primitive, so unlike the other three inputs it has no null case and defaults
     * to 0.
     */
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }
    public abstract void setVm(@Nullable com.bytedance.auto.lite20.uishell.hot.HotViewModel vm);
    @Nullable
    public com.bytedance.auto.lite20.uishell.hot.HotViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ImmerseHotItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImmerseHotItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImmerseHotItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, nothing is attached and no parent layout params are applied
        // to the inflated root.
        return androidx.databinding.ViewDataBinding.<ImmerseHotItemTopicBinding>inflateInternal(inflater, R.layout.immerse_hot_item_topic, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ImmerseHotItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ImmerseHotItemTopicBinding>inflateInternal(inflater, R.layout.immerse_hot_item_topic, root, attachToRoot, component);
    }

    /**
     * The cast assumes the view was inflated from immerse_hot_item_topic.
     */
    public static ImmerseHotItemTopicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImmerseHotItemTopicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImmerseHotItemTopicBinding)bind(component, view, R.layout.immerse_hot_item_topic);
    }


}
