/*
 * Binds a mobile-number login form to a LoginViewModel. The phone number and SMS code edit texts
 * are two-way bound to the view model's phoneNumber and verifyCode LiveData. Each clear button is
 * visible only while its field holds text, and clicking it calls the matching clear method. The
 * isMobileLogin flag chooses between login wording and bind wording for the button and the
 * description. Setters and LiveData observers only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes those bits and refreshes only the views whose inputs changed, then
 * runs the included sub-title binding.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.generated.callback.OnClickListener;

public class AcMobileInputBindingImpl extends AcMobileInputBinding implements OnClickListener.Listener {

    /**
     * Root slot 0 includes one ac_sub_title layout, whose binding lands in slot 7 of the 13-entry
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions get slots 8 through 12, so mapBindings can
     * still place them in the array passed to the superclass.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title"},
            new int[] {7},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 8);
        sViewsWithIds.put(R.id.error_mobile_text, 9);
        sViewsWithIds.put(R.id.edit_second_bg, 10);
        sViewsWithIds.put(R.id.send_sms_btn, 11);
        sViewsWithIds.put(R.id.error_code_text, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback10;
    /**
     * Both listeners forward to _internalCallbackOnClick with a source id: mCallback9 passes 1 for
     * the phone clear button and mCallback10 passes 2 for the code clear button.
     */
    private final View.OnClickListener mCallback9;

    public AcMobileInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns an array indexed by slot,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AcMobileInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields: 0 is the included title binding, 1 the
        // phone number LiveData and 2 the verify code LiveData, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.bindLoginBtn.setTag(null);
        this.clearInputCodeBtn.setTag(null);
        this.clearInputMobileBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileEditText.setTag(null);
        this.smsCodeEditText.setTag(null);
        // Links the included title binding to this one, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.titleLayout);
        this.tvMobileDescription.setTag(null);
        // Stores this binding in the root view's tag, which is how a later bind or getBinding call
        // on the root finds it.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Field initializers have already run, so both inverse listeners exist. mDirtyFlags, which
        // starts with every bit set, is overwritten here with the full-rebind bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone makes every branch of executeBindings run,
                // because each mask it tests (0x28, 0x32, 0x34, 0x36) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the included title binding also counts, since executeBindings runs it
        // too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. A null passed for
        // isMobileLogin throws NullPointerException when unboxed to boolean.
        boolean variableSet = true;
        if (BR.isMobileLogin == variableId) {
            setIsMobileLogin((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMobileLogin(boolean IsMobileLogin) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value. notifyPropertyChanged informs anyone observing this binding's own
        // isMobileLogin property.
        this.mIsMobileLogin = IsMobileLogin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMobileLogin);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.LoginViewModel ViewModel) {
        // Bit 0x10 makes the next executeBindings re-read both LiveData fields from the new view
        // model and re-register their observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding's LiveData observers follow the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observed local field changes, and schedules a rebind
        // if it returns true. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCode((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty. A notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // Bit 0x2 later limits the rebind to the phone number text and its clear button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        // Bit 0x4 later limits the rebind to the SMS code text and its clear button.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives while bindings
            // run therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMobileLogin = mIsMobileLogin;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelVerifyCodeGetValue = null;
        java.lang.String bindLoginBtnAndroidStringAccountTitleLoginBindLoginBtnAndroidStringButtonBind = null;
        java.lang.String tvMobileDescriptionAndroidStringLoginByPhoneTvMobileDescriptionAndroidStringLoginBindPhone = null;
        com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;
        int viewModelPhoneNumberGetValueLength = 0;
        int clearInputMobileBtnAndroidVisibilityViewModelPhoneNumberGetValueLengthGt0ViewVISIBLEViewINVISIBLE = 0;
        int clearInputCodeBtnAndroidVisibilityViewModelVerifyCodeGetValueLengthGt0ViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumber = null;
        int viewModelVerifyCodeGetValueLength = 0;

        // Mask 0x28 is isMobileLogin (0x8) or a full rebind (0x20). When true, the button gets
        // account_title_login and the description login_by_phone; when false, they get button_bind
        // and login_bind_phone.
        if ((dirtyFlags & 0x28L) != 0) {
                if (isMobileLogin) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            bindLoginBtnAndroidStringAccountTitleLoginBindLoginBtnAndroidStringButtonBind = ((isMobileLogin) ? (bindLoginBtn.getResources().getString(R.string.account_title_login)) : (bindLoginBtn.getResources().getString(R.string.button_bind)));
            tvMobileDescriptionAndroidStringLoginByPhoneTvMobileDescriptionAndroidStringLoginBindPhone = ((isMobileLogin) ? (tvMobileDescription.getResources().getString(R.string.login_by_phone)) : (tvMobileDescription.getResources().getString(R.string.login_bind_phone)));
        }
        // Mask 0x36 covers phone number 0x2, verify code 0x4, view model 0x10 and full rebind
        // 0x20. After setViewModel only 0x10 is set, so both inner branches run; a phone number
        // edit sets only 0x2, so only the first inner branch runs.
        if ((dirtyFlags & 0x36L) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                // Replaces whatever slot 1 observed before, so swapping view models moves
                // observation to the new LiveData.
                updateLiveDataRegistration(1, viewModelPhoneNumber);


                // A missing view model, LiveData or value all end as length 0. For example,
                // "13800" gives length 5 and VISIBLE, while null or "" gives INVISIBLE, which
                // hides the clear button but keeps its layout space.
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }


                    // read ((viewModel.phoneNumber.getValue()) != null) ? (viewModel.phoneNumber.getValue().length())
                    viewModelPhoneNumberGetValueLength = ((viewModelPhoneNumberGetValue) != null) ? (viewModelPhoneNumberGetValue.length()) : (0
);
                    // read ((viewModel.phoneNumber.getValue()) != null) ? (viewModel.phoneNumber.getValue().length()) > 0
                    boolean viewModelPhoneNumberGetValueLengthGt0 = (viewModelPhoneNumberGetValueLength) > (0
);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelPhoneNumberGetValueLengthGt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read ((viewModel.phoneNumber.getValue()) != null) ? (viewModel.phoneNumber.getValue().length()) > 0 ? View.VISIBLE : View.INVISIBLE
                    clearInputMobileBtnAndroidVisibilityViewModelPhoneNumberGetValueLengthGt0ViewVISIBLEViewINVISIBLE = ((viewModelPhoneNumberGetValueLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Follows the same steps as the phone number branch, using slot 2 and bit 0x4 for the
            // verify code.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                updateLiveDataRegistration(2, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.getValue()
                    viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                }


                    // read ((viewModel.verifyCode.getValue()) != null) ? (viewModel.verifyCode.getValue().length())
                    viewModelVerifyCodeGetValueLength = ((viewModelVerifyCodeGetValue) != null) ? (viewModelVerifyCodeGetValue.length()) : (0
);
                    // read ((viewModel.verifyCode.getValue()) != null) ? (viewModel.verifyCode.getValue().length()) > 0
                    boolean viewModelVerifyCodeGetValueLengthGt0 = (viewModelVerifyCodeGetValueLength) > (0
);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelVerifyCodeGetValueLengthGt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ((viewModel.verifyCode.getValue()) != null) ? (viewModel.verifyCode.getValue().length()) > 0 ? View.VISIBLE : View.INVISIBLE
                    clearInputCodeBtnAndroidVisibilityViewModelVerifyCodeGetValueLengthGt0ViewVISIBLEViewINVISIBLE = ((viewModelVerifyCodeGetValueLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The strings were resolved above from each view's own resources, and are applied only
            // when isMobileLogin or a full rebind changed them.
            this.bindLoginBtn.setText(bindLoginBtnAndroidStringAccountTitleLoginBindLoginBtnAndroidStringButtonBind);
            this.tvMobileDescription.setText(tvMobileDescriptionAndroidStringLoginByPhoneTvMobileDescriptionAndroidStringLoginBindPhone);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Click listeners and text watchers depend on no data, so they are attached only on a
            // full rebind, normally once after construction.
            this.clearInputCodeBtn.setOnClickListener(mCallback10);
            this.clearInputMobileBtn.setOnClickListener(mCallback9);
            // After each edit the watcher calls the inverse listener, which writes the text into
            // viewModel.phoneNumber. That change returns here through
            // TextViewBindingAdapter.setText, which skips unchanged text, so an edit neither loops
            // nor resets the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.clearInputCodeBtn.setVisibility(clearInputCodeBtnAndroidVisibilityViewModelVerifyCodeGetValueLengthGt0ViewVISIBLEViewINVISIBLE);
            // The code field and its clear button update together under the same mask, so the
            // button's visibility always matches the text just written.
            TextViewBindingAdapter.setText(this.smsCodeEditText, viewModelVerifyCodeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.clearInputMobileBtn.setVisibility(clearInputMobileBtnAndroidVisibilityViewModelPhoneNumberGetValueLengthGt0ViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.mobileEditText, viewModelPhoneNumberGetValue);
        }
        // The included title binding's own pending bindings run after this layout's bindings.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Source 1 clears the phone number and source 2 clears the verify code. With no view model
        // set, a click does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel.clearPhoneNumber()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearPhoneNumber();
                }
                break;
            }
            case 2: {
                // viewModel.clearVerifyCode()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearVerifyCode();
                }
                break;
            }
        }
    }
    // Listeners
    private InverseBindingListener mobileEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber: writes the edit text's content back into the view model
            // new value taken from android:text
            java.lang.String mobileEditTextandroidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText);
            // value reference (viewModel.phoneNumber)
            MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;


            // With no view model, or a null phoneNumber LiveData, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumber = viewModel.getPhoneNumber();
                if (viewModelPhoneNumber != null) {
                    // viewModel.phoneNumber.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText))
                    viewModelPhoneNumber.setValue(((java.lang.String) mobileEditTextandroidTextGetValue));
                }


            }
        }
    };
    private InverseBindingListener smsCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode: writes the edit text's content back into the view model
            // new value taken from android:text
            java.lang.String smsCodeEditTextandroidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEditText);
            // value reference (viewModel.verifyCode)
            MutableLiveData<java.lang.String> viewModelVerifyCode = null;
            com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;


            // With no view model, or a null verifyCode LiveData, the typed code is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    // viewModel.verifyCode.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEditText))
                    viewModelVerifyCode.setValue(((java.lang.String) smsCodeEditTextandroidTextGetValue));
                }


            }
        }
    };
    // dirty flag: 0x1 titleLayout, 0x2 viewModel.phoneNumber, 0x4 viewModel.verifyCode,
    // 0x8 isMobileLogin, 0x10 viewModel, 0x20 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
