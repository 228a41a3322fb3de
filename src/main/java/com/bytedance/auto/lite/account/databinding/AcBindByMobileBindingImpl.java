/*
 * Connects the bind-by-mobile screen to a BindViewModel through Android data binding, with one-way
 * text, a two-way checkbox and click callbacks. Bits in mDirtyFlags record which sources changed:
 * the two included layouts, the accountType and userAgreeChecked LiveData, the view model itself,
 * and a full-invalidate bit. executeBindings takes a snapshot of the bits, clears them, re-reads
 * only the values those bits cover and pushes them into the views. Checkbox toggles flow back into
 * userAgreeChecked through confirmCheckboxCheckedListener. Button clicks reach
 * _internalCallbackOnClick with source id 1 or 2, and the included title and third-logo bindings
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.generated.callback.OnClickListener;
import com.bytedance.auto.lite.base.ui.BindingAdapterKt;

/**
 * Implements OnClickListener.Listener so that both button listeners can route their clicks, tagged
 * by source id, into _internalCallbackOnClick.
 */
public class AcBindByMobileBindingImpl extends AcBindByMobileBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all; the root at slot 0 holds the ac_sub_title include in slot 5
        // and the ac_sub_bind_third_logo include in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title", "ac_sub_bind_third_logo"},
            new int[] {5, 6},
            new int[] {R.layout.ac_sub_title, R.layout.ac_sub_bind_third_logo});
        // Views found by id rather than by binding tag: card_background goes to slot 7 and
        // confirm_notice to slot 8, and neither gets a bound expression below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 7);
        sViewsWithIds.put(R.id.confirm_notice, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Inverse side of the checkbox binding, run when the user toggles it. It writes isChecked into
     * userAgreeChecked only when both the view model and its LiveData are non-null; otherwise the
     * toggle is not stored. Because that LiveData is registered as local field 3, the write sets
     * flag 0x8 and a rebind pushes the same value back into the checkbox.
     */
    private InverseBindingListener confirmCheckboxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAgreeChecked.getValue()
            //         is viewModel.userAgreeChecked.setValue(confirmCheckbox.isChecked())
            boolean viewModelUserAgreeCheckedGet = confirmCheckbox.isChecked();
            // viewModel
            com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
            // viewModel.userAgreeChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAgreeChecked != null
            boolean viewModelUserAgreeCheckedJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUserAgreeChecked = viewModel.getUserAgreeChecked();

                viewModelUserAgreeCheckedJavaLangObjectNull = (viewModelUserAgreeChecked) != (null);
                if (viewModelUserAgreeCheckedJavaLangObjectNull) {
                    viewModelUserAgreeChecked.setValue(((boolean) (viewModelUserAgreeCheckedGet)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20. Bit meanings
     * are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public AcBindByMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-element array using the include and
        // id tables above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AcBindByMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3 as dispatched in
        // onFieldChange. The array slots map to the base-class fields: 2 is confirmCheckbox, 3 is
        // phoneNumBtn, 4 is switchAccountBtn and 1 is titleSelectTips.
        super(bindingComponent, root, 4
            , (com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBinding) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Marks the included binding as contained in this one; titleLayout is linked in the same
        // way below.
        setContainedBinding(this.bindThirdLayout);
        // Clears the tags that mapBindings used to locate the bound views, now that the views are
        // held in fields.
        this.confirmCheckbox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumBtn.setTag(null);
        this.switchAccountBtn.setTag(null);
        setContainedBinding(this.titleLayout);
        this.titleSelectTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Ensures the first executeBindings pass binds every view and installs the listeners.
        invalidateAll();
    }

    /**
     * Sets only 0x20, yet every mask that executeBindings tests (0x34, 0x38 and 0x20) includes
     * that bit, so a full pass follows. The included bindings are invalidated as well, because
     * their own flags are separate from this one's.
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
     * Reports pending work when this binding has any dirty bit or either included binding still
     * has unbound changes.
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
     * Only BR.viewModel is accepted; any other id returns false with nothing changed. A value of
     * the wrong type fails the cast with ClassCastException.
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
     * Bit 0x10 is in both the 0x34 and 0x38 masks, so the next pass moves both LiveData observers
     * to the new view model's LiveData, or drops them when it is null.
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
     * Passes the owner on to both included bindings as well, so their LiveData observers also
     * follow that lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        bindThirdLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index a source was registered under: 2 for accountType and 3 for
     * userAgreeChecked, as used in updateLiveDataRegistration below. Returning true means a bit
     * was set and a rebind should follow; any unknown id returns false.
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
    /**
     * Reacts only to BR._all. Bit 0x1 appears in none of executeBindings' masks, so it only causes
     * a pass that ends by running executeBindingsOn(titleLayout).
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
     * Called when the observed accountType LiveData emits. Bit 0x4 falls within the 0x34 mask, so
     * only the title tips text is recomputed.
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
     * Bit 0x8 falls within the 0x38 mask, so a new value updates only the checkbox state.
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
     * Copies the flags and resets them under the lock, so changes that arrive while binding set
     * fresh bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserAgreeChecked = null;
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        java.lang.String titleSelectTipsStringAccountBindThirdAccountViewModelAccountTypeTitle = null;
        java.lang.String viewModelAccountTypeTitle = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> viewModelAccountType = null;
        com.bytedance.auto.lite.account.data.AccountType viewModelAccountTypeGetValue = null;
        java.lang.Boolean viewModelUserAgreeCheckedGetValue = null;
        boolean viewModelUserAgreeCheckedGet = false;

        // 0x34 is accountType (0x4), viewModel (0x10) and full invalidate (0x20). For example, a
        // userAgreeChecked change alone sets 0x8, and 0x8 & 0x34 is 0, so this branch is skipped.
        if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.accountType
                    viewModelAccountType = viewModel.getAccountType();
                }
            // Moves the field-2 observer onto the current accountType LiveData; a null value
            // removes the observer.
            updateLiveDataRegistration(2, viewModelAccountType);


            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelAccountType != null) {
                    // read viewModel.accountType.getValue()
                    viewModelAccountTypeGetValue = viewModelAccountType.getValue();
                }


                    // With no account type or no value yet, the title stays null and null is
                    // passed as the format argument below.
                    if (viewModelAccountTypeGetValue != null) {
                        // read viewModel.getAccountType().getValue().getTitle()
                        viewModelAccountTypeTitle = viewModelAccountTypeGetValue.getTitle();
                    }


                // read @string/account_bind_third_account
                titleSelectTipsStringAccountBindThirdAccountViewModelAccountTypeTitle = titleSelectTips.getResources().getString(R.string.account_bind_third_account, viewModelAccountTypeTitle);
            }
        }
        // 0x38 is userAgreeChecked (0x8), viewModel (0x10) and full invalidate (0x20).
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {

                    // read viewModel.userAgreeChecked
                    viewModelUserAgreeChecked = viewModel.getUserAgreeChecked();
                }
            updateLiveDataRegistration(3, viewModelUserAgreeChecked);


            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelUserAgreeChecked != null) {
                    // read viewModel.userAgreeChecked.getValue()
                    viewModelUserAgreeCheckedGetValue = viewModelUserAgreeChecked.getValue();
                }


                // unbox viewModel.userAgreeChecked.getValue(), null becomes false
                viewModelUserAgreeCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserAgreeCheckedGetValue);
            }
        }
        // The checkbox state is set from the unboxed value, so it shows unchecked whenever the
        // LiveData is missing or holds null.
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.confirmCheckbox, viewModelUserAgreeCheckedGet);
        }
        // Listeners are installed only on a full invalidate; the click and inverse handlers read
        // mViewModel when they fire, so a view model swap needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.confirmCheckbox, null, confirmCheckboxCheckedListener);
            BindingAdapterKt.clickDebounce(this.phoneNumBtn, mCallback2, 0L);
            this.switchAccountBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.titleSelectTips, titleSelectTipsStringAccountBindThirdAccountViewModelAccountTypeTitle);
        }
        // Own views are bound first, and then each included binding runs its pending work.
        executeBindingsOn(titleLayout);
        executeBindingsOn(bindThirdLayout);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes either click do nothing, and any other source id is ignored. Id
        // 1 (phoneNumBtn) starts binding by mobile, and id 2 (switchAccountBtn) switches the bind
        // state to SCAN_BIND.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.bindAccountByMobile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setBindState(com.bytedance.auto.lite.account.data.StateAction.SCAN_BIND);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): bindThirdLayout
        flag 2 (0x4L): viewModel.accountType
        flag 3 (0x8L): viewModel.userAgreeChecked
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
