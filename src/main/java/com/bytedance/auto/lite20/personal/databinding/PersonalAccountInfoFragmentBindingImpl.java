/*
 * Implements the account info binding for the data binding library. The constructor collects 13
 * views into slots 0–12 and marks everything dirty. setVm and the two LiveData observers each set
 * their own bit in mDirtyFlags and request a rebind. executeBindings snapshots the bits and
 * recomputes only the affected group: friend counts (bits 0x1|0x4|0x8, mask 0xd) feed the fans and
 * following counts, and the user (0x2|0x4|0x8, mask 0xe) drives login-dependent text, colours,
 * avatar and visibility. The dirty flags are the state shared by every method, and they are read
 * and written under the instance lock.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.BR;
import com.bytedance.auto.lite20.personal.R;

public class PersonalAccountInfoFragmentBindingImpl extends PersonalAccountInfoFragmentBinding  {

    /**
     * No layouts are included, so there is nothing to map beyond this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions go to slots 8–12; slots 0–7 hold the root and
     * the bound views, found through the tags the library puts on them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.following_btn, 8);
        sViewsWithIds.put(R.id.tv_following, 9);
        sViewsWithIds.put(R.id.fans_btn, 10);
        sViewsWithIds.put(R.id.tv_fans, 11);
        sViewsWithIds.put(R.id.comments_barrier, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This Group in slot 6 shows or hides its member views together; executeBindings makes it
     * visible only when the user is logged in.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;

    public PersonalAccountInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, matching indices 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PersonalAccountInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for vm.getFriendCount() and slot 1 for vm.getUser(), matching the
        // ids used in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags served only to locate views during mapBindings, so they are cleared to
        // leave the views untagged.
        this.btAction.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvFollowingCount.setTag(null);
        this.tvName.setTag(null);
        this.tvUnloginComment.setTag(null);
        // Stores this binding on the root so it can be looked up later from the view.
        setRootTag(root);
        // Forces a first full evaluation so the views show the logged-out defaults even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "everything" bit; it falls inside both masks 0xd and 0xe, so both
                // groups are recomputed on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value that exists
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returning false tells the caller that the variable id is not one this layout declares;
        // only BR.vm is accepted.
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel Vm) {
        // 0x4 is included in both 0xd and 0xe, so a new view model refreshes both the counts and
        // the login views and re-registers both LiveData observers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of the binding's vm property; requestRebind
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateLiveDataRegistration; returning true makes
        // the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFriendCount((com.bytedance.auto.lite.base.mvvm.SingleLiveEvent) object, fieldId);
            case 1 :
                return onChangeVmUser((com.bytedance.auto.lite.base.mvvm.SingleLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFriendCount(com.bytedance.auto.lite.base.mvvm.SingleLiveEvent VmFriendCount, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored and returns false,
        // so no rebind happens.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUser(com.bytedance.auto.lite.base.mvvm.SingleLiveEvent VmUser, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while the views are being
            // evaluated sets fresh bits and triggers another pass, instead of being wiped by a
            // later reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUserIsLoginBtActionText = null;
        int vmUserIsLoginViewGONEViewVISIBLE = 0;
        int vmUserIsLoginViewVISIBLEViewGONE = 0;
        int vmUserIsLoginBtActionTextColor = 0;
        java.lang.String vmFriendCountFansCountText = null;
        java.lang.String vmFriendCountFollowerCountText = null;
        int vmFriendCountDyFollowerCount = 0;
        int vmFriendCountDyFansCount = 0;
        int vmFriendCountTtFansCount = 0;
        int vmFriendCountTtFollowerCount = 0;
        int vmFriendCountTvFollowerCount = 0;
        int vmFriendCountTvFansCount = 0;
        com.bytedance.auto.lite.dataentity.ugc.FriendCount vmFriendCount = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.dataentity.ugc.FriendCount> vmFriendCountLiveData = null;
        com.bytedance.auto.lite.account.data.UserInfo vmUser = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.account.data.UserInfo> vmUserLiveData = null;
        com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel vm = mVm;
        boolean vmUserIsLogin = false;
        java.lang.String vmUserAvatarImage = null;
        java.lang.String vmUserScreenName = null;
        java.lang.String vmUserIsLoginVmUserAvatarImageJavaLangObjectNull = null;
        java.lang.String vmUserIsLoginVmUserScreenNameTvNameDefaultName = null;

        // 0xf is the union of all four source bits; if none is set, only derived bits could
        // matter, and none of those are set yet.
        if ((dirtyFlags & 0xfL) != 0) {



            // 0xd = friendCount 0x1 | vm 0x4 | all 0x8, so a user-only change (0x2) skips the
            // count work.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read Vm.friendCount
                        vmFriendCountLiveData = vm.getFriendCount();
                    }
                // Registering even a null LiveData drops any observer on a previous view model's
                // LiveData in slot 0.
                updateLiveDataRegistration(0, vmFriendCountLiveData);


                if (vmFriendCountLiveData != null) {
                    // read Vm.friendCount.getValue()
                    vmFriendCount = vmFriendCountLiveData.getValue();
                }


                    // read Vm.friendCount.getValue().dyFollowerCount
                if (vmFriendCount != null) {
                    // With a null FriendCount all four counts stay 0 and both texts become
                    // formatCount(0). For example, dy 3 plus tt 4 followers gives a following text
                    // of formatCount(7).
                    vmFriendCountDyFollowerCount = vmFriendCount.dyFollowerCount;

                    // read Vm.friendCount.getValue().dyFansCount
                    vmFriendCountDyFansCount = vmFriendCount.dyFansCount;

                    // read Vm.friendCount.getValue().ttFansCount
                    vmFriendCountTtFansCount = vmFriendCount.ttFansCount;

                    // read Vm.friendCount.getValue().ttFollowerCount
                    vmFriendCountTtFollowerCount = vmFriendCount.ttFollowerCount;
                }


                    // read Vm.friendCount.getValue().dyFollowerCount + Vm.friendCount.getValue().ttFollowerCount
                vmFriendCountTvFollowerCount = vmFriendCountDyFollowerCount + vmFriendCountTtFollowerCount;

                    // read Vm.friendCount.getValue().dyFansCount + Vm.friendCount.getValue().ttFansCount
                vmFriendCountTvFansCount = vmFriendCountDyFansCount + vmFriendCountTtFansCount;


                    // read ViewUtils.formatCount(Context, Vm.friendCount.getValue().dyFollowerCount + Vm.friendCount.getValue().ttFollowerCount)
                vmFriendCountFollowerCountText = com.bytedance.auto.lite.base.util.ViewUtils.formatCount(getRoot().getContext(), vmFriendCountTvFollowerCount);

                    // read ViewUtils.formatCount(Context, Vm.friendCount.getValue().dyFansCount + Vm.friendCount.getValue().ttFansCount)
                vmFriendCountFansCountText = com.bytedance.auto.lite.base.util.ViewUtils.formatCount(getRoot().getContext(), vmFriendCountTvFansCount);
            }

            // 0xe = user 0x2 | vm 0x4 | all 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read Vm.user
                        vmUserLiveData = vm.getUser();
                    }
                // Slot 1 links later user updates to onChangeVmUser.
                updateLiveDataRegistration(1, vmUserLiveData);


                if (vmUserLiveData != null) {
                    // read Vm.user.getValue()
                    vmUser = vmUserLiveData.getValue();
                }


                // A null view model, LiveData or user leaves vmUserIsLogin false, so the screen
                // falls back to the logged-out state.
                if (vmUser != null) {
                    // read Vm.user.getValue().isLogin()
                    vmUserIsLogin = vmUser.isLogin();
                }
                // These pairs of bits are added only to the local copy; each login state sets one
                // bit from each pair, and only 0x80 and 0x200, both in the logged-in branch, are
                // read below.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmUserIsLogin) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (Vm.user.getValue().isLogin()) ? (btAction.getResources().getString(R.string.personal_account_logout)) : (btAction.getResources().getString(R.string.personal_account_login))
                vmUserIsLoginBtActionText = btAction.getResources().getString((vmUserIsLogin) ? (R.string.personal_account_logout) : (R.string.personal_account_login));
                    // read (Vm.user.getValue().isLogin()) ? (View.VISIBLE) : (View.GONE)
                vmUserIsLoginViewVISIBLEViewGONE = ((vmUserIsLogin) ? (View.VISIBLE) : (View.GONE));
                    // read (Vm.user.getValue().isLogin()) ? (View.GONE) : (View.VISIBLE)
                vmUserIsLoginViewGONEViewVISIBLE = ((vmUserIsLogin) ? (View.GONE) : (View.VISIBLE));
                    // read (Vm.user.getValue().isLogin()) ? (R.color.personal_positive_text_color) : (R.color.personal_negative_text_color)
                vmUserIsLoginBtActionTextColor = ((vmUserIsLogin) ? (getColorFromResource(btAction, R.color.personal_positive_text_color)) : (getColorFromResource(btAction, R.color.personal_negative_text_color)));
            }
        }
        // 0x80 is set only when logged in, so the avatar getter is never called for a logged-out
        // user.
        if ((dirtyFlags & 0x80L) != 0) {

                if (vmUser != null) {
                    // read Vm.user.getValue().getAvatarImage()
                    vmUserAvatarImage = vmUser.getAvatarImage();
                }
        }
        // 0x200 is likewise set only when logged in, so the screen name is read only in that
        // state.
        if ((dirtyFlags & 0x200L) != 0) {

                if (vmUser != null) {
                    // read Vm.user.getValue().getScreenName()
                    vmUserScreenName = vmUser.getScreenName();
                }
        }
        // When logged out the avatar becomes null and the name is personal_account_default_name;
        // when logged in the user's avatar image and screen name are used as they are.
        if ((dirtyFlags & 0xeL) != 0) {

                // read Vm.user.getValue().isLogin() ? Vm.user.getValue().getAvatarImage() : null
                vmUserIsLoginVmUserAvatarImageJavaLangObjectNull = ((vmUserIsLogin) ? (vmUserAvatarImage) : (null));
                // read (Vm.user.getValue().isLogin()) ? (Vm.user.getValue().getScreenName()) : (tvName.getResources().getString(R.string.personal_account_default_name))
                vmUserIsLoginVmUserScreenNameTvNameDefaultName = ((vmUserIsLogin) ? (vmUserScreenName) : (tvName.getResources().getString(R.string.personal_account_default_name)));
        }
        // Logged in: the button reads "logout" in the positive colour and Group 6 is shown. Logged
        // out: the button reads "login" in the negative colour, and tvUnloginComment is shown
        // while Group 6 is hidden.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btAction, vmUserIsLoginBtActionText);
            this.btAction.setTextColor(vmUserIsLoginBtActionTextColor);
            com.bytedance.auto.lite20.personal.utils.ImageViewAttrAdapterKt.loadCircleImageUrl(this.ivAvatar, vmUserIsLoginVmUserAvatarImageJavaLangObjectNull);
            this.mboundView6.setVisibility(vmUserIsLoginViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserIsLoginVmUserScreenNameTvNameDefaultName);
            this.tvUnloginComment.setVisibility(vmUserIsLoginViewGONEViewVISIBLE);
        }
        // The count views are written only when the 0xd group was recomputed above, so a user-only
        // change leaves them untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, vmFriendCountFansCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowingCount, vmFriendCountFollowerCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
