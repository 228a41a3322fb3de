/*
 * Declares the typed binding for the category loading layout: bindable item, position and click
 * fields with getters, abstract setters, and the layout's ProgressBar as a public final field.
 * Callers obtain an instance through the static inflate and bind methods. The overloads without a
 * component fill in DataBindingUtil's default component, then pass the layout resource to the
 * ViewDataBinding base, which returns the binding built for that layout.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public abstract class HomeItemCategorySubLoadingBinding extends ViewDataBinding {
    /**
     * Written only by the concrete subclasses' setters and read back through the getters below.
     */
    @Bindable
    protected SuggestCard mItem;
    @Bindable
    protected int mPosition;
    @Bindable
    protected ItemClick mClick;

    public abstract void setItem(SuggestCard item);

    public SuggestCard getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setClick(ItemClick click);

    public ItemClick getClick() {
        return mClick;
    }

    /**
     * _localFieldCount is how many observable fields the subclass tracks;
     * HomeItemCategorySubLoadingBindingImpl and HomeItemCategorySubLoadingBindingPortImpl both
     * pass 0.
     */
    protected HomeItemCategorySubLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbHomeCategorySubLoading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbHomeCategorySubLoading = pbHomeCategorySubLoading;
    }

    /**
     * Assigned once in the constructor and public so callers can show, hide or style the progress
     * bar directly.
     */
    public final ProgressBar pbHomeCategorySubLoading;

    public static HomeItemCategorySubLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the loading layout into root, attaching to it only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<HomeItemCategorySubLoadingBinding>inflateInternal(inflater, R.layout.home_item_category_sub_loading, root, attachToRoot, bindingComponent);
    }
    public static HomeItemCategorySubLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubLoadingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attach set to false, the view tree is left unattached, so the
        // caller must add getRoot() to a parent itself.
        return ViewDataBinding.<HomeItemCategorySubLoadingBinding>inflateInternal(inflater, R.layout.home_item_category_sub_loading, null, false, bindingComponent);
    }
    public static HomeItemCategorySubLoadingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemCategorySubLoadingBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id lets the base class choose the matching binding for view; the cast narrows
        // the result to this type.
        return (HomeItemCategorySubLoadingBinding)bind(bindingComponent, view, R.layout.home_item_category_sub_loading);
    }

}
