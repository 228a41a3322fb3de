/*
 * Implements the login_activity binding with a dirty-flag bitmask that records pending changes
 * until executeBindings applies them. The constructor maps the three views, clears their tags and
 * marks everything dirty through invalidateAll. setIsBackIcon stores the value, sets its flag and
 * requests a rebind. executeBindings takes and clears the flags under the object lock, then gives
 * the back button the back or close selector drawable.
 */
package com.bytedance.auto.lite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.BR;
import com.bytedance.auto.lite.account.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the content frame is listed by ID, at index 2; of the three slots mapBindings
        // fills, index 0 is the root login layout and index 1 the back button, as the
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }

    public LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.backBtn.setTag(null);
        this.loginLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 marks a full rebind, and executeBindings
                // checks it together with 0x1 under the 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.isBackIcon is accepted, and any other ID returns false. The cast unboxes, so a
        // null or non-Boolean value throws.
        if (BR.isBackIcon == variableId) {
            setIsBackIcon((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBackIcon(boolean IsBackIcon) {
        this.mIsBackIcon = IsBackIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isBackIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsBackIcon = mIsBackIcon;
        android.graphics.drawable.Drawable backBtnDrawable = null;

        // Either flag triggers the update. After setIsBackIcon(true) the flags are 0x1, so
        // back_selector is loaded; with false, close_selector is loaded instead.
        if ((dirtyFlags & 0x3L) != 0) {



                if (IsBackIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

            backBtnDrawable = IsBackIcon ? androidx.appcompat.content.res.AppCompatResources.getDrawable(backBtn.getContext(), R.drawable.back_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(backBtn.getContext(), R.drawable.close_selector);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This call runs only under the same 0x3 condition, so the button is untouched when
            // nothing relevant changed.
            androidx.databinding.n.a.a(this.backBtn, backBtnDrawable);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isBackIcon
        flag 1 (0x2L): null
        flag 2 (0x4L): isBackIcon ? R.drawable.back_selector : R.drawable.close_selector
        flag 3 (0x8L): isBackIcon ? R.drawable.back_selector : R.drawable.close_selector
    flag mapping end*/
}
