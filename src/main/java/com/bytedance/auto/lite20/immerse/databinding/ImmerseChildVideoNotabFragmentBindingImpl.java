/*
 * Connects the immerse video layout to an item view model and a player view model, using a bit
 * mask of dirty flags. A setter call or a change in any of five observed LiveData values sets a
 * bit and asks for a rebind. executeBindings then takes a snapshot of the bits and clears them,
 * re-registers observers on the current LiveData objects, and updates only the views whose inputs
 * changed. The updated views are the progress bar (progress and buffered progress) and an unnamed
 * TextView that shows the fast-forward text and a gesture icon. Views are found once at
 * construction through a 26-slot array filled by mapBindings.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.util.ImmerseUtilKt;
import com.bytedance.auto.lite20.immerse.vm.GestureEvent;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

public class ImmerseChildVideoNotabFragmentBindingImpl extends ImmerseChildVideoNotabFragmentBinding  {

    /**
     * No layouts are included, so sIncludes stays null. sViewsWithIds maps each view id to its
     * slot in the bindings array. Slots 0 to 2 are not listed here; those are the root, the
     * unnamed TextView and the progress bar, whose tags the constructor later clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 3);
        sViewsWithIds.put(R.id.immerse_feed_item_bg, 4);
        sViewsWithIds.put(R.id.sv_immerse, 5);
        sViewsWithIds.put(R.id.iv_immerse_cover, 6);
        sViewsWithIds.put(R.id.immerse_audio_player_control, 7);
        sViewsWithIds.put(R.id.immerse_top_mask, 8);
        sViewsWithIds.put(R.id.immerse_bottom_mask, 9);
        sViewsWithIds.put(R.id.tv_position, 10);
        sViewsWithIds.put(R.id.sb, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.bottom_guide, 13);
        sViewsWithIds.put(R.id.immerse_like_tx, 14);
        sViewsWithIds.put(R.id.immerse_collection_tx, 15);
        sViewsWithIds.put(R.id.immerse_video_play_tx, 16);
        sViewsWithIds.put(R.id.immerse_item_error_layout, 17);
        sViewsWithIds.put(R.id.immerse_btn_back, 18);
        sViewsWithIds.put(R.id.immerse_video_title, 19);
        sViewsWithIds.put(R.id.immerse_iv_feed_config, 20);
        sViewsWithIds.put(R.id.immerse_tag_author, 21);
        sViewsWithIds.put(R.id.immerse_fullscreen_tx, 22);
        sViewsWithIds.put(R.id.immerse_child_player_loading, 23);
        sViewsWithIds.put(R.id.guideline_horizon, 24);
        sViewsWithIds.put(R.id.immerse_video_info, 25);
    }
    /**
     * This TextView sits at slot 1 and has no public field. It is the only view here whose text,
     * visibility and icon are all bound.
     */
    @NonNull
    private final TextView mboundView1;

    /**
     * The count of 26 covers slots 0 through 25, which is the highest index placed in
     * sViewsWithIds.
     */
    public ImmerseChildVideoNotabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks the array slot that sViewsWithIds or the tagged views assigned: bindings[0]
     * is the root layout, and bindings[2] is the progress bar. The 5 passed to super must match
     * the local field ids 0 to 4 handled in onFieldChange.
     */
    private ImmerseChildVideoNotabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[18]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[11]
            , (android.view.SurfaceView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The three views found through their binding tags have those tags reset to null once
        // mapping is finished.
        this.immerseVideoRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.immerseVideoSeekBar.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Setting flag 0x100 forces the first executeBindings to evaluate every expression,
        // because each mask tested there contains 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, since 0x100 alone already selects
                // every expression.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for any id this layout does not declare. A value
     * of the wrong type fails at the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel) variable);
        }
        else if (BR.playerVm == variableId) {
            setPlayerVm((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
        }
        else if (BR.immerseViewModel == variableId) {
            setImmerseViewModel((com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears in masks 0x16a and 0x124, so a new item view model recomputes both the
     * fast-forward text and the gesture visibility and icon. The duration LiveData is read again
     * in the same pass.
     */
    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in masks 0x141, 0x16a and 0x150, so a new player view model refreshes
     * progress, fast-forward text and buffered progress.
     */
    public void setPlayerVm(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel PlayerVm) {
        this.mPlayerVm = PlayerVm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.playerVm);
        super.requestRebind();
    }
    /**
     * No expression in executeBindings reads this field, so storing it is all this setter does.
     */
    public void setImmerseViewModel(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel ImmerseViewModel) {
        this.mImmerseViewModel = ImmerseViewModel;
    }

    /**
     * localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true tells
     * the base class that a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerVmProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmFastForwardPositionLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmGestureEventLiveData((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent>) object, fieldId);
            case 3 :
                return onChangePlayerVmDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePlayerVmBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all; any other id is ignored and returns false,
     * so it triggers no rebind. The other four handlers follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangePlayerVmProgress(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFastForwardPositionLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmFastForwardPositionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGestureEventLiveData(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> VmGestureEventLiveData, int fieldId) {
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

    /**
     * Flags are copied and cleared under the lock. A change that arrives while views are being
     * updated therefore sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once keeps every expression in this pass on the same view model
        // instances, even if a setter runs at the same time.
        ImmerseItemViewModel vm = mVm;
        PlayViewModel playerVm = mPlayerVm;
        SpannableString fastForwardText = null;
        LiveData<Integer> vmFastForwardPositionLiveData = null;
        LiveData<GestureEvent> vmGestureEventLiveData = null;
        GestureEvent vmGestureEventLiveDataValue = null;
        LiveData<Integer> playerVmProgress = null;
        LiveData<Integer> playerVmDuration = null;
        LiveData<Integer> playerVmBufferedProgress = null;
        Drawable gestureDrawable = null;
        int gestureVisibility = 0;
        int vmFastForwardPosition = 0;
        int playerVmProgressValue = 0;
        int playerVmBufferedProgressValue = 0;
        boolean gestureMoveNone = false;
        boolean gestureMoveLeft = false;

        if ((dirtyFlags & 0x16eL) != 0) {

            // Mask 0x16a includes the player view model and duration bits, as well as the item
            // view model bits. The fast-forward text combines position and duration, so a change
            // to either side recomputes both.
            if ((dirtyFlags & 0x16aL) != 0) {

                    if (vm != null) {
                        // read vm.fastForwardPositionLiveData
                        vmFastForwardPositionLiveData = vm.getFastForwardPositionLiveData();
                    }
                    // Re-registering moves the observer for slot 1 to the current LiveData, or
                    // drops it when the value is null. safeUnbox turns a missing value into 0.
                    updateLiveDataRegistration(1, vmFastForwardPositionLiveData);

                    // read vm.fastForwardPositionLiveData.getValue()
                    vmFastForwardPosition = ViewDataBinding.safeUnbox(vmFastForwardPositionLiveData != null ? vmFastForwardPositionLiveData.getValue() : null);
            }
            // Mask 0x124 covers the item view model, its gesture LiveData and invalidate-all.
            if ((dirtyFlags & 0x124L) != 0) {

                    if (vm != null) {
                        // read vm.gestureEventLiveData
                        vmGestureEventLiveData = vm.getGestureEventLiveData();
                    }
                    updateLiveDataRegistration(2, vmGestureEventLiveData);

                    if (vmGestureEventLiveData != null) {
                        // read vm.gestureEventLiveData.getValue()
                        vmGestureEventLiveDataValue = vmGestureEventLiveData.getValue();
                    }

                // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone
                gestureMoveNone = vmGestureEventLiveDataValue == GestureEvent.GestureMoveNone;
                // read vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft
                gestureMoveLeft = vmGestureEventLiveDataValue == GestureEvent.GestureMoveLeft;
                // These OR operations mark bits 9 to 12 in the local copy, recording which branch
                // each gesture conditional took, as listed in the flag mapping.
                if((dirtyFlags & 0x124L) != 0) {
                    if(gestureMoveNone) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x124L) != 0) {
                    if(gestureMoveLeft) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // Only GestureMoveNone hides the text. A null value or any other event leaves it
                // VISIBLE.
                gestureVisibility = gestureMoveNone ? View.GONE : View.VISIBLE;
                // GestureMoveLeft selects the backward icon; any other value, including null,
                // selects the forward icon.
                gestureDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), gestureMoveLeft ? R.drawable.immerse_ic_gesture_backward : R.drawable.immerse_ic_gesture_forward);
            }
        }
        if ((dirtyFlags & 0x17bL) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {

                    if (playerVm != null) {
                        // read playerVm.progress
                        playerVmProgress = playerVm.getProgress();
                    }
                    // Slot 0 follows the player's progress LiveData. With no player view model,
                    // the progress is unboxed to 0.
                    updateLiveDataRegistration(0, playerVmProgress);

                    // read playerVm.progress.getValue()
                    playerVmProgressValue = ViewDataBinding.safeUnbox(playerVmProgress != null ? playerVmProgress.getValue() : null);
            }
            // This block uses vmFastForwardPosition from the vm block above. Both share mask
            // 0x16a, so the position is always recomputed in the same pass. For example, with no
            // player view model the duration unboxes to 0 and formatFastForward receives
            // (position, 0).
            if ((dirtyFlags & 0x16aL) != 0) {

                    if (playerVm != null) {
                        // read playerVm.duration
                        playerVmDuration = playerVm.getDuration();
                    }
                    updateLiveDataRegistration(3, playerVmDuration);

                    // read ImmerseUtilKt.formatFastForward(vm.fastForwardPosition, playerVm.duration.getValue())
                    fastForwardText = ImmerseUtilKt.formatFastForward(vmFastForwardPosition, ViewDataBinding.safeUnbox(playerVmDuration != null ? playerVmDuration.getValue() : null));
            }
            // Slot 4 follows the buffered progress, which the progress bar shows as its secondary
            // progress.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (playerVm != null) {
                        // read playerVm.bufferedProgress
                        playerVmBufferedProgress = playerVm.getBufferedProgress();
                    }
                    updateLiveDataRegistration(4, playerVmBufferedProgress);

                    // read playerVm.bufferedProgress.getValue()
                    playerVmBufferedProgressValue = ViewDataBinding.safeUnbox(playerVmBufferedProgress != null ? playerVmBufferedProgress.getValue() : null);
            }
        }
        // Views are written only when their mask matches, so unrelated LiveData changes leave
        // these views untouched.
        if ((dirtyFlags & 0x141L) != 0) {
            this.immerseVideoSeekBar.setProgress(playerVmProgressValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.immerseVideoSeekBar.setSecondaryProgress(playerVmBufferedProgressValue);
        }
        if ((dirtyFlags & 0x16aL) != 0) {
            // fastForwardText can be null here when the item view model is absent.
            BindingAdapterKt.setSpannableText(this.mboundView1, fastForwardText);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Visibility and icon are written together because both come from the same gesture
            // value.
            this.mboundView1.setVisibility(gestureVisibility);
            BindingAdapterKt.drawableConfig(this.mboundView1, gestureDrawable, null, null);
        }
    }
    /**
     * The all-ones start value is replaced by 0x100 when the constructor calls invalidateAll. Bit
     * meanings are listed in the mapping below; bit 7 is unused.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerVm.progress
        flag 1 (0x2L): vm.fastForwardPositionLiveData
        flag 2 (0x4L): vm.gestureEventLiveData
        flag 3 (0x8L): playerVm.duration
        flag 4 (0x10L): playerVm.bufferedProgress
        flag 5 (0x20L): vm
        flag 6 (0x40L): playerVm
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): vm.gestureEventLiveData.getValue() != GestureEvent.GestureMoveLeft -> @drawable/immerse_ic_gesture_forward
        flag 10 (0x400L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveLeft -> @drawable/immerse_ic_gesture_backward
        flag 11 (0x800L): vm.gestureEventLiveData.getValue() != GestureEvent.GestureMoveNone -> View.VISIBLE
        flag 12 (0x1000L): vm.gestureEventLiveData.getValue() == GestureEvent.GestureMoveNone -> View.GONE
    flag mapping end*/
}
