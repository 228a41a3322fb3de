/*
 * Binds the category loading layout as a second concrete class, with the same view mapping and
 * variable handling as its sibling implementation. The constructor takes the root ConstraintLayout
 * and the ProgressBar from the inflated tree and queues an initial pass. The three setters just
 * assign fields. executeBindings only zeroes the dirty word, so no view is ever updated from the
 * variables.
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

public class HomeItemCategorySubLoadingBindingPortImpl extends HomeItemCategorySubLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the view with this id, the progress bar; slot 0 is the root.
        sViewsWithIds.put(R.id.pb_home_category_sub_loading, 1);
    }

    /**
     * Begins as all ones; the constructor's invalidateAll call sets it to 0x8 before anything
     * reads it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public HomeItemCategorySubLoadingBindingPortImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array needs 2 entries: root and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemCategorySubLoadingBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag frees it after mapping; setRootTag then links this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the single flag in use; the rebind it queues runs executeBindings, which
            // resets the word to 0.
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
        this.mClick = click;
    }

    @Override
    public void setItem(SuggestCard item) {
        // Keeps the card but neither marks the binding dirty nor requests a rebind; nothing in
        // this layout reads it.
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
            // Unboxing the Integer fails with NullPointerException when variable is null.
            setPosition((Integer) variable);
        } else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        } else {
            // Any other variable id returns false without side effects.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
