/*
 * Binds the immerse_hot_sentence_list_fragment layout to a HotViewModel, showing its timeStr
 * LiveData inside a formatted string on tvHeadTime. setVmHot stores the model and flags a rebind.
 * executeBindings reads timeStr, registers it as observed field 0 and writes the formatted text.
 * Later values of that LiveData reach onFieldChange, set their own dirty bit and lead to another
 * pass, so the header follows the value without further setter calls.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseHotSentenceListFragmentBindingImpl extends ImmerseHotSentenceListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The views with an id but no expression take slots 2 to 4; tvHeadTime in slot 1 carries
        // an expression and is mapped apart from this table.
        sViewsWithIds.put(R.id.tv_head_topic, 2);
        sViewsWithIds.put(R.id.v_divider_horizontal, 3);
        sViewsWithIds.put(R.id.rv_hot, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ImmerseHotSentenceListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, tvHeadTime, tvHeadTopic, vDividerHorizontal and rvHot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImmerseHotSentenceListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, vmHot.timeStr, at index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvHeadTime carry expression tags, so only their tags are cleared.
        this.tvHeadTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's full-refresh bit and part of the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, so callers can tell the variable was not accepted.
        if (BR.vmHot == variableId) {
            setVmHot((com.bytedance.auto.lite20.uishell.hot.HotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVmHot(@Nullable com.bytedance.auto.lite20.uishell.hot.HotViewModel VmHot) {
        this.mVmHot = VmHot;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read timeStr from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vmHot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHotTimeStr((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHotTimeStr(androidx.lifecycle.LiveData<java.lang.String> VmHotTimeStr, int fieldId) {
        // Bit 0x1 marks a new timeStr value, and returning true asks for a rebind.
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
        // Reading and clearing under the lock keeps any bits set by a concurrent setter or
        // LiveData change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvHeadTimeAndroidStringImmerseHotListTimeVmHotTimeStrGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmHotTimeStr = null;
        java.lang.String vmHotTimeStrGetValue = null;
        com.bytedance.auto.lite20.uishell.hot.HotViewModel vmHot = mVmHot;

        // Mask 0x7 covers all three bits, so any change recomputes the whole header.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (vmHot != null) {
                        // read vmHot.timeStr
                        vmHotTimeStr = vmHot.getTimeStr();
                    }
                    // Registration runs even when vmHot is null, so slot 0 tracks the current
                    // model's LiveData or nothing at all.
                    updateLiveDataRegistration(0, vmHotTimeStr);


                    // With no model, or with a LiveData that holds no value, the format argument
                    // passed to immerse_hot_list_time stays null.
                    if (vmHotTimeStr != null) {
                        // read vmHot.timeStr.getValue()
                        vmHotTimeStrGetValue = vmHotTimeStr.getValue();
                    }


                    // read @string/immerse_hot_list_time
                    tvHeadTimeAndroidStringImmerseHotListTimeVmHotTimeStrGetValue = tvHeadTime.getResources().getString(R.string.immerse_hot_list_time, vmHotTimeStrGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadTime, tvHeadTimeAndroidStringImmerseHotListTimeVmHotTimeStrGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
