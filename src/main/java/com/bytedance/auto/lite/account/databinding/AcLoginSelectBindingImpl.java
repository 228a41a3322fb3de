/*
 * Concrete binding for ac_login_select. The constructor fills eight slots: root 0, scan button 1,
 * mobile button 2, check box 3, title include 4, id views 5 to 7. It wraps the buttons in
 * OnClickListener objects with ids 1 and 2 and marks everything dirty. executeBindings pushes
 * viewModel.userAgreeChecked into the check box and, on the full bind only, installs the inverse
 * listener and the click handlers. Changes flow back both ways: the LiveData observed in local
 * slot 1 sets flag 0x2, and a user tick writes through the inverse listener into that same
 * LiveData.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.data.StateAction;

/**
 * Binds the login choice screen to a LoginViewModel: each button calls
 * viewModel.selectLoginType with its way of logging in, and the check box is kept two-way with
 * viewModel.userAgreeChecked.
 */
public class AcLoginSelectBindingImpl extends AcLoginSelectBinding implements com.bytedance.auto.lite.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots: root, scan and mobile buttons, check box, included title at 4 and three id
        // views at 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"ac_sub_title"},
            new int[] {4},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 5);
        sViewsWithIds.put(R.id.login_select_tips, 6);
        sViewsWithIds.put(R.id.user_agreement_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * The ids passed at construction route clicks to _internalCallbackOnClick, where 1 means scan
     * login and 2 mobile login.
     */
    private final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener agreeCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies isChecked into userAgreeChecked; with no model or no LiveData the tick is not
        // recorded anywhere. The write makes the LiveData observer set flag 0x2 and rebind the box
        // to the same value.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAgreeChecked.getValue()
            //         is viewModel.userAgreeChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean userAgreeChecked = agreeCheckbox.isChecked();
            com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeChecked = viewModel.getUserAgreeChecked();
                if (viewModelUserAgreeChecked != null) {
                    // LiveData.setValue must run on the main thread; this fires from the check
                    // box's change listener, which runs there.
                    viewModelUserAgreeChecked.setValue(((boolean) userAgreeChecked));
                }
            }
        }
    };

    public AcLoginSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-slot array that the private constructor casts; the slot numbers
        // must match sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcLoginSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the included title, 1 the userAgreeChecked LiveData.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Binding tags on the views have served their purpose once mapped, so they are cleared.
        this.agreeCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileLoginBtn.setTag(null);
        this.scanLoginBtn.setTag(null);
        // Makes the title a child binding so executeBindingsOn below reaches it.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bytedance.auto.lite.account.generated.callback.OnClickListener(this, 1);
        // Created before invalidateAll so they exist when the first bind installs them on the
        // buttons.
        mCallback2 = new com.bytedance.auto.lite.account.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks the full bind; it is the only flag under which executeBindings
                // installs listeners.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next bind reread userAgreeChecked from the new model and move the
            // LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's own properties that the model changed.
        notifyPropertyChanged(BR.viewModel);
        // The bind runs on a later frame; executePendingBindings forces it at once.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without a lifecycle owner the LiveData registered in executeBindings is not observed;
        // the title gets the same owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                // Local field 1 is whichever LiveData executeBindings last registered with
                // updateLiveDataRegistration(1, ...).
                return onChangeViewModelUserAgreeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAgreeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserAgreeChecked, int fieldId) {
        // A LiveData change arrives as BR._all; flag 0x2 makes the next bind reread its value.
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
            // Copies and clears under the lock, so changes during the bind set fresh flags for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeChecked = null;
        java.lang.Boolean viewModelUserAgreeCheckedGetValue = null;
        boolean safeUnboxViewModelUserAgreeChecked = false;
        com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

        // 0xe is 0x2 | 0x4 | 0x8: reread when the LiveData, the model or everything changed; a
        // title-only change (0x1) skips this.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAgreeChecked
                    viewModelUserAgreeChecked = viewModel.getUserAgreeChecked();
                }
                // With no model this passes null and drops the old observer; otherwise it observes
                // the model's LiveData in slot 1, replacing any earlier one.
                updateLiveDataRegistration(1, viewModelUserAgreeChecked);

                if (viewModelUserAgreeChecked != null) {
                    // read viewModel.userAgreeChecked.getValue()
                    viewModelUserAgreeCheckedGetValue = viewModelUserAgreeChecked.getValue();
                }
                // read safeUnbox(viewModel.userAgreeChecked.getValue())
                safeUnboxViewModelUserAgreeChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserAgreeCheckedGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // setChecked skips views already in that state, so the write-back from a user tick
            // does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckbox, safeUnboxViewModelUserAgreeChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on the full bind (0x8); only the inverse listener is set, with no
            // plain OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, agreeCheckboxandroidCheckedAttrChanged);
            // Wired once; the callbacks read mViewModel when clicked, so a later setViewModel
            // needs no rewiring.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.scanLoginBtn, mCallback1, 0L);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.mobileLoginBtn, mCallback2, 0L);
        }
        // The included title binds in the same pass.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time; with none set the click does nothing.
        com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // 1 is the scan button's callback id, set in the constructor.
            case 1: {
                // viewModel.selectLoginType(StateAction.SCAN_LOGIN)
                viewModel.selectLoginType(StateAction.SCAN_LOGIN);
                break;
            }
            // 2 is the mobile button's callback id.
            case 2: {
                // viewModel.selectLoginType(StateAction.MOBILE_LOGIN)
                viewModel.selectLoginType(StateAction.MOBILE_LOGIN);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.userAgreeChecked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
