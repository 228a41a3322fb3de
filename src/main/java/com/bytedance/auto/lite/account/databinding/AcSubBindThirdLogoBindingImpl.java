/*
 * Binds a layout whose image shows a logo taken from the view model's account-type LiveData.
 * Setting the view model, or a change in that LiveData, raises bits in a dirty mask.
 * executeBindings then reads and clears the mask, re-observes the current LiveData and passes the
 * logo resource to a shared image adapter. The views that only have ids are found through the
 * static id table.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;
import com.bytedance.auto.lite.base.ui.BindingAdapterKt;

public class AcSubBindThirdLogoBindingImpl extends AcSubBindThirdLogoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the bound-view array. Slot 0 is the root, slot 1 is the
        // bound image, and slots 2 to 5 are plain id lookups.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.huoshan_image, 2);
        sViewsWithIds.put(R.id.connect_line_left, 3);
        sViewsWithIds.put(R.id.connect_icon, 4);
        sViewsWithIds.put(R.id.connect_line_right, 5);
    }

    // data binding
    private long mDirtyFlags = -1L;

    public AcSubBindThirdLogoBindingImpl(@Nullable DataBindingComponent B, @NonNull View view) {
        // mapBindings collects 6 views: the root, the bound image and the four ids in
        // sViewsWithIds.
        this(B, view, mapBindings(B, view, 6, sIncludes, sViewsWithIds));
    }

    private AcSubBindThirdLogoBindingImpl(DataBindingComponent B, View view, Object[] boundView) {
        // The 1 is the number of observed local fields; field 0 is the accountType LiveData. Slots
        // 4, 3, 5, 2 and 1 are passed in the order the base constructor takes its image views.
        super(B, view, 1, (android.widget.ImageView) boundView[4], (android.widget.ImageView) boundView[3], (android.widget.ImageView) boundView[5], (android.widget.ImageView) boundView[2], (android.widget.ImageView) boundView[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) boundView[0];
        // Clears the layout tags that mapBindings used to locate the root and the bound image.
        this.mboundView0.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. executeBindings tests 0x7, so the LiveData bit 0x1, the
            // view-model bit 0x2 and this bit all lead to the same work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows
        // nothing was stored.
        if (BR.viewModel == variableId) {
            setViewModel((BindViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 records that the view model object itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other field reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccountType((androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountType(androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> ViewModelAccountType, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (BR._all) sets bit 0x1; other property ids are ignored.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes that arrive during binding
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int logo = 0;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.AccountType> viewModelAccountType = null;
        com.bytedance.auto.lite.account.ui.vm.BindViewModel viewModel = mViewModel;
        com.bytedance.auto.lite.account.data.AccountType viewModelAccountTypeGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.accountType
                    viewModelAccountType = viewModel.getAccountType();
                }
                // Re-registers field 0 on the current LiveData. When the view model or its
                // accountType is null, this drops the old observer, so onFieldChange always
                // follows the live instance.
                updateLiveDataRegistration(0, viewModelAccountType);


                if (viewModelAccountType != null) {
                    // read viewModel.accountType.getValue()
                    viewModelAccountTypeGetValue = viewModelAccountType.getValue();
                }

                // With a null view model, LiveData or value, logo stays 0, and that 0 is still
                // handed to the adapter below.
                if (viewModelAccountTypeGetValue != null) {
                    // read viewModel.accountType.getValue().getLogo()
                    logo = viewModelAccountTypeGetValue.getLogo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapterKt.imageBitmap(this.thirdImage, logo);
        }
    }

}
