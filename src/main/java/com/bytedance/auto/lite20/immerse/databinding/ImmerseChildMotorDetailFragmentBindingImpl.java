/*
 * Keeps the motor detail layout in step with an ImmerseItemViewModel. The item title comes
 * straight from the view model, while the root's visibility and three detail texts come from the
 * MotorDetailDisplayData held in its curMotorDetailLiveData. setVm, invalidateAll and the LiveData
 * change callback only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the object lock, then rewrites only the views whose bits are set. It
 * redoes the LiveData observer registration in slot 0 on every pass that reads it, so swapping
 * view models moves the observer to the new LiveData.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseChildMotorDetailFragmentBindingImpl extends ImmerseChildMotorDetailFragmentBinding  {

    /**
     * No included layouts are bound here, so the library gets null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the author name view into slot 5 of the bindings array; it has no expression and is
     * found by its id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_motor_author_name, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Asks the library to walk the inflated tree into a 6-slot array: slots 0 to 4 hold the views
     * with expressions, and slot 5 holds the view listed in sViewsWithIds.
     */
    public ImmerseChildMotorDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ImmerseChildMotorDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observer slot, for curMotorDetailLiveData. The five views are
        // passed by position, so their order must match the parent constructor's parameter list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing these tags removes the markers the library used while mapping views into the
        // array.
        this.immerseMediaTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.motorAllContents.setTag(null);
        this.motorCarModelName.setTag(null);
        this.motorExplainCarModel.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because both refresh masks (0x7
                // and 0x6) include it.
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
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm) {
        // The field is written before the flag so the next executeBindings reads the new object.
        // Bit 0x2 falls in both masks, so it refreshes the title and re-subscribes to the new
        // LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurMotorDetailLiveData((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurMotorDetailLiveData(androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData> VmCurMotorDetailLiveData, int fieldId) {
        // A new LiveData value arrives as BR._all. Bit 0x1 refreshes the detail views, but it lies
        // outside mask 0x6, so the title is not re-read.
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
        // Copying and zeroing the shared flags inside the lock means a change landing during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmItemModelTitle = null;
        int vmCurMotorDetailLiveDataGetValueJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String vmCurMotorDetailLiveDataGetValueVehicleTypeInfoTitle = null;
        com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData vmCurMotorDetailLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData> vmCurMotorDetailLiveData = null;
        boolean vmCurMotorDetailLiveDataGetValueJavaLangObjectNull = false;
        com.bytedance.auto.lite20.uishell.data.FeedItemModel vmItemModel = null;
        java.lang.String vmCurMotorDetailLiveDataGetValueOutlineInfoToString = null;
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
        com.bytedance.auto.lite20.immerse.motor.data.OutlineInfo vmCurMotorDetailLiveDataGetValueOutlineInfo = null;
        java.lang.String vmCurMotorDetailLiveDataGetValueVehicleTypeInfoToString = null;
        com.bytedance.auto.lite20.immerse.motor.data.VehicleTypeInfo vmCurMotorDetailLiveDataGetValueVehicleTypeInfo = null;

        // 0x7 is any of a LiveData change (0x1), a new vm (0x2) or a full invalidate (0x4). For
        // example, a LiveData update alone gives 0x1 & 0x7 = 0x1, so this part runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.curMotorDetailLiveData
                    vmCurMotorDetailLiveData = vm.getCurMotorDetailLiveData();
                }
                // With a null vm this registers null, which drops any observer left on a previous
                // view model's LiveData.
                updateLiveDataRegistration(0, vmCurMotorDetailLiveData);


                if (vmCurMotorDetailLiveData != null) {
                    // read vm.curMotorDetailLiveData.getValue()
                    vmCurMotorDetailLiveDataGetValue = vmCurMotorDetailLiveData.getValue();
                }


                // read vm.curMotorDetailLiveData.getValue() != null
                vmCurMotorDetailLiveDataGetValueJavaLangObjectNull = (vmCurMotorDetailLiveDataGetValue) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmCurMotorDetailLiveDataGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.curMotorDetailLiveData.getValue() != null ? View.VISIBLE : View.GONE
                vmCurMotorDetailLiveDataGetValueJavaLangObjectNullViewVISIBLEViewGONE = ((vmCurMotorDetailLiveDataGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A null display value leaves VehicleTypeInfo and OutlineInfo null, so each detail
            // text is set to null and the root is GONE; a present value makes the root VISIBLE.
            if ((dirtyFlags & 0x7L) != 0) {
                if(vmCurMotorDetailLiveDataGetValue != null) {
                    // read vm.curMotorDetailLiveData.getValue().component1()
                    vmCurMotorDetailLiveDataGetValueVehicleTypeInfo = vmCurMotorDetailLiveDataGetValue.component1();
                    // read vm.curMotorDetailLiveData.getValue().component2()
                    vmCurMotorDetailLiveDataGetValueOutlineInfo = vmCurMotorDetailLiveDataGetValue.component2();
                }


                // The explain-model text uses the title field, while the car-model-name text gets
                // the whole VehicleTypeInfo.toString(), so both views follow the first component.
                if (vmCurMotorDetailLiveDataGetValueVehicleTypeInfo != null) {
                    // read vm.curMotorDetailLiveData.getValue().component1().title
                    vmCurMotorDetailLiveDataGetValueVehicleTypeInfoTitle = vmCurMotorDetailLiveDataGetValueVehicleTypeInfo.title;
                }
                if (vmCurMotorDetailLiveDataGetValueVehicleTypeInfo != null) {
                    // read vm.curMotorDetailLiveData.getValue().component1().toString()
                    vmCurMotorDetailLiveDataGetValueVehicleTypeInfoToString = vmCurMotorDetailLiveDataGetValueVehicleTypeInfo.toString();
                }
                if (vmCurMotorDetailLiveDataGetValueOutlineInfo != null) {
                    // read vm.curMotorDetailLiveData.getValue().component2().toString()
                    vmCurMotorDetailLiveDataGetValueOutlineInfoToString = vmCurMotorDetailLiveDataGetValueOutlineInfo.toString();
                }
            }
        }
        // 0x6 leaves out 0x1, so the title is re-read only for a new vm or a full invalidate,
        // never when the motor detail LiveData fires.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.itemModel
                    vmItemModel = vm.getItemModel();
                }


                // A null vm or item model leaves the title null, and the text view is then set
                // with null.
                if (vmItemModel != null) {
                    // read vm.itemModel.title
                    vmItemModelTitle = vmItemModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseMediaTitle, vmItemModelTitle);
        }
        // All four views are written together because they all derive from the same LiveData
        // value.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(vmCurMotorDetailLiveDataGetValueJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorAllContents, vmCurMotorDetailLiveDataGetValueOutlineInfoToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorCarModelName, vmCurMotorDetailLiveDataGetValueVehicleTypeInfoToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorExplainCarModel, vmCurMotorDetailLiveDataGetValueVehicleTypeInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.curMotorDetailLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.curMotorDetailLiveData.getValue() != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.curMotorDetailLiveData.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
