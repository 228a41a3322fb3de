/*
 * Data-binding class for the QR login screen. The constructor maps the view tree into 14 slots,
 * passes the named views to the base class, clears the tags of the views it binds and calls
 * invalidateAll. Setting the view model, or a whole-object change of the QR LiveData, raises a
 * dirty bit and asks for a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the LiveData, pushes the QR string into the image and then binds the included title
 * layout.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.ui.BindingAdapterKt;

/**
 * Binds the QR login screen (ac_login) to a LoginViewModel: the QR image follows
 * viewModel.loginQrCode (Base64 picture, qr_code_default while there is none).
 */
public class AcLoginBindingImpl extends AcLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 3 are the views found by their binding tags, slot 4 is
        // the included ac_sub_title, and slots 5 to 13 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"ac_sub_title"},
            new int[] {4},
            new int[] {R.layout.ac_sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 5);
        sViewsWithIds.put(R.id.qr_image_cardView, 6);
        sViewsWithIds.put(R.id.guide_step_image_1, 7);
        sViewsWithIds.put(R.id.guide_step_arrow_1, 8);
        sViewsWithIds.put(R.id.guide_step_image_2, 9);
        sViewsWithIds.put(R.id.guide_step_arrow_2, 10);
        sViewsWithIds.put(R.id.guide_step_image_3, 11);
        sViewsWithIds.put(R.id.guide_step_text_1, 12);
        sViewsWithIds.put(R.id.user_agreement_text, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AcLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AcLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields that onFieldChange handles: 0 is the title
        // layout and 1 is the QR LiveData.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.bytedance.auto.lite.account.databinding.AcSubTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed for mapBindings to locate these views, and they are cleared
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.loginTitleText.setTag(null);
        this.qrImage.setTag(null);
        this.qrcodeCenterIcon.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by flag 3 alone,
                // which still falls inside the 0xe mask, so the QR image is rebound.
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
        // Pending work in the included title binding also counts as pending for this binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false, which tells the caller that the
        // variable was not taken.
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
            // Flag 2 lies inside the 0xe mask, so the next executeBindings reads the QR LiveData
            // from this new model and re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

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
            case 1 :
                return onChangeViewModelLoginQrCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite.account.databinding.AcSubTitleBinding TitleLayout, int fieldId) {
        // Only whole-object changes (BR._all) mark the binding dirty. Flag 0 lies outside the 0xe
        // mask, so a title change does not rebind the QR image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginQrCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelLoginQrCode, int fieldId) {
        // A change of the LiveData's value arrives here as BR._all. Flag 1 lies inside the 0xe
        // mask, so the image rebinds with the new string.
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
        // Reading and clearing the bits under one lock means a change flagged during the bind sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoginQrCode = null;
        java.lang.String viewModelLoginQrCodeGetValue = null;
        com.bytedance.auto.lite.account.ui.vm.LoginViewModel viewModel = mViewModel;

        // 0xe covers flags 1, 2 and 3: a new QR value, a new view model, or invalidateAll.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginQrCode
                    viewModelLoginQrCode = viewModel.getLoginQrCode();
                }
                // This is called even with a null LiveData, so observation moves off the old
                // model's LiveData when the model changes or is cleared.
                updateLiveDataRegistration(1, viewModelLoginQrCode);

                if (viewModelLoginQrCode != null) {
                    // read viewModel.loginQrCode.getValue()
                    viewModelLoginQrCodeGetValue = viewModelLoginQrCode.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model, no LiveData or no value yet, a null string is passed. The same
            // qr_code_default drawable is given for both drawable arguments.
            BindingAdapterKt.imageBitmap(this.qrImage, viewModelLoginQrCodeGetValue,
                    AppCompatResources.getDrawable(this.qrImage.getContext(), R.drawable.qr_code_default),
                    AppCompatResources.getDrawable(this.qrImage.getContext(), R.drawable.qr_code_default));
        }
        // The title layout's bindings run on every pass, whatever the flags.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.loginQrCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
