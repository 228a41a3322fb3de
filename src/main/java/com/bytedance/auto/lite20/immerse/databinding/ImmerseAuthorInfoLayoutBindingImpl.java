/*
 * Binds the author-info layout: it fills the name text, the follow-status text and that text's
 * color from one AuthorInfo. A bitmask of dirty flags tracks what changed. setAuthInfo, called
 * directly or through setVariable with BR.authInfo, sets bit 0x1 and requests a rebind;
 * invalidateAll replaces the mask with 0x2. executeBindings snapshots and clears the mask under
 * the lock, then recomputes and writes every bound view when either bit is set. Bits 0x4 and 0x8
 * only record which color branch was taken.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

@SuppressWarnings("unchecked")
public class ImmerseAuthorInfoLayoutBindingImpl extends ImmerseAuthorInfoLayoutBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the avatar and divider ids to slots 3 and 4 of the bindings array; slots 0 to 2 hold
     * the root, the name and the follow-status views that the bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_author_avatar, 3);
        sViewsWithIds.put(R.id.immerse_author_divider, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImmerseAuthorInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 5-element array; the size must cover the highest
        // slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImmerseAuthorInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. The argument order maps slot 3 to the avatar, 4 to the
        // divider, 2 to follow status and 1 to name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on the bound views are cleared once they have been mapped into the array.
        this.immerseAuthorHasFollow.setTag(null);
        this.immerseAuthorName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Forces a first pass, so the views are filled even if authInfo is never set (it binds as
        // null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; executeBindings tests 0x3, so this alone triggers
                // a full rebind.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.authInfo is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.authInfo == variableId) {
            setAuthInfo((com.bytedance.auto.lite20.uishell.data.AuthorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthInfo(@Nullable com.bytedance.auto.lite20.uishell.data.AuthorInfo authInfo) {
        // The field is written first and the flag is then set under the lock, so a following
        // executeBindings reads the new value.
        this.mAuthInfo = authInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's authInfo property react before the rebind is requested.
        notifyPropertyChanged(BR.authInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Snapshotting and clearing the mask under the lock means a setAuthInfo that arrives
        // during binding sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authInfoName = null;
        int authInfoFollowStatus = 0;
        com.bytedance.auto.lite20.uishell.data.AuthorInfo authInfo = mAuthInfo;
        java.lang.String followStr = null;
        boolean hasFollow = false;
        int followTextColor = 0;

        // Runs when bit 0x1 or 0x2 is set. Example: followStatus 1 gives hasFollow true and color
        // base_white_90; followStatus 0 or less gives false and base_brand.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null authInfo the name stays null and the status stays 0, so the text
                // comes from getFollowStr(0) and the color is base_brand.
                if (authInfo != null) {
                    // read authInfo.followStatus
                    authInfoFollowStatus = authInfo.getFollowStatus();
                    // read authInfo.name
                    authInfoName = authInfo.getName();
                }
            // read authInfo.followStatus > 0
            hasFollow = (authInfoFollowStatus) > (0);
            // read UgcUtil.INSTANCE.getFollowStr(authInfo.followStatus)
            followStr = com.bytedance.auto.lite20.uishell.util.UgcUtil.INSTANCE.getFollowStr(authInfoFollowStatus);
            // Bits 0x8 and 0x4 are set on the local copy only and are not read again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasFollow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read authInfo.followStatus > 0 ? @color/base_white_90 : @color/base_brand
                followTextColor = hasFollow ? ViewDataBinding.getColorFromResource(immerseAuthorHasFollow, R.color.base_white_90) : ViewDataBinding.getColorFromResource(immerseAuthorHasFollow, R.color.base_brand);
        }
        // The same 0x3 test guards the writes, so the text, the color and the name are always
        // updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseAuthorHasFollow, followStr);
            this.immerseAuthorHasFollow.setTextColor(followTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseAuthorName, authInfoName);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the mask with 0x2
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authInfo
        flag 1 (0x2L): variable _all
        flag 2 (0x4L): authInfo.followStatus > 0 ? @color/base_white_90 : @color/base_brand == false
        flag 3 (0x8L): authInfo.followStatus > 0 ? @color/base_white_90 : @color/base_brand == true
    flag mapping end*/
}
