/*
 * Connects the QR-scan bind screen to a BindViewModel: the QR image follows the qrCode LiveData,
 * and the center icon and tips text follow the accountType LiveData. The same dirty-bit scheme is
 * used as elsewhere: 0x1 title, 0x2 qrCode, 0x4 accountType, 0x8 viewModel and 0x10 full
 * invalidate. executeBindings takes a snapshot of the bits, re-registers and re-reads only the
 * affected LiveData, updates the matching views and then executes the included title binding.
 * There are no click callbacks or two-way bindings.
 */
package com.bytedance.auto.lite.account.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.ui.BindingAdapterKt;

public class AcBindScanBindingImpl extends AcBindScanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots; the ac_sub_title include sits at slot 4, and only slots 1 to 3
        // (qrImage, qrcodeCenterIcon, scanTipsText) get bound values.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"ac_sub_title"},
            new int[] {4},
            new int[] {R.layout.ac_sub_title});
        // Slots 5 to 13 are views located by id, passed to the base class with no bound
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 5);
        sViewsWithIds.put(R.id.qr_image_cardView, 6);
        sViewsWithIds.put(R.id.scan_description, 7);
        sViewsWithIds.put(R.id.scan_path_text, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.bind_description_tips, 10);
        sViewsWithIds.put(R.id.bind_suggest_ic_1, 11);
        sViewsWithIds.put(R.id.suggest_text_1, 12);
        sViewsWithIds.put(R.id.bind_suggest_ic_2, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit starts set, until the constructor's invalidateAll reduces the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public AcBindScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AcBindScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 is the title include, 1 is qrCode and 2 is accountType,
        // matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags on the root and on each bound view once mapBindings has resolved
        // them.
        this.rootLayout.setTag(null);
        this.qrImage.setTag(null);
        this.qrcodeCenterIcon.setTag(null);
        this.scanTipsText.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of both the 0x1a and 0x1c masks, so a full invalidate redraws
                // the QR image, the icon and the tips text.
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the included title still has changes waiting to be bound.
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
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, leaving state unchanged.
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

    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.BindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so the next pass re-registers both LiveData observers on
            // the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by the index each source was registered under; the handlers react only
     * to BR._all and report true once they set their bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelQrCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAccountType((androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in no mask of executeBindings, so a title change only leads to a pass that ends
     * in executeBindingsOn(titleLayout).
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
    private boolean onChangeViewModelQrCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelQrCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
     * Flags are copied and zeroed under the lock before any reads, so changes during the pass are
     * kept for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int accountTypeLogo = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQrCode = null;
        com.bytedance.auto.lite.account.data.AccountType viewModelAccountTypeGetValue = null;
        java.lang.String viewModelQrCodeGetValue = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> viewModelAccountType = null;
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        java.lang.String scanTipsTextStringAccountBindScanTipsViewModelAccountTypeTitle = null;
        java.lang.String viewModelAccountTypeTitle = null;

        // 0x1a is qrCode (0x2), viewModel (0x8) and full invalidate (0x10). For example, a qrCode
        // emission sets 0x2; 0x2 & 0x1c is 0, so only the QR branch runs and the icon and text are
        // left alone.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.qrCode
                    viewModelQrCode = viewModel.getQrCode();
                }
            // Switches the field-1 observer to the current qrCode LiveData, or drops it when there
            // is none.
            updateLiveDataRegistration(1, viewModelQrCode);


            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelQrCode != null) {
                    // read viewModel.qrCode.getValue()
                    viewModelQrCodeGetValue = viewModelQrCode.getValue();
                }
            }
        }
        // 0x1c is accountType (0x4), viewModel (0x8) and full invalidate (0x10).
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {

                    // read viewModel.accountType
                    viewModelAccountType = viewModel.getAccountType();
                }
            updateLiveDataRegistration(2, viewModelAccountType);


            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelAccountType != null) {
                    // read viewModel.accountType.getValue()
                    viewModelAccountTypeGetValue = viewModelAccountType.getValue();
                }


                    // Without an account type, the logo stays 0 and the title stays null; both are
                    // still applied below.
                    if (viewModelAccountTypeGetValue != null) {
                        // read viewModel.getAccountType().getValue().getLogo()
                        accountTypeLogo = viewModelAccountTypeGetValue.getLogo();
                        // read viewModel.getAccountType().getValue().getTitle()
                        viewModelAccountTypeTitle = viewModelAccountTypeGetValue.getTitle();
                    }


                // read @string/account_bind_scan_tips
                scanTipsTextStringAccountBindScanTipsViewModelAccountTypeTitle = scanTipsText.getResources().getString(R.string.account_bind_scan_tips, viewModelAccountTypeTitle);
            }
        }
        // The QR string, which may be null, is handed to the imageBitmap adapter with
        // qr_code_default supplied for both drawable arguments.
        if ((dirtyFlags & 0x1aL) != 0) {
            Context context = this.qrImage.getContext();
            BindingAdapterKt.imageBitmap(this.qrImage, viewModelQrCodeGetValue,
                    AppCompatResources.getDrawable(context, R.drawable.qr_code_default),
                    AppCompatResources.getDrawable(this.qrImage.getContext(), R.drawable.qr_code_default));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Applies the logo resource id, or 0 when there is no account type, along with the
            // tips text formatted with the title.
            BindingAdapterKt.imageBitmap(this.qrcodeCenterIcon, accountTypeLogo);
            TextViewBindingAdapter.setText(this.scanTipsText, scanTipsTextStringAccountBindScanTipsViewModelAccountTypeTitle);
        }
        // The included title binding is executed last, after this binding's own views are set.
        executeBindingsOn(titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.qrCode
        flag 2 (0x4L): viewModel.accountType
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
