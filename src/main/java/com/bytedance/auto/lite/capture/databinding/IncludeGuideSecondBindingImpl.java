/*
 * Binds the include_guide_second layout, which declares no variables, so a rebind only clears a
 * dirty flag. The public constructor has mapBindings walk the inflated tree into an 8-slot array,
 * slot 0 holding the root and slots 1 to 7 the views listed in sViewsWithIds. The private
 * constructor casts those slots and hands them to the base class fields. invalidateAll marks the
 * binding dirty and requests a rebind, executeBindings then clears the flag, and
 * hasPendingBindings reports false from then on.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;

/**
 * Guide page 2. No variables: the dialog animates its views directly.
 */
public class IncludeGuideSecondBindingImpl extends IncludeGuideSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here decide which cast the private constructor applies, so they must
        // stay in step with it; for example guide_img_01 goes to slot 4, which becomes guideImg01.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_tv_01, 1);
        sViewsWithIds.put(R.id.guide_tv_02, 2);
        sViewsWithIds.put(R.id.guide_tv_03, 3);
        sViewsWithIds.put(R.id.guide_img_01, 4);
        sViewsWithIds.put(R.id.guide_img_02, 5);
        sViewsWithIds.put(R.id.guide_img_03, 6);
        sViewsWithIds.put(R.id.guide_second_tip, 7);
    }

    public IncludeGuideSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeGuideSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is found by its layout tag, which is cleared once it is held.
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Starts out dirty so the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no variables and no included bindings, the dirty flag alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
