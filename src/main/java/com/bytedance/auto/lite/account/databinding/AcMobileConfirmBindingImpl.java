/*
 * Wires ac_mobile_confirm to a BindViewModel. The constructor maps six slots, registers the title
 * and logo includes as child bindings, and builds one click callback with source id 1. On the pass
 * where flag 0x8 is set, the confirm button gets that callback through clickDebounce. A later
 * click calls confirmMobile on whatever view model is current. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both included bindings, so the children
 * refresh along with this one.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public class AcMobileConfirmBindingImpl extends AcMobileConfirmBinding implements com.bytedance.auto.lite.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, like the bindings array; setIncludes(0, ...) declares the includes inside the
        // root at slot 0, putting ac_sub_title in slot 2 and ac_sub_bind_third_logo in slot 3 to
        // match the casts below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title", "ac_sub_bind_third_logo"},
            new int[] {2, 3},
            new int[] {R.layout.ac_sub_title,
                R.layout.ac_sub_bind_third_logo});
        sViewsWithIds = new SparseIntArray();
        // Only plain views with ids are listed; okBtn, slot 1, carries a binding expression and is
        // found through its tag instead.
        sViewsWithIds.put(R.id.card_background, 4);
        sViewsWithIds.put(R.id.title_select_tips, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;

    public AcMobileConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcMobileConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding; their ids 0 and 1 are the cases
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[1]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the include as a child, so its rebinds are driven from this binding.
        setContainedBinding(this.bindThirdLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback5 = new com.bytedance.auto.lite.account.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, which makes the next pass attach the click listener again.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so the next pass refreshes the whole tree.
        titleLayout.invalidateAll();
        bindThirdLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (bindThirdLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records the change, but executeBindings tests only 0x8, because the click
            // callback reads mViewModel at click time and no view needs updating.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's @Bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        bindThirdLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                return onChangeBindThirdLayout((com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(AcSubTitleBinding TitleLayout, int fieldId) {
        // Only a whole-binding change (BR._all) of the title include is recorded, as bit 0x1;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindThirdLayout(AcSubBindThirdLogoBinding BindThirdLayout, int fieldId) {
        // Same rule for the logo include, recorded as bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by concurrent setters after this
            // point wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // E.g. after construction or invalidateAll, dirtyFlags holds 0x8, so the listener is
            // attached with a debounce argument of 0L; a pass holding only 0x4 skips this.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.okBtn, mCallback5, 0L);
        }
        // Runs the included bindings' pending work in the same pass.
        executeBindingsOn(titleLayout);
        executeBindingsOn(bindThirdLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BindViewModel viewModel = mViewModel;



        // The model was read into a local once, so a concurrent setViewModel cannot null it
        // between the check and the call; with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.confirmMobile();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): bindThirdLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
