/*
 * Implements the account tab item binding by copying the view model's user LiveData into the
 * views. The avatar is loaded as a circular image, the title shows the screen name or a default
 * string, and the root's content description shows the screen name. Setting vm, or a change to the
 * observed user, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the model and writes the views. When the user is absent
 * or not logged in, the avatar and description get null and the title gets the default name.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.BR;
import com.bytedance.auto.lite20.personal.R;

public class PersonalFuncTabItemAccountBindingImpl extends PersonalFuncTabItemAccountBinding {

    /**
     * mapBindings uses this map to put the view with id iv_indicator into slot 3 of the bindings
     * array. Slots 0 to 2 hold the root, the icon and the title, as the constructor's casts show.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_indicator, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PersonalFuncTabItemAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonalFuncTabItemAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered at
        // index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x4, which lies inside the 0x7 mask, so the next
                // pass recomputes everything.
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
            setVm((com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets the vm bit under the lock because executeBindings reads and clears mDirtyFlags
            // under the same monitor.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUser((com.bytedance.auto.lite.base.mvvm.SingleLiveEvent<com.bytedance.auto.lite.account.data.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUser(com.bytedance.auto.lite.base.mvvm.SingleLiveEvent<com.bytedance.auto.lite.account.data.UserInfo> VmUser, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. LiveData value changes arrive this
        // way, and returning true tells the binding to schedule a rebind.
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
            // Snapshotting and zeroing the shared flags under the lock means a change that arrives
            // during this pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.UserInfo> vmUser = null;
        com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel vm = mVm;
        com.bytedance.auto.lite.account.data.UserInfo vmUserGetValue = null;
        boolean vmUserIsLogin = false;
        java.lang.String vmUserAvatarImage = null;
        java.lang.String vmUserScreenName = null;
        java.lang.String vmUserIsLoginVmUserScreenNameDefaultName = null;
        java.lang.String vmUserIsLoginVmUserScreenNameNull = null;
        java.lang.String vmUserIsLoginVmUserAvatarImageNull = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.user
                    vmUser = vm.getUser();
                }
            // Registers on every pass, so replacing vm with one whose user is a different LiveData
            // moves observation to the new one. A null vmUser drops the registration.
            updateLiveDataRegistration(0, vmUser);


            if (vmUser != null) {
                // read vm.user.getValue()
                vmUserGetValue = vmUser.getValue();
            }


            if (vmUserGetValue != null) {
                // read vm.user.getValue().isLogin()
                vmUserIsLogin = vmUserGetValue.isLogin();
            }
            // Branch bits go into the local copy only: 0x10, 0x40 and 0x100 when logged in, and
            // 0x8, 0x20 and 0x80 otherwise. For a logged-in user after setVm, dirtyFlags goes from
            // 0x2 to 0x152, which enables both reads below.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserIsLogin) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x100L) != 0) {

                if (vmUserGetValue != null) {
                    // read vm.user.getValue().getAvatarImage()
                    vmUserAvatarImage = vmUserGetValue.getAvatarImage();
                }
        }
        // 0x50 combines 0x10 and 0x40, and both are set only when logged in. The screen name is
        // read once and used for both the title and the description.
        if ((dirtyFlags & 0x50L) != 0) {

                if (vmUserGetValue != null) {
                    // read vm.user.getValue().getScreenName()
                    vmUserScreenName = vmUserGetValue.getScreenName();
                }
        }

        // When not logged in, the title falls back to the personal_account_default_name string,
        // while the description and avatar URL become null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read vm.user.getValue().isLogin() ? vm.user.getValue().getScreenName() : tvTitle.getResources().getString(R.string.personal_account_default_name)
                vmUserIsLoginVmUserScreenNameDefaultName = ((vmUserIsLogin) ? (vmUserScreenName) : (tvTitle.getResources().getString(R.string.personal_account_default_name)));
                // read vm.user.getValue().isLogin() ? vm.user.getValue().getScreenName() : null
                vmUserIsLoginVmUserScreenNameNull = ((vmUserIsLogin) ? (vmUserScreenName) : (null));
                // read vm.user.getValue().isLogin() ? vm.user.getValue().getAvatarImage() : null
                vmUserIsLoginVmUserAvatarImageNull = ((vmUserIsLogin) ? (vmUserAvatarImage) : (null));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.bytedance.auto.lite20.personal.utils.ImageViewAttrAdapterKt.loadCircleImageUrl(this.ivIcon, vmUserIsLoginVmUserAvatarImageNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmUserIsLoginVmUserScreenNameDefaultName);
            if (getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(vmUserIsLoginVmUserScreenNameNull);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.user
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): title when not logged in
        flag 4 (0x10L): title when logged in
        flag 5 (0x20L): content description when not logged in
        flag 6 (0x40L): content description when logged in
        flag 7 (0x80L): avatar when not logged in
        flag 8 (0x100L): avatar when logged in
    flag mapping end*/
}
