/*
 * Binds the bind-system screen to a BindViewModel. The description text is formatted from the
 * current account type's title, the consent checkbox is two-way bound to the model's
 * userAgreeChecked LiveData, and the confirm button calls bindCarAccount. The two includes and the
 * two LiveData values are observed as local fields 0 to 3, and each change sets a bit in
 * mDirtyFlags under the object lock. executeBindings takes and clears those bits and uses masks to
 * redo only the views a change touches.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.generated.callback.OnClickListener;

/**
 * Implements the click listener interface, so the confirm button's callback comes back into
 * _internalCallbackOnClick.
 */
public class AcBindSystemBindingImpl extends AcBindSystemBinding implements com.bytedance.auto.lite.account.generated.callback.OnClickListener.Listener {

    /**
     * Two includes sit on the root: ac_sub_title goes to slot 4 and ac_sub_bind_third_logo to slot
     * 5 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the description, 2 the checkbox, 3 the confirm button, 4
        // and 5 the includes, and 6 to 8 the views looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title", "ac_sub_bind_third_logo"},
            new int[] {4, 5},
            new int[] {R.layout.ac_sub_title, R.layout.ac_sub_bind_third_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 6);
        sViewsWithIds.put(R.id.title_bind_car, 7);
        sViewsWithIds.put(R.id.confirm_notice, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies isChecked into
        // userAgreeChecked; when the view model or that LiveData is null, nothing is written and
        // the new state lives only on screen.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAgreeChecked.getValue()
            //         is viewModel.userAgreeChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean userAgreeChecked = confirmCheckbox.isChecked();
            // viewModel
            com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
            // viewModel.userAgreeChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeCheckedGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAgreeChecked != null
            boolean viewModelUserAgreeCheckedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserAgreeCheckedGetValue = viewModel.getUserAgreeChecked();

                viewModelUserAgreeCheckedJavaLangObjectNull = (viewModelUserAgreeCheckedGetValue) != (null);
                if (viewModelUserAgreeCheckedJavaLangObjectNull) {




                    // While this binding observes that LiveData through slot 3, the new value
                    // comes back as bit 0x8, and the next pass writes the same state to the
                    // checkbox.
                    viewModelUserAgreeCheckedGetValue.setValue(((boolean) userAgreeChecked));
                }
            }
        }
    };

    public AcBindSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AcBindSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 is the title include, 1 the third-logo include, 2
        // viewModel.accountType and 3 viewModel.userAgreeChecked. These ids must match the switch
        // in onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[4]
            );
        this.bindConfirmOk.setTag(null);
        this.bindDescription.setTag(null);
        // The includes are registered as children, so their whole-object changes come back as
        // local fields 0 and 1.
        setContainedBinding(this.bindThirdLayout);
        this.confirmCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x20, the full-rebind bit, which every mask in executeBindings
     * contains; the first pass therefore builds the text, the checked state and both listeners,
     * and both includes are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        bindThirdLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set or if either include still has work.
     */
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
        if (bindThirdLayout.hasPendingBindings()) {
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
     * Bit 0x10 falls inside both masks, 0x34 and 0x38, so a new model makes the next pass re-read
     * both of its LiveData fields and move the observers onto them.
     */
    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.BindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner to both includes, so all three bindings use the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        bindThirdLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change on observed field 0 to 3 to its handler; any other id marks nothing and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                return onChangeBindThirdLayout((com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAccountType((androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType>) object, fieldId);
            case 3 :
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
    private boolean onChangeBindThirdLayout(com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding BindThirdLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all counts: it sets bit 0x4, which matches mask 0x34 but not 0x38, so only the
     * description is redone.
     */
    private boolean onChangeViewModelAccountType(androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> ViewModelAccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all counts: it sets bit 0x8, which matches mask 0x38 but not 0x34, so only the
     * checked state is redone.
     */
    private boolean onChangeViewModelUserAgreeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserAgreeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is ignored because the confirm button's callback, built with id 1, is the only one;
     * a click with no view model does nothing.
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




            viewModel.bindCarAccount();
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so changes made during the pass are kept for the
     * next one. The locals start as null or false, which are the values used when the model or a
     * LiveData is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountTypeTitle = null;
        java.lang.String bindDescriptionAndroidStringAccountBindCarDescription = null;
        boolean viewModelUserAgreeCheckedAndroidDatabindingViewDataBindingSafeUnboxViewModelUserAgreeCheckedGetValue = false;
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeChecked = null;
        java.lang.Boolean viewModelUserAgreeCheckedGetValue = null;
        com.bytedance.auto.lite.account.data.AccountType viewModelAccountTypeGetValue = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> viewModelAccountType = null;

        // 0x3c joins bits 0x4, 0x8, 0x10 and 0x20, which are the ones that involve the view model;
        // the include bits 0x1 and 0x2 on their own skip straight to the child bindings.
        if ((dirtyFlags & 0x3cL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // Example: flags of 0x4 (account type changed) match 0x34 but not 0x38, so the
            // description string is rebuilt and the checkbox value is not read.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.getAccountType()
                        viewModelAccountType = viewModel.getAccountType();
                    }
                    // Runs even when the model is null, so slot 2 is pointed at the current
                    // LiveData, or at null when there is none.
                    updateLiveDataRegistration(2, viewModelAccountType);


                    if (viewModelAccountType != null) {
                        // read viewModel.accountType.getValue()
                        viewModelAccountTypeGetValue = viewModelAccountType.getValue();
                    }


                    // With no account type value, the title stays null and is passed to getString
                    // as a null format argument.
                    if (viewModelAccountTypeGetValue != null) {
                        // read viewModel.accountType.getValue().getTitle()
                        viewModelAccountTypeTitle = viewModelAccountTypeGetValue.getTitle();
                    }

                // read BindDescription.getResources().getString(R.string.account_bind_car_description, viewModel.accountType.getValue().getTitle())
                bindDescriptionAndroidStringAccountBindCarDescription = bindDescription.getResources().getString(R.string.account_bind_car_description, viewModelAccountTypeTitle);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.getUserAgreeChecked()
                        viewModelUserAgreeChecked = viewModel.getUserAgreeChecked();
                    }
                    // Like slot 2, slot 3 is pointed at the current userAgreeChecked, or at null.
                    updateLiveDataRegistration(3, viewModelUserAgreeChecked);


                    // A missing LiveData or an unset value leaves the Boolean null, and safeUnbox
                    // turns that into false, so the box shows as unchecked.
                    if (viewModelUserAgreeChecked != null) {
                        // read viewModel.userAgreeChecked.getValue()
                        viewModelUserAgreeCheckedGetValue = viewModelUserAgreeChecked.getValue();
                    }

                // read safeUnbox(viewModel.userAgreeChecked.getValue())
                viewModelUserAgreeCheckedAndroidDatabindingViewDataBindingSafeUnboxViewModelUserAgreeCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserAgreeCheckedGetValue);
            }
        }
        // Listeners are installed only on a full rebind; the click handler reads mViewModel when
        // clicked, so a later model swap needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.bindConfirmOk, this.mCallback6, 0L);
            // The null argument adds no extra check-change callback; only the inverse listener
            // carries user toggles back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.confirmCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, confirmCheckboxandroidCheckedAttrChanged);
        }
        // Uses the same mask as the block that built the string, so the text is written only when
        // that string was recomputed.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindDescription, bindDescriptionAndroidStringAccountBindCarDescription);
        }
        // Uses the same mask as the block that read userAgreeChecked, so the stored value is
        // pushed only after it was re-read.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.confirmCheckbox, viewModelUserAgreeCheckedAndroidDatabindingViewDataBindingSafeUnboxViewModelUserAgreeCheckedGetValue);
        }
        // The includes run their pending work after this binding's own views have been set.
        executeBindingsOn(titleLayout);
        executeBindingsOn(bindThirdLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): bindThirdLayout
        flag 2 (0x4L): viewModel.accountType
        flag 3 (0x8L): viewModel.userAgreeChecked
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
