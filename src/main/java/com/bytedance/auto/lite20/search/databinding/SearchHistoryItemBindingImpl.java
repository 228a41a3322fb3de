/*
 * Concrete history-row binding that turns variable changes into view updates through a bit mask of
 * dirty flags. Each setter sets its own bit and requests a rebind. executeBindings then takes the
 * mask and clears it under a lock, and applies only the view changes whose bits are set. The two
 * click listeners route back into _internalCallbackOnClick with ids 1 and 2. That method reads the
 * current item and view model at click time, so the calls to the view model always use the latest
 * values.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;

public class SearchHistoryItemBindingImpl extends SearchHistoryItemBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public SearchHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root ConstraintLayout at index 0, the text view at index 1 and
        // the delete icon at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that were used to locate these views, so the tags are not
        // mistaken for app data later.
        this.deleteBtn.setTag(null);
        this.itemText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces a full pass: both masks tested in executeBindings include it, so
                // the text, the click wiring and the delete listener are all applied.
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
            setItem((java.lang.String) variable);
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

    public void setItem(@Nullable java.lang.String Item) {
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
        // The snapshot and reset happen under the lock, so a setter that runs during the pass
        // leaves its bit set for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;

        // 0x9 is the item bit plus the full bit. For example, after setItem alone the mask is 0x1
        // and only the text is reset.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, item);
        }
        // 0xa is the viewHolder bit plus the full bit. Changing only the view model (0x4) matches
        // neither mask, because the view model is read only when a click arrives.
        if ((dirtyFlags & 0xaL) != 0) {
            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.itemText, mCallback18, viewHolder);
        }
        // Only a full pass matches here, so the delete listener is attached once after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.deleteBtn.setOnClickListener(mCallback19);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        java.lang.String item = mItem;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectHistoryText(callbackArg_0, item);
                }
                break;
            }
            // Delete passes only the item string; the select path above also passes the clicked
            // view.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.deleteHistoryText(item);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
