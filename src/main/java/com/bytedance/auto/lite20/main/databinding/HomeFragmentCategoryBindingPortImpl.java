/*
 * Maps the same two views as HomeFragmentCategoryBindingImpl, a root LoadingStatusView in slot 0
 * and a RecyclerView in slot 1, into HomeFragmentCategoryBinding's fields. It has no variables and
 * observes no fields, so no view is ever updated from data. mDirtyFlags only lets
 * hasPendingBindings report true until executeBindings clears it.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

public class HomeFragmentCategoryBindingPortImpl extends HomeFragmentCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The array size 2 passed to mapBindings is one past this highest slot.
        sViewsWithIds.put(R.id.rv_home_category, 1);
    }

    private long mDirtyFlags = -1L;

    public HomeFragmentCategoryBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the two-slot array, then the private constructor casts its entries into the
        // parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeFragmentCategoryBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root and the loading view are one object, so the tag is cleared on the root itself.
        this.lsvHomeCategoryRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single invalidate-all bit, set so a rebind is scheduled once after construction.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
