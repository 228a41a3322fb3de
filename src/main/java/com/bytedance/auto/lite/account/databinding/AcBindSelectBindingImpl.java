/*
 * Binds the account-selection screen: a constraint-layout root, an included title binding, a card
 * background, a tips text, a recycler view and an ok button whose clicks call selectAccountDone on
 * the current BindViewModel. Pending work is kept as bits in mDirtyFlags: 0x1 means the title
 * changed, 0x2 means a view model was set and 0x4 means a full rebind. Setters and change
 * callbacks set these bits under the object lock. executeBindings takes and clears them, wires the
 * button on a full rebind, then runs the title binding's own pending work.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.generated.callback.OnClickListener;

public class AcBindSelectBindingImpl extends AcBindSelectBinding implements com.bytedance.auto.lite.account.generated.callback.OnClickListener.Listener {

    /**
     * Declares one include on the root, in slot 0: an ac_sub_title layout whose binding lands in
     * slot 2 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the ok button, 2 the title include, and 3 to 5 the views
        // looked up by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title"},
            new int[] {2},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 3);
        sViewsWithIds.put(R.id.title_select_tips, 4);
        sViewsWithIds.put(R.id.account_recyclerView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;

    public AcBindSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the count of observed local fields; the only one is field 0, the contained title
     * binding.
     */
    private AcBindSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[1]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn.setTag(null);
        // Registers the title as a child, so its whole-object changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x4 instead of OR-ing, so the all-ones starting value is cleared
     * before the first pass; the title child is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.BindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The ok button's handler reads mViewModel at click time, so a newly set model takes effect on
     * the next click without rewiring the listener.
     */
    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.BindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Gives the title binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a single-property change
     * returns false.
     */
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked because the button callback, built with id 1, is the only one; a
     * click with no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectAccountDone();
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during the pass leaves its
     * bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so the button gets mCallback4;
        // after only setViewModel they are 0x2, and the listener is left as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.okBtn.setOnClickListener(mCallback4);
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
