/*
 * Binds one main-tab entry. The label shows the string resource held in item, and the entry counts
 * as selected when viewModel.selectMainTab equals item; selection shows the two selection views
 * and picks the label color. selectMainTab is observed as LiveData field 0, so changing the
 * selected tab in the view model marks this row dirty and rebinds it. Setters and that callback
 * only set bits in mDirtyFlags, and executeBindings clears them and updates each group of views
 * only when its bits are set. A click sends item to switchMainTab.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchTabItemBindingImpl extends SearchTabItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so mapBindings fills four slots: the root, both selection views and
        // the label.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1. There is a single click action, so the id is never checked.
     */
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Bits: 0x1 selectMainTab changed, 0x2 item, 0x4 viewHolder, 0x8 viewModel, 0x10 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public SearchTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the selectMainTab LiveData, registered with id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.itemSelectedBg.setTag(null);
        this.itemSelectedBgLine.setTag(null);
        this.itemText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone enters every branch (0x1b, 0x12, 0x14).
                mDirtyFlags = 0x10L;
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
            setItem((java.lang.Integer) variable);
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

    public void setItem(@Nullable java.lang.Integer Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the selectMainTab registration; any other id does nothing.
                return onChangeViewModelSelectMainTab((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectMainTab(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectMainTab, int fieldId) {
        // Only the _all field id marks the selection dirty and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer item = null;
        java.lang.Integer viewModelSelectMainTabGetValue = null;
        int viewModelSelectMainTabGetValueInt = 0;
        boolean viewModelSelectMainTabGetValueInt0 = false;
        int itemTextRes = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectMainTab = null;
        int itemTextColor = 0;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = null;
        int viewModelSelectMainTabGetValueInt1 = 0;
        synchronized(this) {
            // Snapshot and clear the bits under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        item = mItem;
        viewHolder = mViewHolder;
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;

        // A change to the selection, item or viewModel, or a full invalidation, recomputes
        // selection and color. A viewHolder change alone skips this.
        if ((dirtyFlags & 0x1bL) != 0) {

                // safeUnbox turns a null item into resource id 0.
                if ((dirtyFlags & 0x12L) != 0) {
                        // read safeUnbox(item)
                        itemTextRes = androidx.databinding.ViewDataBinding.safeUnbox(item);
                }

                // read item != null ? item : 0
                viewModelSelectMainTabGetValueInt1 = (item) != (null) ? item.intValue() : 0;

                if (viewModel != null) {
                    // read viewModel.selectMainTab
                    viewModelSelectMainTab = viewModel.getSelectMainTab();
                }
                // Called even with null, so the observer follows the current view model's
                // selectMainTab, or is removed when there is none.
                updateLiveDataRegistration(0, viewModelSelectMainTab);

                // A null LiveData or value unboxes to 0, just as a null item does, so with neither
                // set the entry counts as selected. For example, selectMainTab 2 with item 2 is
                // selected, while 2 with item 3 is not.
                if (viewModelSelectMainTab != null) {
                    // read viewModel.selectMainTab.getValue()
                    viewModelSelectMainTabGetValue = viewModelSelectMainTab.getValue();
                }
                // read safeUnbox(viewModel.selectMainTab.getValue())
                viewModelSelectMainTabGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectMainTabGetValue);

                // read safeUnbox(viewModel.selectMainTab.getValue()) == (item != null ? item : 0)
                viewModelSelectMainTabGetValueInt0 = (viewModelSelectMainTabGetValueInt) == (viewModelSelectMainTabGetValueInt1);
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelSelectMainTabGetValueInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // selected tabs use search_tab_text, the others text_color_level_6
                itemTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(itemText, viewModelSelectMainTabGetValueInt0 ? R.color.search_tab_text : R.color.text_color_level_6);
        }

        // Both selection views and the label color change together from the same comparison
        // result.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.visible(this.itemSelectedBg, viewModelSelectMainTabGetValueInt0);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.visible(this.itemSelectedBgLine, viewModelSelectMainTabGetValueInt0);
            this.itemText.setTextColor(itemTextColor);
        }
        // The label is reset only when item changes or on full invalidation, using item as a
        // string resource id.
        if ((dirtyFlags & 0x12L) != 0) {

            this.itemText.setText(itemTextRes);
        }
        // The click listener is hooked up again with the current viewHolder only when that changes
        // or on full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            com.bytedance.auto.lite20.search.BindingUtilKt.onItemClick(this.itemText, mCallback14, viewHolder);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        java.lang.Integer item = mItem;
        // viewModel
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // item is passed as read at click time and may be null. Without a view model the click
        // does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.switchMainTab(item);
        }
    }
}
