/*
 * Concrete binding for the export screen. It copies the view model's phone number into tvPhone.
 * The number is read once per pass, and no LiveData is observed. So onFieldChange never reports a
 * change, and only setVm or invalidateAll leads to new text.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.export.ExportViewModel;

/**
 * Binds the phone line to vm.phoneNum, a plain value fixed when the view model is made, so only a
 * new vm rebinds it. Dirty bits: 0x1 vm, 0x2 full rebind.
 */
public class ActivityExportBindingImpl extends ActivityExportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_export_title, 3);
        sViewsWithIds.put(R.id.iv_qr, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 is tvPhone (found by its binding tag), and 2 to 4 are the
        // ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since the phone number is read as a plain value.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that mapBindings used to find the phone view.
        this.tvPhone.setTag(null);
        setRootTag(root);
        // The first pass sets the phone line from whatever model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, since the single binding block checks for it.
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
        // vm is the only variable; any other id returns false.
        if (BR.vm == variableId) {
            setVm((ExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ExportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 falls under the 0x3 mask, so the next pass resets the phone text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExportViewModel vm = mVm;
        String vmPhoneNum = null;

        // 0x3 covers both a new model and a full rebind; with a null vm the text is set to null,
        // which empties the line.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmPhoneNum = vm.getPhoneNum();
            }
            TextViewBindingAdapter.setText(this.tvPhone, vmPhoneNum);
        }
    }

    /**
     * All bits set at first; the constructor's invalidateAll narrows the mask to 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
