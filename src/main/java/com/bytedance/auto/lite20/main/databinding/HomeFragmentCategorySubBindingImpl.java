/*
 * Keeps the sub-category screen's title text, title visibility and tab strip visibility in step
 * with a SubCategoryViewModel. Setting the view model, or a change in one of its three LiveData
 * values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, re-reads only the LiveData the bits call for, re-registers observers on them, and
 * writes the results to the views. Every flag read or write holds the lock on the binding itself.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

public class HomeFragmentCategorySubBindingImpl extends HomeFragmentCategorySubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts. The three views with IDs go to slots 3 to 5 of the bindings array;
        // slots 0 to 2 are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_home_category_sub_back, 3);
        sViewsWithIds.put(R.id.lsv_home_sub_category, 4);
        sViewsWithIds.put(R.id.rv_home_category_sub, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeFragmentCategorySubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 for the tagged root, tab layout and title, and 3 to 5 for the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeFragmentCategorySubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one for each LiveData slot 0 to 2 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[3]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tlHomeCategorySub.setTag(null);
        this.tvHomeCategorySubTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough because every mask in executeBindings includes it.
                // Assignment replaces any pending bits, including the all-ones starting value of
                // the field.
                mDirtyFlags = 0x10L;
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
        // Any other variable ID returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.main.category.sub.SubCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.main.category.sub.SubCategoryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is part of all three read masks, so a new view model re-reads and
            // re-registers all three LiveData values. A null view model leaves each local null,
            // which drops the old registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for title, 1 for
        // showTitle and 2 for showTab. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShowTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmShowTab((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class schedule a
        // rebind; any other field ID is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTitle(androidx.lifecycle.LiveData<java.lang.Integer> VmShowTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTab(androidx.lifecycle.LiveData<java.lang.Integer> VmShowTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        java.lang.Integer vmShowTitleGet = null;
        int vmShowTitleGetVmShowIntegerVmShowInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmShowTitle = null;
        int vmShowTabGetVmShowIntegerVmShow0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        java.lang.Integer vmShowTabGet = null;
        com.bytedance.auto.lite20.main.category.sub.SubCategoryViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Integer> vmShowTab = null;


        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is the title bit plus the view model and invalidate bits. A lone title
            // change, with flags 0x1, runs only this block and the setText below.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Registering slot 0 before reading makes later title changes reach
                    // onChangeVmTitle. Passing null drops the previous observer.
                    updateLiveDataRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGet = vmTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.showTitle
                        vmShowTitle = vm.getShowTitle();
                    }
                    updateLiveDataRegistration(1, vmShowTitle);


                    if (vmShowTitle != null) {
                        // read vm.showTitle.getValue()
                        vmShowTitleGet = vmShowTitle.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE. A missing view
                    // model or value therefore leaves the title shown.
                    vmShowTitleGetVmShowIntegerVmShowInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowTitleGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.showTab
                        vmShowTab = vm.getShowTab();
                    }
                    updateLiveDataRegistration(2, vmShowTab);


                    if (vmShowTab != null) {
                        // read vm.showTab.getValue()
                        vmShowTabGet = vmShowTab.getValue();
                    }


                    // The same null-to-0 rule applies here, so with no value the tab strip is made
                    // visible.
                    vmShowTabGetVmShowIntegerVmShow0 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowTabGet);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tlHomeCategorySub.setVisibility(vmShowTabGetVmShowIntegerVmShow0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeCategorySubTitle, vmTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvHomeCategorySubTitle.setVisibility(vmShowTitleGetVmShowIntegerVmShowInt0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.showTitle
        flag 2 (0x4L): vm.showTab
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
