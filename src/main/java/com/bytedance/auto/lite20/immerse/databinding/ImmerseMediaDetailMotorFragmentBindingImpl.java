/*
 * Keeps the motor detail views in step with the bound view model through three dirty bits: 0x1
 * when the observed LiveData of detail data changes, 0x2 when setVm is called, and 0x4 on
 * invalidateAll. setVm, invalidateAll and onFieldChange only set bits and request a rebind.
 * executeBindings later takes and clears the bits under the instance lock and rewrites only the
 * views those bits cover. It also re-registers the LiveData it finds, so the next emission comes
 * back through onFieldChange, and it shows the root layout only while that LiveData holds a value.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseMediaDetailMotorFragmentBindingImpl extends ImmerseMediaDetailMotorFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the scroll container is located by its id, and it fills slot 5 of the bindings array. The
   * root and the four text views come from slots 0 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_container, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ImmerseMediaDetailMotorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree into an array of 6 slots, one per indexed view, which
    // the private constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ImmerseMediaDetailMotorFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The count 1 is the single observed field, local id 0, which is the motor detail LiveData.
    // The slots map as 3 to the title, 4 to all contents, 2 to the model name, 1 to the
    // explanation and 5 to the scroll view.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ScrollView) bindings[5]
        );
    // Each bound view's tag is reset to null once the view is held in its field.
    this.immerseMediaTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.motorAllContents.setTag(null);
    this.motorCarModelName.setTag(null);
    this.motorExplainCarModel.setTag(null);
    setRootTag(root);
    // Starts with every binding marked dirty, so the views are filled on the first pass even
    // before setVm is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces the all-ones starting value. 0x4 alone still
        // passes both the 0x7 and 0x6 checks in executeBindings, so every view is rewritten.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit counts as pending, including bits set while a pass is running.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the vm variable is known; any other id leaves the binding untouched and returns false
    // so the caller can tell.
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
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 selects both the title and the motor detail views, because a new model can bring a
      // different item and a different LiveData.
      mDirtyFlags |= 0x2L;
    }
    // Observers of the vm property are told first, and only then is a rebind scheduled rather than
    // run here.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the only registered field, set by updateLiveDataRegistration in
    // executeBindings; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeVmCurMotorDetailLiveData((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmCurMotorDetailLiveData(androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData> VmCurMotorDetailLiveData, int fieldId) {
    // A LiveData emission arrives as BR._all. Only then is bit 0x1 set and true returned to ask
    // for a rebind.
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
    // Taking the bits and zeroing them under the lock means a change landing during this pass sets
    // fresh bits and gets another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmItemModelTitle = null;
    boolean vmCurMotorDetailDisplayDataNotNull = false;
    com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
    java.lang.String vmCurMotorDetailDisplayDataVehicleTypeInfoString = null;
    java.lang.String vmCurMotorDetailDisplayDataVehicleTypeInfoTitle = null;
    int vmCurMotorDetailDisplayDataNotNullViewVISIBLEViewGONE = 0;
    java.lang.String vmCurMotorDetailDisplayDataOutline = null;
    androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData> vmCurMotorDetailLiveData = null;
    com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData vmCurMotorDetailDisplayData = null;
    com.bytedance.auto.lite20.immerse.motor.data.VehicleTypeInfo vmCurMotorDetailDisplayDataVehicleTypeInfo = null;
    com.bytedance.auto.lite20.uishell.data.FeedItemModel vmItemModel = null;
    com.bytedance.auto.lite20.immerse.motor.data.OutlineInfo vmCurMotorDetailDisplayDataOutlineInfo = null;

    // Example: after setVm the bits are 0x2, so this block and the 0x6 title block both run. After
    // a LiveData emission they are 0x1, so the detail views refresh, but 0x1 & 0x6 is 0 and the
    // title is left as it was.
    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.curMotorDetailLiveData
                    vmCurMotorDetailLiveData = vm.getCurMotorDetailLiveData();
                }
                // Registering on each pass moves observation to whichever LiveData the current
                // model returns. With no model, null is passed and nothing is observed.
                updateLiveDataRegistration(0, vmCurMotorDetailLiveData);


                if (vmCurMotorDetailLiveData != null) {
                    // read vm.curMotorDetailLiveData.getValue()
                    vmCurMotorDetailDisplayData = vmCurMotorDetailLiveData.getValue();
                }
                // component1 and component2 are the first two properties of the display data. Both
                // stay null when the LiveData is empty, which sets the text views to null.
                if (vmCurMotorDetailDisplayData != null) {
                    // read the vehicle type info of vm.curMotorDetailLiveData.getValue()
                    vmCurMotorDetailDisplayDataVehicleTypeInfo = vmCurMotorDetailDisplayData.component1();
                    // read the outline of vm.curMotorDetailLiveData.getValue()
                    vmCurMotorDetailDisplayDataOutlineInfo = vmCurMotorDetailDisplayData.component2();
                }


                // read vm.curMotorDetailLiveData.getValue() != null
                vmCurMotorDetailDisplayDataNotNull = (vmCurMotorDetailDisplayData) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmCurMotorDetailDisplayDataNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The model-name view gets the whole vehicle info's toString, while the
                // explanation view gets only its title field.
                if (vmCurMotorDetailDisplayDataVehicleTypeInfo != null) {
                    // read the vehicle type info's title
                    vmCurMotorDetailDisplayDataVehicleTypeInfoTitle = vmCurMotorDetailDisplayDataVehicleTypeInfo.title;
                    // read the vehicle type info's toString()
                    vmCurMotorDetailDisplayDataVehicleTypeInfoString = vmCurMotorDetailDisplayDataVehicleTypeInfo.toString();
                }
                if (vmCurMotorDetailDisplayDataOutlineInfo != null) {
                    // read the outline's toString()
                    vmCurMotorDetailDisplayDataOutline = vmCurMotorDetailDisplayDataOutlineInfo.toString();
                }
            // read vm.curMotorDetailLiveData.getValue() != null ? View.VISIBLE : View.GONE
            vmCurMotorDetailDisplayDataNotNullViewVISIBLEViewGONE = ((vmCurMotorDetailDisplayDataNotNull) ? (0) : (8));
            // getItemModel is read only under 0x6. When that mask is clear, vmItemModelTitle stays
            // null, and the title setText below is skipped by the same mask.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.itemModel
                    vmItemModel = vm.getItemModel();
                }


                if (vmItemModel != null) {
                    // read vm.itemModel.getTitle()
                    vmItemModelTitle = vmItemModel.getTitle();
                }
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseMediaTitle, vmItemModelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // 0 is View.VISIBLE and 8 is View.GONE, so an empty LiveData hides the root layout along
        // with its texts.
        this.mboundView0.setVisibility(vmCurMotorDetailDisplayDataNotNullViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorAllContents, vmCurMotorDetailDisplayDataOutline);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorCarModelName, vmCurMotorDetailDisplayDataVehicleTypeInfoString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorExplainCarModel, vmCurMotorDetailDisplayDataVehicleTypeInfoTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
