/*
 * Fills the single title view from the bound view model, replacing a missing or empty title with
 * the uishell_content_no_title string. Two dirty bits drive it: 0x1 from setVm and 0x2 from
 * invalidateAll. Nothing is observed, so edits inside the item model reach the view only after
 * setVm or invalidateAll. executeBindings then chooses the text through the branch bits 0x4 to
 * 0x20.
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

public class ImmerseMediaDetailVideoFragmentBindingImpl extends ImmerseMediaDetailVideoFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no views located by id, mapBindings fills only the two indexed slots: 0 for the root and
   * 1 for the title.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ImmerseMediaDetailVideoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImmerseMediaDetailVideoFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields means this binding registers no observables, so onFieldChange never has a
    // change to report.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.immerseMediaTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the title is set on the first pass, even with no model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 replaces the all-ones starting value and still meets the 0x3 mask in
        // executeBindings.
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
    // Any id other than vm is refused with false.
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
      // Either 0x1 or 0x2 passes every 0x3 check, so setting the model recomputes the title fully.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field was registered, so there is nothing to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared together, so a setVm arriving mid-pass triggers a fresh
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
    java.lang.String vmItemModelDisplayTitle = null;
    boolean vmItemModelTitleEmpty = false;
    com.bytedance.auto.lite20.uishell.data.FeedItemModel vmItemModel = null;
    boolean vmItemModelNotNull = false;
    java.lang.String vmItemModelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.itemModel
                    vmItemModel = vm.getItemModel();
                }


                // read vm.itemModel != null
                vmItemModelNotNull = (vmItemModel) != (null);
            // 0x8 marks a present item model and 0x4 an absent one; only 0x8 lets the next block
            // read the title.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmItemModelNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
    }
        // TextUtils.isEmpty is true for both null and an empty string, so a model whose title is
        // either one sets the flag here.
        if ((dirtyFlags & 0x8L) != 0) {

                if (vmItemModel != null) {
                    // read vm.itemModel.getTitle()
                    vmItemModelTitle = vmItemModel.getTitle();
                }


                // read TextUtils.isEmpty(vm.itemModel.getTitle())
                vmItemModelTitleEmpty = android.text.TextUtils.isEmpty(vmItemModelTitle);
        }

    // An absent model never counts as an empty title. It takes the 0x10 branch and ends with a
    // null title rather than the placeholder.
    if ((dirtyFlags & 0x3L) != 0) {

                // read vm.itemModel != null ? TextUtils.isEmpty(vm.itemModel.getTitle()) : false
                vmItemModelTitleEmpty = ((vmItemModelNotNull) ? (vmItemModelTitleEmpty) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(vmItemModelTitleEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
    }
        // On the non-empty branch the title is fetched again; with no model it stays null.
        if ((dirtyFlags & 0x10L) != 0) {

                if (vmItemModel != null) {
                    // read vm.itemModel.getTitle()
                    vmItemModelTitle = vmItemModel.getTitle();
                }
        }

    // Traced: a null model gives null text, a null or empty title gives the placeholder from the
    // view's resources, and a present title such as "Foo" is shown unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

                // read title empty ? @{R.string.uishell_content_no_title} : vm.itemModel.getTitle()
                vmItemModelDisplayTitle = ((vmItemModelTitleEmpty) ? (this.immerseMediaTitle.getResources().getString(R.string.uishell_content_no_title)) : (vmItemModelTitle));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseMediaTitle, vmItemModelDisplayTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
