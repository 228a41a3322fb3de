/*
 * Declares the typed view references and bindable variables for the vertical card item layout, and
 * offers static factories that inflate or bind that layout. Subclasses provide the setters, which
 * are abstract here, while the getters return the protected fields those setters write. Each
 * factory without a component argument passes DataBindingUtil's default component to a deprecated
 * overload. Those overloads call into ViewDataBinding with
 * R.layout.home_item_category_sub_vertical.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

/**
 * Subclasses must set the view fields through the constructor and implement the three setters so
 * that changes trigger a rebind.
 */
public abstract class HomeItemCategorySubVerticalBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cvCardBgContainer;
    @NonNull
    public final android.widget.ImageView ivCardBg;
    @NonNull
    public final android.widget.ImageView ivCardPlay;
    @NonNull
    public final android.widget.ImageView ivCardSource;
    @NonNull
    public final android.widget.TextView tvCardTitle;
    /**
     * A plain View used as the card-wide click target. Subclasses attach its click listener and
     * set the title as its content description.
     */
    @NonNull
    public final android.view.View vCardItemClickPerformer;
    /**
     * These fields are written by the subclass setters, which also mark them dirty. Assigning a
     * field directly would skip the rebind.
     */
    @Bindable
    protected com.bytedance.auto.lite20.main.suggest.data.SuggestCard mItem;
    @Bindable
    protected int mPosition;
    @Bindable
    protected com.bytedance.auto.lite.base.ui.ItemClick mClick;

    protected HomeItemCategorySubVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvCardBgContainer
        , android.widget.ImageView ivCardBg
        , android.widget.ImageView ivCardPlay
        , android.widget.ImageView ivCardSource
        , android.widget.TextView tvCardTitle
        , android.view.View vCardItemClickPerformer
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclasses
        // shown pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCardBgContainer = cvCardBgContainer;
        this.ivCardBg = ivCardBg;
        this.ivCardPlay = ivCardPlay;
        this.ivCardSource = ivCardSource;
        this.tvCardTitle = tvCardTitle;
        this.vCardItemClickPerformer = vCardItemClickPerformer;
    }
    /**
     * Abstract so that each implementation can set its own dirty bit and request a rebind when the
     * item changes.
     */
    public abstract void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard item);
    @Nullable
    public com.bytedance.auto.lite20.main.suggest.data.SuggestCard getItem() {
        return mItem;
    }
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }
    public abstract void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click);
    @Nullable
    public com.bytedance.auto.lite.base.ui.ItemClick getClick() {
        return mClick;
    }
    @NonNull
    public static HomeItemCategorySubVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was last set as the default through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemCategorySubVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemCategorySubVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeItemCategorySubVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is typed as this abstract class; ViewDataBinding's layout lookup decides
        // which concrete instance comes back.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_item_category_sub_vertical, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static HomeItemCategorySubVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_item_category_sub_vertical, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static HomeItemCategorySubVerticalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (HomeItemCategorySubVerticalBinding)bind(bindingComponent, view, R.layout.home_item_category_sub_vertical);
    }
}
