/*
 * Binds one suggestion row: the row's text view shows item.text, and clicking it sends that text
 * to the view model through selectSuggestText. Setting item, viewHolder or viewModel sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then clears the bits and updates the text and
 * the click hookup only for the inputs that changed. Nothing is observed as LiveData, so field
 * change callbacks never cause work.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchSuggestItemBindingImpl extends SearchSuggestItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so mapBindings fills just the two bound slots: the root layout and the
        // text view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Single click listener with source id 1. _internalCallbackOnClick ignores the id because
     * there is only one action.
     */
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Bits: 0x1 item, 0x2 viewHolder, 0x4 viewModel, 0x8 full invalidation. The value stays -1L
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SearchSuggestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchSuggestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered as LiveData in this binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.itemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because both binding branches test it (0x9 and 0xa).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.search.data.Suggest) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite20.search.vm.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bytedance.auto.lite20.search.data.Suggest Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 feeds no branch in executeBindings; the view model is read only when the row
            // is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock, so a setter that runs mid-pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.search.data.Suggest item = mItem;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        java.lang.String itemText = null;

        // 0x9 means the item changed or a full invalidation happened. A null item sets the text to
        // null, leaving the row blank.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemText);
        }
        // 0xa means the viewHolder changed or a full invalidation happened. The viewHolder is
        // passed along with the listener to onItemClick.
        if ((dirtyFlags & 0xaL) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.itemText, mCallback8, viewHolder);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.bytedance.auto.lite20.search.data.Suggest item = mItem;
        // viewModel
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both values must be non-null; otherwise the click is silently ignored. The clicked view
        // and the item's current text, read at click time, are passed on.
        if (viewModelJavaLangObjectNull&&itemJavaLangObjectNull) {

            viewModel.selectSuggestText(callbackArg_0, item.getText());
        }
    }
}
