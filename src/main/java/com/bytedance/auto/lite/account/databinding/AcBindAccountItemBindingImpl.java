/*
 * Concrete binding that pushes an AccountType's logo and title into the item's image and text
 * views. Setting the account type marks flag 0x1 and requests a rebind, while invalidateAll marks
 * 0x4. executeBindings takes and clears the flags under the lock, then updates both views only if
 * 0x1 or 0x4 was among them. The view model is stored, but no binding here reads it.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;

public class AcBindAccountItemBindingImpl extends AcBindAccountItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the selection layout is registered by id, at index 3. Indexes 0 to 2 hold the root,
        // the logo and the name, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_selected_layout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AcBindAccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array, one slot per index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AcBindAccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.accountLogo.setTag(null);
        this.accountName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4. The first executeBindings then fills both
        // views even before any account type is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2, though no binding reacts to that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.accountType == variableId) {
            setAccountType((com.bytedance.auto.lite.account.data.AccountType) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.account.ui.vm.BindViewModel) variable);
        }
        else {
            // Ids this layout does not declare are left unapplied and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountType(@Nullable com.bytedance.auto.lite.account.data.AccountType AccountType) {
        this.mAccountType = AccountType;
        // The flag is set under the same lock that executeBindings uses to take and clear flags. A
        // set that races a rebind is either seen by that rebind or left for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.accountType);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bytedance.auto.lite.account.ui.vm.BindViewModel ViewModel) {
        // Only stores the value. No flag is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed to super), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int accountTypeLogo = 0;
        java.lang.String accountTypeTitle = null;
        com.bytedance.auto.lite.account.data.AccountType accountType = mAccountType;

        // 0x5 covers accountType (0x1) and full invalidation (0x4). Flags of 0x2 give 0x2 & 0x5 =
        // 0, so nothing is rebound; flags of 0x4 give 4, so both views refresh.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null account type the logo stays 0 and the title stays null, and those
                // values are still pushed to the views.
                if (accountType != null) {
                    // read accountType.logo
                    accountTypeLogo = accountType.getLogo();
                    // read accountType.title
                    accountTypeTitle = accountType.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.imageBitmap(this.accountLogo, accountTypeLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, accountTypeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
