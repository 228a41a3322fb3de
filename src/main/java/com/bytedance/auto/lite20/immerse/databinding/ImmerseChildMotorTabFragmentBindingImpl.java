/*
 * Drives the motor tab video layout from two view models. PlayViewModel feeds the seek bar's
 * primary and secondary progress, and together with ImmerseItemViewModel it builds the
 * fast-forward label's text. The item view model's gesture event sets that label's visibility and
 * icon. Five LiveData are observed in fixed slots: 0 progress, 1 fast-forward position, 2 gesture,
 * 3 duration and 4 buffered progress. Their change callbacks and the two setters only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under lock, rewrites
 * just the values that depend on them, and re-registers observers, so swapping a view model moves
 * them.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

/**
 * Binds PlayViewModel progress, duration and buffered progress, plus ImmerseItemViewModel's
 * fast-forward position and gesture event, into the tab layout.
 */
public class ImmerseChildMotorTabFragmentBindingImpl extends ImmerseChildMotorTabFragmentBinding  {

    /**
     * No included layouts are bound here, so the library gets null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirteen views without expressions are located by id into slots 3 to 15 of the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_feed_item_bg, 3);
        sViewsWithIds.put(R.id.sv_immerse, 4);
        sViewsWithIds.put(R.id.iv_immerse_cover, 5);
        sViewsWithIds.put(R.id.immerse_audio_player_control, 6);
        sViewsWithIds.put(R.id.immerse_bottom_mask, 7);
        sViewsWithIds.put(R.id.tv_position, 8);
        sViewsWithIds.put(R.id.sb, 9);
        sViewsWithIds.put(R.id.tv_duration, 10);
        sViewsWithIds.put(R.id.bottom_guide, 11);
        sViewsWithIds.put(R.id.immerse_child_player_loading, 12);
        sViewsWithIds.put(R.id.immerse_item_error_layout, 13);
        sViewsWithIds.put(R.id.guideline_horizon, 14);
        sViewsWithIds.put(R.id.immerse_video_info, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ImmerseChildMotorTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 2 are the root, the seek bar and the fast-forward label, which have
        // expressions; 3 to 15 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ImmerseChildMotorTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves one observer slot per watched LiveData. The views go by position and must
        // follow the parent constructor's parameter order; for example, slot 0, the root, becomes
        // immerseVideoRoot.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[9]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.immerseVideoRoot.setTag(null);
        this.immerseVideoSeekBar.setTag(null);
        // The fast-forward label has no public field, so it is kept privately here.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass so every bound view is filled before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 instead of ORing: 0x80 is in every update mask (0xc1, 0xd0, 0xea,
                // 0xa4), so it alone refreshes all bound views.
                mDirtyFlags = 0x80L;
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
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel) variable);
        }
        else if (BR.playerVm == variableId) {
            setPlayerVm((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm) {
        // 0x20 reaches the fast-forward and gesture parts (masks 0xea and 0xa4) but not the seek
        // bar.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPlayerVm(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel PlayerVm) {
        // 0x40 refreshes progress and buffered progress, and also the fast-forward text, since
        // that text uses the player's duration.
        this.mPlayerVm = PlayerVm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.playerVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerVmProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmFastForwardPositionLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmGestureEventLiveData((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent>) object, fieldId);
            case 3 :
                return onChangePlayerVmDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePlayerVmBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerVmProgress(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmProgress, int fieldId) {
        // Only whole-value changes (BR._all) set the bit; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFastForwardPositionLiveData(androidx.lifecycle.LiveData<java.lang.Integer> VmFastForwardPositionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGestureEventLiveData(androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> VmGestureEventLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerVmDuration(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerVmBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmBufferedProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then clearing inside the lock means changes arriving during this pass set fresh
        // bits and cause another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int safeUnboxVmFastForwardPositionLiveDataGetValue = 0;
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel playerVm = mPlayerVm;
        androidx.lifecycle.LiveData<java.lang.Integer> playerVmDuration = null;
        java.lang.Integer vmFastForwardPositionLiveDataGetValue = null;
        boolean vmGestureEventLiveDataGetValueGestureMoveLeft = false;
        androidx.lifecycle.LiveData<java.lang.Integer> playerVmProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerVmBufferedProgress = null;
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
        com.bytedance.auto.lite20.immerse.vm.GestureEvent vmGestureEventLiveDataGetValue = null;
        android.text.SpannableString formatFastForwardVmFastForwardPositionPlayerVmDuration = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmFastForwardPositionLiveData = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> vmGestureEventLiveData = null;
        int vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE = 0;
        int safeUnboxPlayerVmBufferedProgressGetValue = 0;
        java.lang.Integer playerVmBufferedProgressGetValue = null;
        java.lang.Integer playerVmProgressGetValue = null;
        java.lang.Integer playerVmDurationGetValue = null;
        boolean vmGestureEventLiveDataGetValueGestureMoveNone = false;
        int safeUnboxPlayerVmProgressGetValue = 0;
        int safeUnboxPlayerVmDurationGetValue = 0;
        android.graphics.drawable.Drawable vmGestureEventLiveDataGetValueGestureMoveLeftImmerseIcGestureBackwardImmerseIcGestureForward = null;

        // 0xee is every bit that needs a vm read: 0x2, 0x4, 0x8, 0x20, 0x40 and 0x80.
        if ((dirtyFlags & 0xeeL) != 0) {


            // 0xea = 0x80|0x40|0x20|0x8|0x2. The position is re-read on duration or player changes
            // too, because formatFastForward below needs it alongside the current duration.
            if ((dirtyFlags & 0xeaL) != 0) {

                    if (vm != null) {
                        // read vm.fastForwardPositionLiveData
                        vmFastForwardPositionLiveData = vm.getFastForwardPositionLiveData();
                    }
                    updateLiveDataRegistration(1, vmFastForwardPositionLiveData);


                    // A null vm or LiveData leaves the value null, which safeUnbox turns into 0.
                    if (vmFastForwardPositionLiveData != null) {
                        // read vm.fastForwardPositionLiveData.getValue()
                        vmFastForwardPositionLiveDataGetValue = vmFastForwardPositionLiveData.getValue();
                    }


                    // read safeUnbox(vm.fastForwardPositionLiveData.getValue())
                    safeUnboxVmFastForwardPositionLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFastForwardPositionLiveDataGetValue);
            }
            // 0xa4 = 0x80|0x20|0x4, so only a new vm, a gesture change or a full invalidate touch
            // the gesture views.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.gestureEventLiveData
                        vmGestureEventLiveData = vm.getGestureEventLiveData();
                    }
                    updateLiveDataRegistration(2, vmGestureEventLiveData);


                    // A null event equals neither GestureMoveNone nor GestureMoveLeft, so it
                    // yields a visible label with the forward icon.
                    if (vmGestureEventLiveData != null) {
                        // read vm.gestureEventLiveData.getValue()
                        vmGestureEventLiveDataGetValue = vmGestureEventLiveData.getValue();
                    }


                    // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone
                    vmGestureEventLiveDataGetValueGestureMoveNone = (vmGestureEventLiveDataGetValue) == (com.bytedance.auto.lite20.immerse.vm.GestureEvent.GestureMoveNone);
                    // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft
                    vmGestureEventLiveDataGetValueGestureMoveLeft = (vmGestureEventLiveDataGetValue) == (com.bytedance.auto.lite20.immerse.vm.GestureEvent.GestureMoveLeft);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(vmGestureEventLiveDataGetValueGestureMoveNone) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xa4L) != 0) {
                    if(vmGestureEventLiveDataGetValueGestureMoveLeft) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone ? View.GONE : View.VISIBLE
                    vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE = ((vmGestureEventLiveDataGetValueGestureMoveNone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft ? immerse_ic_gesture_backward : immerse_ic_gesture_forward
                    vmGestureEventLiveDataGetValueGestureMoveLeftImmerseIcGestureBackwardImmerseIcGestureForward = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((vmGestureEventLiveDataGetValueGestureMoveLeft) ? (R.drawable.immerse_ic_gesture_backward) : (R.drawable.immerse_ic_gesture_forward)));
            }
        }
        // 0xfb is every bit except 0x4, because a gesture change alone never needs a playerVm
        // read.
        if ((dirtyFlags & 0xfbL) != 0) {


            // 0xc1 = 0x80|0x40|0x1, so progress is re-read only for its own change, a new player
            // or a full invalidate.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (playerVm != null) {
                        // read playerVm.progress
                        playerVmProgress = playerVm.getProgress();
                    }
                    updateLiveDataRegistration(0, playerVmProgress);


                    if (playerVmProgress != null) {
                        // read playerVm.progress.getValue()
                        playerVmProgressGetValue = playerVmProgress.getValue();
                    }


                    // read safeUnbox(playerVm.progress.getValue())
                    safeUnboxPlayerVmProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerVmProgressGetValue);
            }
            // Shares mask 0xea with the position read above, so the position is current whenever
            // the text is rebuilt. For example, a duration update sets 0x8, and 0x8 & 0xea is
            // nonzero, so position and duration are read and the text rebuilt while the seek bar
            // blocks are skipped.
            if ((dirtyFlags & 0xeaL) != 0) {

                    if (playerVm != null) {
                        // read playerVm.duration
                        playerVmDuration = playerVm.getDuration();
                    }
                    // Re-registering slot 3 on each pass keeps the duration observer on the
                    // current player view model, or drops it when that is null.
                    updateLiveDataRegistration(3, playerVmDuration);


                    if (playerVmDuration != null) {
                        // read playerVm.duration.getValue()
                        playerVmDurationGetValue = playerVmDuration.getValue();
                    }


                    // read safeUnbox(playerVm.duration.getValue())
                    safeUnboxPlayerVmDurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerVmDurationGetValue);


                    // read formatFastForward(safeUnbox(vm.fastForwardPositionLiveData.getValue()), safeUnbox(playerVm.duration.getValue()))
                    formatFastForwardVmFastForwardPositionPlayerVmDuration = com.bytedance.auto.lite20.immerse.util.ImmerseUtilKt.formatFastForward(safeUnboxVmFastForwardPositionLiveDataGetValue, safeUnboxPlayerVmDurationGetValue);
            }
            // 0xd0 = 0x80|0x40|0x10: buffered progress, a new player or a full invalidate.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (playerVm != null) {
                        // read playerVm.bufferedProgress
                        playerVmBufferedProgress = playerVm.getBufferedProgress();
                    }
                    updateLiveDataRegistration(4, playerVmBufferedProgress);


                    if (playerVmBufferedProgress != null) {
                        // read playerVm.bufferedProgress.getValue()
                        playerVmBufferedProgressGetValue = playerVmBufferedProgress.getValue();
                    }


                    // read safeUnbox(playerVm.bufferedProgress.getValue())
                    safeUnboxPlayerVmBufferedProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerVmBufferedProgressGetValue);
            }
        }
        // A null progress reaches the bar as 0 through safeUnbox.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.immerseVideoSeekBar.setProgress(safeUnboxPlayerVmProgressGetValue);
        }
        // Buffered progress is shown as the bar's secondary progress, drawn alongside the playback
        // progress.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.immerseVideoSeekBar.setSecondaryProgress(safeUnboxPlayerVmBufferedProgressGetValue);
        }
        // Writes formatFastForward's SpannableString through setSpannableText; this runs on the
        // same mask as the computation, so it never uses a stale or unset value.
        if ((dirtyFlags & 0xeaL) != 0) {

            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.setSpannableText(this.mboundView1, formatFastForwardVmFastForwardPositionPlayerVmDuration);
        }
        // GestureMoveNone makes the label GONE and any other value VISIBLE. GestureMoveLeft picks
        // the backward drawable and any other value the forward one, passed as drawableConfig's
        // first argument with the other two null.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView1.setVisibility(vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.mboundView1, vmGestureEventLiveDataGetValueGestureMoveLeftImmerseIcGestureBackwardImmerseIcGestureForward, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerVm.progress
        flag 1 (0x2L): vm.fastForwardPositionLiveData
        flag 2 (0x4L): vm.gestureEventLiveData
        flag 3 (0x8L): playerVm.duration
        flag 4 (0x10L): playerVm.bufferedProgress
        flag 5 (0x20L): vm
        flag 6 (0x40L): playerVm
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft ? immerse_ic_gesture_backward : immerse_ic_gesture_forward
        flag 9 (0x200L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft ? immerse_ic_gesture_backward : immerse_ic_gesture_forward
        flag 10 (0x400L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone ? View.GONE : View.VISIBLE
        flag 11 (0x800L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone ? View.GONE : View.VISIBLE
    flag mapping end*/
}
