/*
 * Concrete binding for immerse_tab_fragment. The public constructor has mapBindings collect the
 * root and nine id-tagged views into a ten-slot array, and the private constructor casts each slot
 * to its field. Dirty state is one long guarded by synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. No view property depends on the
 * model, so a binding pass only resets the flags.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseTabFragmentBindingImpl extends ImmerseTabFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is its slot in the array that mapBindings fills; slot
        // 0 is left for the root ConstraintLayout, which is why nine ids need ten slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_loading, 1);
        sViewsWithIds.put(R.id.immerse_feed_section, 2);
        sViewsWithIds.put(R.id.immerse_top_mask, 3);
        sViewsWithIds.put(R.id.immerse_tab_layout, 4);
        sViewsWithIds.put(R.id.immerse_iv_feed_config, 5);
        sViewsWithIds.put(R.id.immerse_finish_layout, 6);
        sViewsWithIds.put(R.id.guideline_horizon, 7);
        sViewsWithIds.put(R.id.immerse_media_info_fragment, 8);
        sViewsWithIds.put(R.id.immerse_btn_back, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ImmerseTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ImmerseTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked. Each index matches sViewsWithIds; for example,
        // R.id.guideline_horizon maps to 7, so bindings[7] becomes guidelineHorizon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, which is how ViewDataBinding finds an existing binding
        // for the view.
        setRootTag(root);
        // Runs after the field initializers, so the all-ones start value of mDirtyFlags is
        // replaced by 0x2 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.vm is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; after it, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
