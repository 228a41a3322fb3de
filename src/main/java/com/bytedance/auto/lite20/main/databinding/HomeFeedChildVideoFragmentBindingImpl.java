/*
 * Concrete binding for the video page. It maps the root and the four id'd views into a five-slot
 * array and passes them to the base class. It has no variables and no expressions, so its
 * dirty-flag cycle only clears the flag set by invalidateAll.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

/**
 * Binding for the home feed video page; the surface and cover are driven from MainFeedChildVideoFragment.
 */
public class HomeFeedChildVideoFragmentBindingImpl extends HomeFeedChildVideoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Surface is slot 1, container 2, blurred cover 3, cover 4; the constructor reads these
        // exact slots, so numbers here and the casts below must agree.
        sViewsWithIds.put(R.id.home_sv, 1);
        sViewsWithIds.put(R.id.fl_cover_container, 2);
        sViewsWithIds.put(R.id.iv_home_feed_child_blur_above, 3);
        sViewsWithIds.put(R.id.feed_video_cover, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HomeFeedChildVideoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot (4) plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeFeedChildVideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order (cover, container, surface,
        // blur), not slot order, so bindings[4] comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leads to one binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in this layout depends on a variable.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false after the first pass.
        synchronized(this) {
            // nothing in this layout is bound to an expression
            mDirtyFlags = 0;
        }
    }
}
