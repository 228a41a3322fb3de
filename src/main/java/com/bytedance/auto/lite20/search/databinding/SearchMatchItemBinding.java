/*
 * Declares the view references and bindable variables for the search_match_item row, which pairs a
 * Suggest entry with a SearchViewModel and a RecyclerView.ViewHolder. It also provides static
 * helpers to inflate or bind that layout. The three view fields are set once in the constructor;
 * the variables are protected fields that a subclass writes through the abstract setters and the
 * getters read back. Every inflate and bind path goes through ViewDataBinding with
 * R.layout.search_match_item, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.bytedance.auto.lite20.search.databinding;

import androidx.databinding.Bindable;

import com.bytedance.auto.lite20.search.R;

public abstract class SearchMatchItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView itemText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView searchBarIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView selectBtn;

    /**
     * Each view argument must be the matching view from the inflated layout; localFieldCount tells
     * ViewDataBinding how many observable fields the subclass watches.
     */
    protected SearchMatchItemBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , android.widget.TextView itemText
        , android.widget.ImageView searchBarIcon
        , android.widget.ImageView selectBtn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemText = itemText;
        this.searchBarIcon = searchBarIcon;
        this.selectBtn = selectBtn;
    }
    /**
     * Null until setItem is called.
     */
    @androidx.annotation.Nullable
    public com.bytedance.auto.lite20.search.data.Suggest getItem() {
        return mItem;
    }

    public abstract void setItem(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.data.Suggest Item);

    @androidx.annotation.Nullable
    public androidx.recyclerview.widget.RecyclerView.ViewHolder getViewHolder() {
        return mViewHolder;
    }

    public abstract void setViewHolder(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder);

    /**
     * Returns the model last passed to setViewModel, or null before that.
     */
    @androidx.annotation.Nullable
    public com.bytedance.auto.lite20.search.vm.SearchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel);

    @Bindable
    protected com.bytedance.auto.lite20.search.data.Suggest mItem;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.ViewHolder mViewHolder;
    @Bindable
    protected com.bytedance.auto.lite20.search.vm.SearchViewModel mViewModel;
    /**
     * With attachToRoot true, the row is added to root; with false, root only supplies layout
     * parameters.
     */
    @androidx.annotation.NonNull
    public static SearchMatchItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static SearchMatchItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchMatchItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.search_match_item, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchMatchItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SearchMatchItemBinding>inflateInternal(inflater, R.layout.search_match_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated search_match_item layout.
     */
    public static SearchMatchItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchMatchItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return (SearchMatchItemBinding)bind(bindingComponent, view, R.layout.search_match_item);
    }
}
