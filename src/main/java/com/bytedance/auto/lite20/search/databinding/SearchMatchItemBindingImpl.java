/*
 * Binds a search suggestion row: it shows a Suggest entry's text and routes taps on the text and
 * on the select button to SearchViewModel.selectMatchText. Setters store a value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings clears the bits under a lock, sets the text on
 * an item change, and rewires both click handlers on a view holder change. Two listeners share
 * _internalCallbackOnClick and are told apart by source id: 1 for the text and 2 for the button.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchMatchItemBindingImpl extends SearchMatchItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // search_bar_icon has an id but no bound value, so it lands in slot 3, the last of the
        // four slots.
        sViewsWithIds.put(R.id.search_bar_icon, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback4 (source 1) is attached to the text and mCallback5 (source 2) to the select
     * button, both in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback4;

    /**
     * -1 marks every bit pending until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchMatchItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchMatchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the text, slot 3 the bar icon found by id, slot 2 the select button, and slot
        // 0 the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Must come after both listener assignments, because the first pass hands them to
        // onItemClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0x9 and 0xa, so the first pass sets the text and wires
                // both clicks.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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

    public void setItem(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.data.Suggest Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewHolder(@androidx.annotation.Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    /**
     * 0x4 is in neither mask 0x9 nor 0xa; the model is read only at click time, so a new model
     * redraws nothing.
     */
    public void setViewModel(@androidx.annotation.Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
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

    /**
     * sourceId selects the branch, and an id other than 1 or 2 does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.bytedance.auto.lite20.search.data.Suggest item = mItem;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;



                itemJavaLangObjectNull = (item) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The tap is dropped unless both model and item are set; the locals keep one
                // consistent pair for the call.
                if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {




                    viewModel.selectMatchText(callbackArg_0, item.getText(), true);
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                // item
                com.bytedance.auto.lite20.search.data.Suggest item = mItem;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {




                    // The select button passes false as the last argument, while a tap on the text
                    // passes true; the view and text arguments are built the same way in both
                    // cases.
                    viewModel.selectMatchText(callbackArg_0, item.getText(), false);
                }
            }
            break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock leaves any change made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewHolder
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = mViewHolder;
        // item
        com.bytedance.auto.lite20.search.data.Suggest item = mItem;
        // item.text
        java.lang.String itemText = null;

        // Runs on an item change (0x1) or a full invalidation (0x8); with a null item, the text is
        // set to null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        // 0xa covers a holder change (0x2) or a full invalidation. For example, after only setItem
        // the flags are 0x1, and 0x1 & 0xa is zero, so the listeners stay as they are and only the
        // text updates.
        if ((dirtyFlags & 0xaL) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.itemText, mCallback4, viewHolder);
            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.selectBtn, mCallback5, viewHolder);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
