/*
 * Binds a FuncTabItem's four observable fields to the tab views: title, indicator, selected and
 * icon. A bit mask records what has changed. setData, invalidateAll and the per-field change
 * callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings later takes the mask and
 * updates only the views whose bits are set. Each observable field is registered in its own
 * listener slot (0 to 3), and onFieldChange turns a change in slot n into bit 1<<n. The bit layout
 * is listed at the end of the class.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.BR;
import com.bytedance.auto.lite20.personal.adapter.FuncTabItem;

public class PersonalFuncTabItemBindingImpl extends PersonalFuncTabItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The ConstraintLayout root. It takes the title as its content description and the selected
   * state as its selected flag.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 to 0x8 are the four fields, 0x10 is the data item and 0x20 forces a full rebind.
   * Starting at -1 (every bit set) makes hasPendingBindings true before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PersonalFuncTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four is the number of views mapped from the layout. Slot 0 is the root, 1 is the icon, 2 is
    // the title and 3 is the indicator, and the cast indices below follow this.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PersonalFuncTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four here is the count of observable listener slots, one for each field handled in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that view mapping relied on, so they do not leak into later lookups.
    this.ivIcon.setTag(null);
    this.ivIndicator.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    // Attaches this binding to the root so the binding can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x20 is present in every mask tested in
        // executeBindings. For example, 0x20 & 0x31 is nonzero, so the title is re-read, and the
        // same holds for every other branch.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set means executeBindings has not consumed that change yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the data variable is recognised. For any other id nothing is stored and false is
    // returned so the caller can tell.
    if (BR.data == variableId) {
      setData((com.bytedance.auto.lite20.personal.adapter.FuncTabItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable FuncTabItem Data) {
    this.mData = Data;
    synchronized(this) {
        // Bit 0x10 is part of all four branch masks (0x31, 0x32, 0x34 and 0x38), so a new item
        // re-reads and re-registers every field.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the updateRegistration indices in executeBindings. A change in slot
    // 2 sets bit 0x4, and 0x4 is tested only by mask 0x34.
    switch (localFieldId) {
      case 0 :
        return onChangeDataTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeDataIndicator((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeDataSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeDataIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDataTitle(androidx.databinding.ObservableField<java.lang.String> Data,
      int fieldId) {
    // Only a whole-value change (BR._all) on the field counts. Any other property id returns
    // false, leaving the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDataIndicator(androidx.databinding.ObservableField<java.lang.Integer> Data,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDataSelected(
      androidx.databinding.ObservableField<java.lang.Boolean> Data, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDataIcon(androidx.databinding.ObservableField<java.lang.Integer> Data,
      int fieldId) {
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
    // The mask is copied and cleared under the lock. Changes that arrive while the views are being
    // updated then set fresh bits and trigger another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringTitle = null;
    int dataIndicatorInt0 = 0;
    androidx.databinding.ObservableField<java.lang.Boolean> data = null;
    java.lang.Boolean dataSelectedBoolean = null;
    boolean boolean_sSelected = false;
    java.lang.Integer dataIconInt1 = null;
    androidx.databinding.ObservableField<java.lang.Integer> data_Indicator = null;
    java.lang.Integer dataIndicatorInt1 = null;
    androidx.databinding.ObservableField<java.lang.String> data_Title = null;

    com.bytedance.auto.lite20.personal.adapter.FuncTabItem data_ = mData;
    androidx.databinding.ObservableField<java.lang.Integer> data_Icon = null;
    int dataIconInt0 = 0;

    // 0x3f covers every bit, so all four field reads below are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {



          if ((dirtyFlags & 0x31L) != 0) {
                if (data_ != null) {
                    // read data.title
                    data_Title = data_.getTitle();
                }
                // This runs even when the item or its title is null, so the slot always follows
                // the current item's field, and it leaves no listener when that field is missing.
                updateRegistration(0, data_Title);


                if (data_Title != null) {
                    // read data.title.get()
                    javaLangStringTitle = data_Title.get();
                }
            }
        if ((dirtyFlags & 0x32L) != 0) {



                if (data_ != null) {
                    // read data.indicator
                    data_Indicator = data_.getIndicator();
                }
                updateRegistration(1, data_Indicator);


                if (data_Indicator != null) {
                    // read data.indicator.get()
                    dataIndicatorInt1 = data_Indicator.get();
                }


                // read safeUnbox(data.indicator.get())
                dataIndicatorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(dataIndicatorInt1);
            }
        if ((dirtyFlags & 0x34L) != 0) {



                if (data_ != null) {
                    // read data.selected
                    data = data_.getSelected();
                }
                updateRegistration(2, data);


                if (data != null) {
                    // read data.selected.get()
                    dataSelectedBoolean = data.get();
                }


                // read safeUnbox(data.selected.get())
                boolean_sSelected = androidx.databinding.ViewDataBinding.safeUnbox(dataSelectedBoolean);
            }
        if ((dirtyFlags & 0x38L) != 0) {



                if (data_ != null) {
                    // read data.icon
                    data_Icon = data_.getIcon();
                }
                updateRegistration(3, data_Icon);


                if (data_Icon != null) {
                    // read data.icon.get()
                    dataIconInt1 = data_Icon.get();
                }


                // read safeUnbox(data.icon.get())
                dataIconInt0 = androidx.databinding.ViewDataBinding.safeUnbox(dataIconInt1);
            }
    }
    // View updates are gated by the same masks as the reads. When only the icon changes (bit 0x8),
    // only ivIcon is reloaded.
    if ((dirtyFlags & 0x38L) != 0) {

        com.bytedance.auto.lite20.personal.utils.ImageViewAttrAdapterKt.loadImageRes(this.ivIcon, dataIconInt0);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        com.bytedance.auto.lite20.personal.utils.ImageViewAttrAdapterKt.loadImageRes(this.ivIndicator, dataIndicatorInt0);
    }
    // The title goes both to the text view and to the root's content description. A null title
    // passes null to both.
    if ((dirtyFlags & 0x31L) != 0) {

      if (getBuildSdkInt() >= 4) {
            this.mboundView0.setContentDescription(javaLangStringTitle);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringTitle);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        this.mboundView0.setSelected(boolean_sSelected);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data.title
      flag 1 (0x2L): data.indicator
      flag 2 (0x4L): data.selected
      flag 3 (0x8L): data.icon
      flag 4 (0x10L): data
    flag mapping end*/
}
