/*
 * Concrete binding for the category loading layout. The constructor pulls the root
 * ConstraintLayout and the ProgressBar out of the inflated tree, passes the bar up, and requests a
 * first pass. Item, position and click are kept by their setters without touching any view. Each
 * binding pass only resets the dirty flags, so the layout shows whatever its XML defines.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public class HomeItemCategorySubLoadingBindingImpl extends HomeItemCategorySubLoadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar's resource id maps to slot 1; slot 0 holds the root ConstraintLayout.
        sViewsWithIds.put(R.id.pb_home_category_sub_loading, 1);
    }

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public HomeItemCategorySubLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: the root and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemCategorySubLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is scheduled only after both views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 and calling requestRebind schedules one pass; hasPendingBindings stays
            // true until executeBindings clears the word.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClick(ItemClick click) {
        // Only stores the handler; no flag is raised and no rebind follows, because no view in
        // this layout depends on it.
        this.mClick = click;
    }

    @Override
    public void setItem(SuggestCard item) {
        this.mItem = item;
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        } else if (BR.position == variableId) {
            // A null variable throws NullPointerException when unboxed; a mismatched type throws
            // ClassCastException.
            setPosition((Integer) variable);
        } else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        } else {
            // Ids other than item, position and click are rejected with false and leave the fields
            // as they were.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local count 0), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
