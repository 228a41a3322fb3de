/*
 * Binds a PersonalPrivacySettingsViewModel to the email-apply layout in both directions. Setting
 * vm, or a change in either observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits and refreshes only the views they affect: the button's
 * enabled state from isEmail, and the email field's text from emailAddress. Going the other way,
 * edits to the field are written into emailAddress, and each edit also triggers validEmail on the
 * model.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite20.personal.BR;
import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.generated.callback.AfterTextChanged;
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public class PersonalPrivacyDownloadApplyFragmentBindingImpl extends PersonalPrivacyDownloadApplyFragmentBinding implements AfterTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no expressions to their slots in the bindings array.
        // Slots 0 to 2 (the root, the email field and the button) are not listed here; mapBindings
        // finds them through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title, 3);
        sViewsWithIds.put(R.id.guide_top, 4);
        sViewsWithIds.put(R.id.guide_left, 5);
        sViewsWithIds.put(R.id.guide_right, 6);
        sViewsWithIds.put(R.id.tv_apply_title, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1; the text watcher routes it to
     * _internalCallbackAfterTextChanged.
     */
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.emailAddress
            //         is vm.emailAddress.setValue((String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            PersonalPrivacySettingsViewModel vm2 = mVm;
            // Nothing is written while vm or its emailAddress is null, so edits made before a
            // model is set are not stored.
            if (vm2 != null) {
                // vm.emailAddress
                androidx.lifecycle.MutableLiveData<java.lang.String> vmEmailAddress2 = vm2.getEmailAddress();
                if (vmEmailAddress2 != null) {
                    vmEmailAddress2.setValue(callbackArg0);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): vm.isEmail
        flag 1 (0x2L): vm.emailAddress
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Collects the 8 mapped views into an array indexed by slot, then delegates. mDirtyFlags
     * starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    public PersonalPrivacyDownloadApplyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PersonalPrivacyDownloadApplyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: local id 0 is isEmail and id 1 is
        // emailAddress, matching onFieldChange and updateLiveDataRegistration. Slot 3 holds the
        // include's root and is wrapped in its own binding when present.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (bindings[3] != null) ? UishellTitleBarBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[7]
            );
        this.btnInfoDownload.setTag(null);
        this.etEmail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new AfterTextChanged(this, 1);
        // Schedules the first pass. Both masks, 0xd and 0xe, contain 0x8, so that pass fills both
        // views and also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 8L;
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
        // Returns false for unknown ids, so a caller that sets variables by id can tell that
        // nothing was applied.
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe but is not 0x8. Replacing vm therefore re-reads and
            // re-registers both LiveData values without reinstalling the text watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration; returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsEmail((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsEmail(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsEmail, int fieldId) {
        // Only the 0xd mask contains 0x1, so a change to isEmail refreshes just the button's
        // enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> VmEmailAddress, int fieldId) {
        // Only the 0xe mask contains 0x2, so a change to emailAddress sets the field's text again
        // and leaves the button alone.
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
        // Flags are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsEmailGetValue = false;
        java.lang.String vmEmailAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEmailAddress = null;
        com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.isEmail
                            vmIsEmail = vm.isEmail();
                        }
                        // This runs even when vmIsEmail is null, so the observer on a previous
                        // model's LiveData is replaced or dropped.
                        updateLiveDataRegistration(0, vmIsEmail);

                        // read vm.isEmail.getValue()
                        vmIsEmailGetValue = ViewDataBinding.safeUnbox(vmIsEmail != null ? vmIsEmail.getValue() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.emailAddress
                            vmEmailAddress = vm.getEmailAddress();
                        }
                        updateLiveDataRegistration(1, vmEmailAddress);

                        // read vm.emailAddress.getValue()
                        vmEmailAddressGetValue = vmEmailAddress != null ? vmEmailAddress.getValue() : null;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnInfoDownload.setEnabled(vmIsEmailGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, vmEmailAddressGetValue);
        }
        // Only invalidateAll sets 0x8, so the watcher is attached once per full invalidation. It
        // carries mCallback1 for after-text events and the inverse listener for writing the text
        // back.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback1, etEmailandroidTextAttrChanged);
        }
    }
    /**
     * Runs through mCallback1 after every edit. sourceId is not checked, because 1 is the only
     * callback id; the call is skipped while vm is null.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0) {
        // localize variables for thread safety
        // vm
        PersonalPrivacySettingsViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.validEmail();
        }
    }
}
