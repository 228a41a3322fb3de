/*
 * Concrete binding for the title layout, which has no variables or expressions. It only finds the
 * close button and title text by id. Its dirty mask is cleared by executeBindings without writing
 * to any view.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.auto.lite.account.R;

public class AcSubTitleBindingImpl extends AcSubTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two ids go to slots 1 and 2; slot 0 is the root layout.
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    // data binding
    private long mDirtyFlags = -1L;

    public AcSubTitleBindingImpl(@Nullable DataBindingComponent B, @NonNull View view) {
        this(B, view, mapBindings(B, view, 3, sIncludes, sViewsWithIds));
    }

    private AcSubTitleBindingImpl(DataBindingComponent B, View view, Object[] boundView) {
        // Passes 0 observed fields because nothing in this layout is bound.
        super(B, view, 0, (android.widget.ImageView) boundView[1], (android.widget.TextView) boundView[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) boundView[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it just marks that a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction (-1) until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored, so a caller cannot tell an
        // unknown variable from a set one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
