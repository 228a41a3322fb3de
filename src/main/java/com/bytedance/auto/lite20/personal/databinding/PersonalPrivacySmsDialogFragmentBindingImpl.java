/*
 * Concrete binding that links the SMS dialog's code field and clear button to
 * PersonalPrivacySettingsViewModel. A setVm call or a change to the model's verifyCode LiveData
 * sets bits in mDirtyFlags and requests a rebind. The library then runs executeBindings, which
 * reads and clears those bits, re-registers the LiveData observer and writes the code into the
 * edit text. On the first pass it also installs the clear-button click callback and a text
 * watcher, which copies user edits back into verifyCode. A click on the clear button calls
 * clearVerifyCode on the model.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.BR;
import com.bytedance.auto.lite20.personal.R;

public class PersonalPrivacySmsDialogFragmentBindingImpl extends PersonalPrivacySmsDialogFragmentBinding implements com.bytedance.auto.lite20.personal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps views that have plain ids to slots 3 to 8 of the bindings array. Slots 0 to 2 hold
        // the root, the edit text and the clear button, the views that carry binding expressions,
        // which is why only those three have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.edit_bg, 5);
        sViewsWithIds.put(R.id.send_sms_btn, 6);
        sViewsWithIds.put(R.id.left_btn, 7);
        sViewsWithIds.put(R.id.right_btn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built with this binding as its listener and source id 1; _internalCallbackOnClick below
     * handles the click.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Fired by the text watcher set in executeBindings; if vm or its verifyCode is null, the typed
     * text is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener smsCodeEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into vm.verifyCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEditText);
            androidx.lifecycle.MutableLiveData<java.lang.String> vmVerifyCode = null;
            boolean vmJavaLangObjectNull = false;
            com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel vm = mVm;
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmVerifyCode = vm.getVerifyCode();

                if (vmVerifyCode != null) {
                    vmVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bit 0: vm.verifyCode, bit 1: vm, bit 2: initial bind
    private long mDirtyFlags = -1L;
    public PersonalPrivacySmsDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one entry for each of slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonalPrivacySmsDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: slot 0, vm.verifyCode.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.clearInputCodeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smsCodeEditText.setTag(null);
        // Tags the root so the binding can later be found from its view.
        setRootTag(root);
        mCallback2 = new com.bytedance.auto.lite20.personal.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 2 alone is enough, since executeBindings tests
                // 0x7 and so still re-reads everything.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // Only BR.vm is accepted; any other id leaves the binding unchanged and returns false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // The rebind is only requested here; the views update when executeBindings runs later.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other slot returns false and
                // triggers no rebind.
                return onChangeVmVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmVerifyCode, int fieldId) {
        // Only the BR._all notification marks the code dirty; other field ids return false.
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
            // Snapshot and clear under the lock, so a change that arrives while bindings execute
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVerifyCode = null;
        java.lang.String vmVerifyCodeGetValue = null;
        com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.verifyCode
                    vmVerifyCode = vm.getVerifyCode();
                }
                // Re-registers slot 0 to the current LiveData; when vm is null this passes null,
                // so the previous model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, vmVerifyCode);


                if (vmVerifyCode != null) {
                    // read vm.verifyCode.getValue()
                    vmVerifyCodeGetValue = vmVerifyCode.getValue();
                }
        }
        // Bit 2 is set only by invalidateAll, so the click listener and text watcher are installed
        // on the first pass, not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clearInputCodeBtn.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips the write when the content is unchanged. For example, typing "12"
            // stores "12" through the inverse listener, the LiveData change sets bit 0, and the
            // rebind finds "12" already shown, so no loop arises.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEditText, vmVerifyCodeGetValue);
        }
    }

    /**
     * sourceId is ignored because the clear button is the only click source; with no vm set, the
     * click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmJavaLangObjectNull = false;
        com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel vm = mVm;
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.clearVerifyCode();
        }
    }
}
