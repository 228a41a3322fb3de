/*
 * Binds the home category end-of-list item layout. The constructor maps the root ConstraintLayout
 * and one TextView out of the inflated tree, hands the TextView to the superclass, then schedules
 * a first pass. The item, position and click setters only store their values, and executeBindings
 * writes to no view. The only state that changes after construction is the dirty-flag word, which
 * each pass clears.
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

public class HomeItemCategorySubEndBindingPortImpl extends HomeItemCategorySubEndBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the TextView's resource id to slot 1 of the bindings array; slot 0 is always the root
     * view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_home_category_sub_end, 1);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x8 before
     * any pass can run.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public HomeItemCategorySubEndBindingPortImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the bindings array length: the root plus the one id-mapped TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemCategorySubEndBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only flag this class ever sets; while it is nonzero hasPendingBindings
            // reports true until executeBindings zeroes it.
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
        // Stores the value only: no dirty bit is set and no rebind is requested, since
        // executeBindings reads none of the variables.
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
            // Unboxing throws NullPointerException for a null value, and a value of the wrong type
            // throws ClassCastException in any branch.
            setPosition((Integer) variable);
        } else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        } else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field can ever mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
