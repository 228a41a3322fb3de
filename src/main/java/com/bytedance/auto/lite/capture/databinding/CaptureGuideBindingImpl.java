/*
 * Concrete binding for the guide layout, acting as a container with no variables of its own. It
 * maps the root, the four included page bindings, the indicator and the click view. It then
 * forwards invalidation, pending checks, the lifecycle owner and rebinding to the four children.
 * Each child is observed as a local field, and a whole-value change from a child sets that child's
 * dirty bit: third 0x1, first 0x2, second 0x4, fourth 0x8. Bit 0x10 marks a full invalidation.
 * executeBindings clears the mask and then runs the children in order: first, second, third,
 * fourth.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;

public class CaptureGuideBindingImpl extends CaptureGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 7-slot bindings array, indexes 0 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 means the includes sit directly under the root view. The names, the target slots
        // 1 to 4 and the layout ids are parallel arrays and must stay aligned. For example,
        // include_guide_third goes to slot 3 with include_guide_third's layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_guide_first", "include_guide_second", "include_guide_third", "include_guide_fourth"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.include_guide_first,
                R.layout.include_guide_second,
                R.layout.include_guide_third,
                R.layout.include_guide_fourth});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are views that have only an id and no expressions.
        sViewsWithIds.put(R.id.tv_guide_indicator, 5);
        sViewsWithIds.put(R.id.v_click, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CaptureGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CaptureGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per included binding. The base parameter order is first, fourth,
        // second, third, which is why the slots are read as 1, 4, 2, 3.
        super(bindingComponent, root, 4
            , (com.bytedance.auto.lite.capture.databinding.IncludeGuideFirstBinding) bindings[1]
            , (com.bytedance.auto.lite.capture.databinding.IncludeGuideFourthBinding) bindings[4]
            , (com.bytedance.auto.lite.capture.databinding.IncludeGuideSecondBinding) bindings[2]
            , (com.bytedance.auto.lite.capture.databinding.IncludeGuideThirdBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Links each child to this binding, so a child's rebind request is routed through this
        // binding's rebind pass.
        setContainedBinding(this.guideIncludeFirst);
        setContainedBinding(this.guideIncludeFourth);
        setContainedBinding(this.guideIncludeSecond);
        setContainedBinding(this.guideIncludeThird);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, because this binding has no expressions of its own
        // views to refresh.
        guideIncludeFirst.invalidateAll();
        guideIncludeSecond.invalidateAll();
        guideIncludeThird.invalidateAll();
        guideIncludeFourth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can have pending work while this mask is zero, so each child is checked in turn.
        if (guideIncludeFirst.hasPendingBindings()) {
            return true;
        }
        if (guideIncludeSecond.hasPendingBindings()) {
            return true;
        }
        if (guideIncludeThird.hasPendingBindings()) {
            return true;
        }
        if (guideIncludeFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout. Every id is reported as set, and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData observed inside the pages follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        guideIncludeFirst.setLifecycleOwner(lifecycleOwner);
        guideIncludeSecond.setLifecycleOwner(lifecycleOwner);
        guideIncludeThird.setLifecycleOwner(lifecycleOwner);
        guideIncludeFourth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 3 map to third, first, second and fourth, not page order, and they match
        // the flag bits of the same rank.
        switch (localFieldId) {
            case 0 :
                return onChangeGuideIncludeThird((com.bytedance.auto.lite.capture.databinding.IncludeGuideThirdBinding) object, fieldId);
            case 1 :
                return onChangeGuideIncludeFirst((com.bytedance.auto.lite.capture.databinding.IncludeGuideFirstBinding) object, fieldId);
            case 2 :
                return onChangeGuideIncludeSecond((com.bytedance.auto.lite.capture.databinding.IncludeGuideSecondBinding) object, fieldId);
            case 3 :
                return onChangeGuideIncludeFourth((com.bytedance.auto.lite.capture.databinding.IncludeGuideFourthBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuideIncludeThird(com.bytedance.auto.lite.capture.databinding.IncludeGuideThirdBinding GuideIncludeThird, int fieldId) {
        // Only a whole-value change from the child marks it dirty. Any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuideIncludeFirst(com.bytedance.auto.lite.capture.databinding.IncludeGuideFirstBinding GuideIncludeFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuideIncludeSecond(com.bytedance.auto.lite.capture.databinding.IncludeGuideSecondBinding GuideIncludeSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuideIncludeFourth(com.bytedance.auto.lite.capture.databinding.IncludeGuideFourthBinding GuideIncludeFourth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, so each pass asks all four children to
            // execute whichever bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(guideIncludeFirst);
        executeBindingsOn(guideIncludeSecond);
        executeBindingsOn(guideIncludeThird);
        executeBindingsOn(guideIncludeFourth);
    }
    /**
     * Starting with all bits set makes the binding report pending work before the constructor's
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guideIncludeThird
        flag 1 (0x2L): guideIncludeFirst
        flag 2 (0x4L): guideIncludeSecond
        flag 3 (0x8L): guideIncludeFourth
        flag 4 (0x10L): null
    flag mapping end*/
}
