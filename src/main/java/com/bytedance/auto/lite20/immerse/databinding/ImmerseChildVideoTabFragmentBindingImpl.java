/*
 * Turns two view models into updates for the immerse child video tab. It watches five LiveData
 * values and records which inputs changed as bits in mDirtyFlags, then executeBindings recomputes
 * only the outputs those bits reach. Setters and LiveData callbacks (through onFieldChange) set
 * bits under a lock and request a rebind. executeBindings snapshots and clears the bits,
 * re-registers each LiveData it reads, and pushes progress and buffered progress to the progress
 * bar and a fast-forward text, visibility and icon to an unnamed TextView. Bit 0x80 from
 * invalidateAll forces every output.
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

/**
 * The only views written during binding are immerseVideoSeekBar and mboundView1; every other view
 * is just handed to the base class.
 */
public class ImmerseChildVideoTabFragmentBindingImpl extends ImmerseChildVideoTabFragmentBinding {
  /**
   * Null because no included layouts need binding here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the array that mapBindings fills; slots 0 to 2 are missing because
   * those views are found through their binding tags, which the constructor clears afterwards.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.immerse_feed_item_bg, 3);
    sViewsWithIds.put(R.id.sv_immerse, 4);
    sViewsWithIds.put(R.id.iv_immerse_cover, 5);
    sViewsWithIds.put(R.id.immerse_audio_player_control, 6);
    sViewsWithIds.put(R.id.immerse_bottom_mask, 7);
    sViewsWithIds.put(R.id.immerse_tag_author, 8);
    sViewsWithIds.put(R.id.tv_position, 9);
    sViewsWithIds.put(R.id.sb, 10);
    sViewsWithIds.put(R.id.tv_duration, 11);
    sViewsWithIds.put(R.id.bottom_guide, 12);
    sViewsWithIds.put(R.id.immerse_like_tx, 13);
    sViewsWithIds.put(R.id.immerse_fullscreen_tx, 14);
    sViewsWithIds.put(R.id.immerse_collection_tx, 15);
    sViewsWithIds.put(R.id.immerse_child_player_loading, 16);
    sViewsWithIds.put(R.id.immerse_item_error_layout, 17);
    sViewsWithIds.put(R.id.guideline_horizon, 18);
    sViewsWithIds.put(R.id.immerse_video_info, 19);
  }

  // views
  @NonNull
  private final TextView mboundView1;

  /**
   * Twenty slots cover the root, the two tagged views (slots 1 and 2) and the seventeen ids in
   * sViewsWithIds.
   */
  public ImmerseChildVideoTabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ImmerseChildVideoTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 5 is the number of LiveData slots watched, ids 0 to 4 as handled in onFieldChange;
    // each array slot is cast to the view type the base constructor expects.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[19]
        , (com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.SeekBar) bindings[10]
        , (android.view.SurfaceView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        );
    // The tags served only to locate these views, so they are cleared once the references are
    // resolved.
    this.immerseVideoRoot.setTag(null);
    this.immerseVideoSeekBar.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // setRootTag lets DataBindingUtil find this binding again from the root view.
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x80 and requests the first pass, so the views
    // reflect the models before any setter or LiveData fires.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x80 matches every mask tested in executeBindings, so any other
        // pending bits add nothing.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one raised by a LiveData callback that has not been bound yet,
        // means the views are out of date.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids other than vm and playerVm, which tells callers this layout does not
    // use that variable; a value of the wrong type fails the cast with ClassCastException.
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
  public void setPlayerVm(@Nullable PlayViewModel PlayerVm) {
    // The steps run in this order: store, mark bit 0x40, notify this binding's observers, then
    // request a rebind so executeBindings re-registers the progress, duration and buffered
    // LiveData of the new model.
    this.mPlayerVm = PlayerVm;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.playerVm);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable ImmerseItemViewModel Vm) {
    // Bit 0x20 makes the next pass re-read the fast-forward and gesture LiveData and rebuild the
    // text; after setVm alone, progress (mask 0xc1) and buffered progress (0xd0) are not
    // rewritten.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and slot n
    // sets bit 1<<n; a true return makes the base class request a rebind.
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
    // An unknown slot changes nothing and triggers no rebind.
    return false;
  }
  private boolean onChangePlayerVmProgress(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmProgress, int fieldId) {
    // LiveData changes arrive with BR._all; any other field id is ignored and returns false.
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
          // Bit 0x2 is in mask 0xea, so a new fast-forward position redraws the text.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmGestureEventLiveData(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> VmGestureEventLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x4 occurs only in masks 0xee and 0xa4, so a gesture change skips every player
          // read and updates only visibility and icon.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayerVmDuration(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmDuration, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x8 is in 0xea, so a new duration rebuilds the fast-forward text but never touches
          // the progress bar.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayerVmBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmBufferedProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x10 matches only 0xfb and 0xd0, so only the secondary progress is updated.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives mid-binding sets a fresh bit
    // and gets its own later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The models are read once into locals, so the whole pass uses the same pair even if a setter
    // runs meanwhile.
    ImmerseItemViewModel vm = mVm;
    PlayViewModel playerVm = mPlayerVm;
    // These defaults are written to views only when the matching mask hits, and each such mask
    // also lies inside the gate of the branch that computes the value.
    int vmFastForwardPositionLiveDataGetValue = 0;
    int mboundView1Visibility = 0;
    Drawable mboundView1GestureDrawable = null;
    SpannableString formatFastForwardText = null;
    int playerVmProgressGetValue = 0;
    int playerVmBufferedProgressGetValue = 0;

    // 0xee is the union of the two vm-side masks below, 0xea and 0xa4, so a single test skips the
    // block when neither applies.
    if ((dirtyFlags & 0xeeL) != 0) {

        // 0xea also holds the playerVm and duration bits, because the fast-forward text rebuilt
        // later needs this position each time.
        if ((dirtyFlags & 0xeaL) != 0) {

            // read vm.fastForwardPositionLiveData
            LiveData<Integer> vmFastForwardPositionLiveData = (vm != null) ? vm.getFastForwardPositionLiveData() : null;
            // Slot 1 now observes the current vm's LiveData; a null vm unregisters it, so a
            // replaced vm cannot trigger rebinds.
            updateLiveDataRegistration(1, vmFastForwardPositionLiveData);

            // read safeUnbox(vm.fastForwardPositionLiveData.getValue())
            vmFastForwardPositionLiveDataGetValue = ViewDataBinding.safeUnbox(vmFastForwardPositionLiveData != null ? vmFastForwardPositionLiveData.getValue() : null);
        }

        // 0xa4 is the vm bit, the gesture bit and the full-refresh bit, so playerVm changes never
        // reach this branch.
        if ((dirtyFlags & 0xa4L) != 0) {

            // read vm.gestureEventLiveData
            LiveData<GestureEvent> vmGestureEventLiveData = (vm != null) ? vm.getGestureEventLiveData() : null;
            updateLiveDataRegistration(2, vmGestureEventLiveData);

            // read vm.gestureEventLiveData.getValue()
            GestureEvent vmGestureEventLiveDataGetValue = vmGestureEventLiveData != null ? vmGestureEventLiveData.getValue() : null;

            // A null event (no vm or no value yet) equals neither constant, so the view stays
            // visible with the forward icon.
            boolean gestureMoveNone = vmGestureEventLiveDataGetValue == GestureEvent.GestureMoveNone;
            boolean gestureMoveLeft = vmGestureEventLiveDataGetValue == GestureEvent.GestureMoveLeft;
            if ((dirtyFlags & 0xa4L) != 0) {
                if (gestureMoveNone) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (gestureMoveLeft) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            // the indicator is hidden while no gesture is in progress
            mboundView1Visibility = gestureMoveNone ? View.GONE : View.VISIBLE;
            // Resolves the drawable with the TextView's context; GestureMoveLeft picks the
            // backward icon and every other value, GestureMoveNone included, picks the forward
            // one.
            mboundView1GestureDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), gestureMoveLeft ? R.drawable.immerse_ic_gesture_backward : R.drawable.immerse_ic_gesture_forward);
        }
    }
    // 0xfb is every bit except the gesture bit 0x4, the union of 0xc1, 0xea and 0xd0.
    if ((dirtyFlags & 0xfbL) != 0) {

        if ((dirtyFlags & 0xc1L) != 0) {

            // read playerVm.progress
            LiveData<Integer> playerVmProgress = (playerVm != null) ? playerVm.getProgress() : null;
            // Slot 0; with a null playerVm or no value, safeUnbox leaves progress at 0.
            updateLiveDataRegistration(0, playerVmProgress);
            playerVmProgressGetValue = ViewDataBinding.safeUnbox(playerVmProgress != null ? playerVmProgress.getValue() : null);
        }
        if ((dirtyFlags & 0xeaL) != 0) {

            // read playerVm.duration
            LiveData<Integer> playerVmDuration = (playerVm != null) ? playerVm.getDuration() : null;
            // The duration is registered in slot 3 and passed, unboxed to 0 when missing, with the
            // position to formatFastForward. After setPlayerVm alone (bit 0x40), 0xea still
            // matches both branches, so the position is re-read above before the text is rebuilt.
            updateLiveDataRegistration(3, playerVmDuration);

            // read formatFastForward(vm.fastForwardPositionLiveData.getValue(), playerVm.duration.getValue())
            formatFastForwardText = ImmerseUtilKt.formatFastForward(vmFastForwardPositionLiveDataGetValue, ViewDataBinding.safeUnbox(playerVmDuration != null ? playerVmDuration.getValue() : null));
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // read playerVm.bufferedProgress
            LiveData<Integer> playerVmBufferedProgress = (playerVm != null) ? playerVm.getBufferedProgress() : null;
            // Slot 4; buffered progress also falls back to 0.
            updateLiveDataRegistration(4, playerVmBufferedProgress);
            playerVmBufferedProgressGetValue = ViewDataBinding.safeUnbox(playerVmBufferedProgress != null ? playerVmBufferedProgress.getValue() : null);
        }
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        // Written only under mask 0xc1, the same mask that read the value, so a skipped read never
        // writes the default 0.
        this.immerseVideoSeekBar.setProgress(playerVmProgressGetValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        // The buffered amount is shown as the bar's secondary progress.
        this.immerseVideoSeekBar.setSecondaryProgress(playerVmBufferedProgressGetValue);
    }
    if ((dirtyFlags & 0xeaL) != 0) {
        // The text uses mask 0xea while visibility and icon use 0xa4, so a gesture change alone
        // leaves the text as it was.
        BindingAdapterKt.setSpannableText(this.mboundView1, formatFastForwardText);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
        this.mboundView1.setVisibility(mboundView1Visibility);
        // Passes the gesture drawable to drawableConfig with its other two arguments null.
        BindingAdapterKt.drawableConfig(this.mboundView1, mboundView1GestureDrawable, null, null);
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
      flag 8 (0x100L): vm.gestureEventLiveData.getValue() == GestureMoveLeft is false
      flag 9 (0x200L): vm.gestureEventLiveData.getValue() == GestureMoveLeft is true
      flag 10 (0x400L): vm.gestureEventLiveData.getValue() == GestureMoveNone is false
      flag 11 (0x800L): vm.gestureEventLiveData.getValue() == GestureMoveNone is true
    flag mapping end*/
}
