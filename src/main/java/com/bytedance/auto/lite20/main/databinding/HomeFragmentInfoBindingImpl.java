/*
 * Drives the home info overlay from a collection name and five LiveData values read from a
 * HomeViewModel and a PlayViewModel. Setters and LiveData callbacks each set one bit in
 * mDirtyFlags under a lock and request a rebind. executeBindings then takes those bits, re-reads
 * only the inputs they touch, re-registers observers on LiveData slots 0 to 4, and writes
 * visibility, text and progress to the views. Each mask pairs an input with its owning variable's
 * bit and the invalidate bit 0x100, so replacing one view model refreshes only the views that read
 * from it.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.home.HomeViewModel;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

/**
 * Binds collectionName, HomeViewModel and PlayViewModel state to the info overlay: the album tag,
 * more button, progress bar and countdown views.
 */
public class HomeFragmentInfoBindingImpl extends HomeFragmentInfoBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The five views with IDs go to slots 6 to 10. Slots 0 to 5 are found through layout tags, and
    // the constructor clears those tags.
    sViewsWithIds.put(R.id.cl_info, 6);
    sViewsWithIds.put(R.id.immerse_bottom_mask, 7);
    sViewsWithIds.put(R.id.tv_home_info_title, 8);
    sViewsWithIds.put(R.id.iv_home_info_immerse, 9);
    sViewsWithIds.put(R.id.pev_home_info, 10);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public HomeFragmentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots cover the six tagged views and the five views with IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private HomeFragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of LiveData slots watched through onFieldChange.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.bytedance.auto.lite20.uishell.ui.widget.AlbumTagView) bindings[4]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (com.bytedance.auto.lite20.uishell.ui.widget.PlayerErrorView) bindings[10]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        );
    this.homeAlbumView.setTag(null);
    this.ivHomeInfoMore.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sbHomeInfoProgress.setTag(null);
    this.tvHomeInfoCountDownToFeed.setTag(null);
    this.vHomeInfoCountDownLayer.setTag(null);
    setRootTag(root);
    // Forces a full first pass so every view is written before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is in every mask tested in executeBindings, so this bit alone reruns every block.
      // Assignment replaces any bits already pending.
      mDirtyFlags = 0x100L;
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
    // Unknown variable IDs fall through to the else branch and return false.
    if (BR.collectionName == variableId) {
      setCollectionName((java.lang.String) variable);
    }
    else if (BR.vmHome == variableId) {
      setVmHome((com.bytedance.auto.lite20.main.home.HomeViewModel) variable);
    }
    else if (BR.vmPlayer == variableId) {
      setVmPlayer((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCollectionName(@Nullable String CollectionName) {
    this.mCollectionName = CollectionName;
    synchronized(this) {
      // Bit 0x20 reaches only the album tag block, whose mask is 0x120.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.collectionName);
    super.requestRebind();
  }

  @Override
  public void setVmHome(@Nullable HomeViewModel VmHome) {
    this.mVmHome = VmHome;
    synchronized(this) {
      // Bit 0x40 reruns the tipString and countdown blocks and moves their LiveData registrations
      // to the new HomeViewModel.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.vmHome);
    super.requestRebind();
  }

  @Override
  public void setVmPlayer(@Nullable PlayViewModel VmPlayer) {
    this.mVmPlayer = VmPlayer;
    synchronized(this) {
      // Bit 0x80 reruns the progress, buffered progress and isPlayingFeed blocks for the new
      // PlayViewModel.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.vmPlayer);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateLiveDataRegistration calls: 0 tipString, 1 progress, 2
    // bufferedProgress, 3 countDownWidgetVisibility and 4 isPlayingFeed.
    switch (localFieldId) {
      case 0 :
        return onChangeVmHomeTipString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmPlayerProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeVmPlayerBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeVmHomeCountDownWidgetVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeVmPlayerIsPlayingFeed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmHomeTipString(androidx.lifecycle.LiveData<java.lang.String> VmHomeTipString, int fieldId) {
    // Only BR._all, the ID that LiveData changes report, marks the bit and asks the base class to
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPlayerProgress(androidx.lifecycle.LiveData<java.lang.Integer> VmPlayerProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPlayerBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> VmPlayerBufferedProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmHomeCountDownWidgetVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmHomeCountDownWidgetVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPlayerIsPlayingFeed(androidx.lifecycle.LiveData<java.lang.Boolean> VmPlayerIsPlayingFeed, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so changes made during the view writes are
      // kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String collectionName = mCollectionName;
    androidx.lifecycle.LiveData<java.lang.Integer> vmHomeCountDownWidgetVisibility = null;
    java.lang.Integer vmHomeCountDownWidgetVisibilityGet = null;
    int vmHomeCountDownWidgetVisibilityGetVmHomeIntegerVm0 = 0;
    com.bytedance.auto.lite20.main.home.HomeViewModel vmHome = mVmHome;
    java.lang.Integer vmPlayerProgressGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> vmPlayerProgress = null;
    int ivHomeInfoMoreVisibilityAndroidViewViewGoneViewVisible = 0;
    java.lang.String vmHomeTipStringGet = null;
    androidx.lifecycle.LiveData<java.lang.String> vmHomeTipString = null;
    com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer = mVmPlayer;
    java.lang.Boolean vmPlayerIsPlayingFeedGet = null;
    int collectionNameEmptyViewGoneViewVisible = 0;
    java.lang.Integer vmPlayerBufferedProgressGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> vmPlayerBufferedProgress = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> vmPlayerIsPlayingFeed = null;

    long andJava0LangObjectMDirtyFlags256256L = dirtyFlags & 0x120L;
    if (andJava0LangObjectMDirtyFlags256256L != 0) {



      // Null and empty are treated the same. A collectionName of null or "" makes the album tag
      // GONE, while "Jazz" makes it VISIBLE.
      boolean collectionNameEmpty = (collectionName) == null || (collectionName).isEmpty();
        if (andJava0LangObjectMDirtyFlags256256L != 0) {
            if (collectionNameEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


      collectionNameEmptyViewGoneViewVisible = (collectionNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // 0x149 groups the HomeViewModel inputs: tipString 0x1, countdown 0x8, vmHome 0x40 and
    // invalidate 0x100.
    if ((dirtyFlags & 0x149L) != 0) {


        if ((dirtyFlags & 0x141L) != 0) {

            if (vmHome != null) {
                // read vmHome.tipString
                vmHomeTipString = vmHome.getTipString();
            }
            // Registering slot 0 here makes later tipString updates reach onChangeVmHomeTipString.
            // A null LiveData drops the previous observer.
            updateLiveDataRegistration(0, vmHomeTipString);


            if (vmHomeTipString != null) {
                // read vmHome.tipString.getValue()
                vmHomeTipStringGet = vmHomeTipString.getValue();
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {

            if (vmHome != null) {
                // read vmHome.countDownWidgetVisibility
                vmHomeCountDownWidgetVisibility = vmHome.getCountDownWidgetVisibility();
            }
            updateLiveDataRegistration(3, vmHomeCountDownWidgetVisibility);


            if (vmHomeCountDownWidgetVisibility != null) {
                // read vmHome.countDownWidgetVisibility.getValue()
                vmHomeCountDownWidgetVisibilityGet = vmHomeCountDownWidgetVisibility.getValue();
            }


            // A null value unboxes to 0, which is View.VISIBLE, so both countdown views are shown
            // when no value is set.
            vmHomeCountDownWidgetVisibilityGetVmHomeIntegerVm0 = androidx.databinding.ViewDataBinding.safeUnbox(vmHomeCountDownWidgetVisibilityGet);
        }
    }
    // 0x196 groups the PlayViewModel inputs: progress 0x2, buffered 0x4, isPlayingFeed 0x10,
    // vmPlayer 0x80 and invalidate 0x100.
    if ((dirtyFlags & 0x196L) != 0) {

        if ((dirtyFlags & 0x182L) != 0) {


            if (vmPlayer != null) {
                // read vmPlayer.progress
                vmPlayerProgress = vmPlayer.getProgress();
            }
            updateLiveDataRegistration(1, vmPlayerProgress);


            if (vmPlayerProgress != null) {
                // read vmPlayer.progress.getValue()
                vmPlayerProgressGet = vmPlayerProgress.getValue();
            }


            // A null value becomes 0 here. With no player progress the bar is set to 0 instead of
            // failing when setProgress unboxes the value.
            vmPlayerProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayerProgressGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {


            if (vmPlayer != null) {
                // read vmPlayer.bufferedProgress
                vmPlayerBufferedProgress = vmPlayer.getBufferedProgress();
            }
            updateLiveDataRegistration(2, vmPlayerBufferedProgress);


            if (vmPlayerBufferedProgress != null) {
                // read vmPlayer.bufferedProgress.getValue()
                vmPlayerBufferedProgressGet = vmPlayerBufferedProgress.getValue();
            }


            // The same null-to-0 rule applies to the secondary progress.
            vmPlayerBufferedProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayerBufferedProgressGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (vmPlayer != null) {
                // read vmPlayer.isPlayingFeed
                vmPlayerIsPlayingFeed = vmPlayer.isPlayingFeed();
            }
            updateLiveDataRegistration(4, vmPlayerIsPlayingFeed);


            if (vmPlayerIsPlayingFeed != null) {
                // read vmPlayer.isPlayingFeed.getValue()
                vmPlayerIsPlayingFeedGet = vmPlayerIsPlayingFeed.getValue();
            }


            // A null Boolean unboxes to false, so the more button stays GONE until isPlayingFeed
            // holds true.
            boolean vmPlayerIsPlayingFeedGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayerIsPlayingFeedGet);
            if ((dirtyFlags & 0x190L) != 0) {
                    if (vmPlayerIsPlayingFeedGetJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }


            ivHomeInfoMoreVisibilityAndroidViewViewGoneViewVisible = (vmPlayerIsPlayingFeedGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
    }
    if ((dirtyFlags & 0x120L) != 0) {

      this.homeAlbumView.setVisibility(collectionNameEmptyViewGoneViewVisible);
      // albumName receives the name as it is, including null or empty, even when the tag has just
      // been hidden.
      this.homeAlbumView.albumName(collectionName);
    }
    if ((dirtyFlags & 0x190L) != 0) {

      this.ivHomeInfoMore.setVisibility(ivHomeInfoMoreVisibilityAndroidViewViewGoneViewVisible);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      // Progress and secondary progress have separate masks, so a buffer update does not rewrite
      // the main progress.
      this.sbHomeInfoProgress.setProgress(vmPlayerProgressGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {

      this.sbHomeInfoProgress.setSecondaryProgress(vmPlayerBufferedProgressGet);
    }
    if ((dirtyFlags & 0x141L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeInfoCountDownToFeed, vmHomeTipStringGet);
    }
    if ((dirtyFlags & 0x148L) != 0) {

      this.tvHomeInfoCountDownToFeed.setVisibility(vmHomeCountDownWidgetVisibilityGetVmHomeIntegerVm0);
      // One visibility value drives both the countdown text and its layer, so the two show and
      // hide together.
      this.vHomeInfoCountDownLayer.setVisibility(vmHomeCountDownWidgetVisibilityGetVmHomeIntegerVm0);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vmHome.tipString
      flag 1 (0x2L): vmPlayer.progress
      flag 2 (0x4L): vmPlayer.bufferedProgress
      flag 3 (0x8L): vmHome.countDownWidgetVisibility
      flag 4 (0x10L): vmPlayer.isPlayingFeed
      flag 5 (0x20L): collectionName
      flag 6 (0x40L): vmHome
      flag 7 (0x80L): vmPlayer
      flag 8 (0x100L): null
      flag 9 (0x200L): collectionName.empty ? View.GONE : View.VISIBLE
      flag 10 (0x400L): collectionName.empty ? View.GONE : View.VISIBLE
      flag 11 (0x800L): vmPlayer.isPlayingFeed ? View.VISIBLE : View.GONE
      flag 12 (0x1000L): vmPlayer.isPlayingFeed ? View.VISIBLE : View.GONE
  flag mapping end*/
}
