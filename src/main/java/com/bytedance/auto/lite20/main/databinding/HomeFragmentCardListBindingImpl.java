/*
 * Keeps the card list title text in step with the CardListModel's title LiveData. setVm marks bit
 * 0x2, a change on the observed LiveData marks 0x1 through onChangeVmTitle, and invalidateAll
 * marks 0x4, and each of these schedules a rebind. executeBindings re-reads vm.getTitle(),
 * re-registers it in local field slot 0 so later value changes come back through onFieldChange,
 * and sets the TextView to its current value. The back button, loading view and list are only
 * handed to the parent as references.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

public class HomeFragmentCardListBindingImpl extends HomeFragmentCardListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id. Slot 0, the root, and slot 1, the title TextView, are also
        // read from the array by the constructor.
        sViewsWithIds.put(R.id.btn_home_category_sub_back, 2);
        sViewsWithIds.put(R.id.lsv_home_sub_category, 3);
        sViewsWithIds.put(R.id.rv_home_category_sub, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HomeFragmentCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one past the highest slot index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeFragmentCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the title LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[2]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHomeCategorySubTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It overwrites the flags because the 0x7 mask
                // covers every bit anyway.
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
            setVm((com.bytedance.auto.lite20.main.cardlist.CardListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.main.cardlist.CardListModel Vm) {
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
                // Slot 0 is the only observed field, and the cast matches what executeBindings
                // registers there.
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        // Only the whole-object id BR._all sets bit 0x1. Any other field id returns false and
        // causes no rebind.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> VmTitle = null;
        java.lang.String vmTitleGetValue = null;
        com.bytedance.auto.lite20.main.cardlist.CardListModel Vm = mVm;

        // Mask 0x7 covers the title, vm and invalidate-all bits, so any of them rereads the title.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (Vm != null) {
                        // read vm.title
                        VmTitle = Vm.getTitle();
                    }
                    // When vm or its title is null, passing null unregisters whatever slot 0
                    // observed before. This keeps an old LiveData from driving the text.
                    updateLiveDataRegistration(0, VmTitle);


                // A missing vm, LiveData or value leaves vmTitleGetValue null, and that null is
                // what setText receives.
                if (VmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = VmTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: the title LiveData gets a new value, onChangeVmTitle sets 0x1, a rebind
            // runs, and this call shows the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeCategorySubTitle, vmTitleGetValue);
        }
    }
}
