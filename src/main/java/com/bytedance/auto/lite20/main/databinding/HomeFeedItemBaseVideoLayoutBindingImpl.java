/*
 * Maps the inflated views into four slots and tracks changed inputs with three dirty bits. On a
 * full pass it attaches one click listener to the root, and that listener forwards taps to the
 * player view model. The included child binding is nested: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all pass through to it. A tap travels from the root's
 * listener to _internalCallbackOnClick, which reads mVmPlayer at that moment.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;

/**
 * Binding for one video page of the home feed. The page content comes from the included
 * home_feed_child_video_fragment; a tap on the page toggles play/pause through vmPlayer.
 */
public class HomeFeedItemBaseVideoLayoutBindingImpl extends HomeFeedItemBaseVideoLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 is the included child binding, and 2 and 3 are
        // the id-mapped image views. The include hangs off the view in slot 0 and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"home_feed_child_video_fragment"},
            new int[] {1},
            new int[] {R.layout.home_feed_child_video_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_feed_item_bg, 2);
        sViewsWithIds.put(R.id.home_play_state_icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * -1 leaves every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeFeedItemBaseVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeFeedItemBaseVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed field, local id 0. That field is the child binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.bytedance.auto.lite20.main.databinding.HomeFeedChildVideoFragmentBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        setContainedBinding(this.homeContentIndeed);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and the only bit executeBindings tests, so only this
                // bit reattaches the click listener.
                mDirtyFlags = 0x4L;
        }
        homeContentIndeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeContentIndeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vmPlayer == variableId) {
            setVmPlayer((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVmPlayer(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel VmPlayer) {
        this.mVmPlayer = VmPlayer;
        synchronized(this) {
            // executeBindings does not test 0x2, so the resulting pass changes no view. The new
            // model still takes effect because the click handler reads mVmPlayer on each tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vmPlayer);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeContentIndeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeContentIndeed((com.bytedance.auto.lite20.main.databinding.HomeFeedChildVideoFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeContentIndeed(com.bytedance.auto.lite20.main.databinding.HomeFeedChildVideoFragmentBinding HomeContentIndeed, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // property returns false and marks nothing.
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
            // Copying and clearing the flags together under the lock means that bits a setter sets
            // during this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The child's pending bindings run at the end of every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(homeContentIndeed);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vmPlayer
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer = mVmPlayer;
        // vmPlayer != null
        boolean vmPlayerJavaLangObjectNull = false;

        // A tap before any view model is set, or after it has been set to null, does nothing.
        vmPlayerJavaLangObjectNull = (vmPlayer) != (null);
        if (vmPlayerJavaLangObjectNull) {

            vmPlayer.togglePlayPause();
        }
    }
    /* flag mapping
        flag 0 (0x1L): homeContentIndeed
        flag 1 (0x2L): vmPlayer
        flag 2 (0x4L): null
    flag mapping end*/
}
