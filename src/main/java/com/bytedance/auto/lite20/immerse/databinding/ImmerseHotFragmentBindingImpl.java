/*
 * Binds the immersive hot-topic screen to two view models: HotViewModel supplies the selected
 * topic index and the current hot item, and PlayViewModel supplies the media title, play progress
 * and buffered progress. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, re-reads just the data behind them and moves its
 * LiveData observers to the current objects. It then writes the topic text, title text and the two
 * progress values of pb. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseHotFragmentBindingImpl extends ImmerseHotFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 4 to 15 are found by id,
        // while slots 0 to 3 are not listed and are found by the binding tags that the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_hot_btn_back, 4);
        sViewsWithIds.put(R.id.cl_immerse_hot_content, 5);
        sViewsWithIds.put(R.id.lsv_immerse_hot_feeder, 6);
        sViewsWithIds.put(R.id.fcv, 7);
        sViewsWithIds.put(R.id.gl_divider, 8);
        sViewsWithIds.put(R.id.fcv_sentence_list, 9);
        sViewsWithIds.put(R.id.immerse_top_mask, 10);
        sViewsWithIds.put(R.id.immerse_btn_back, 11);
        sViewsWithIds.put(R.id.hot_icon_fire, 12);
        sViewsWithIds.put(R.id.hot_btn_play, 13);
        sViewsWithIds.put(R.id.immerse_bottom_mask, 14);
        sViewsWithIds.put(R.id.pev, 15);
    }

    public ImmerseHotFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 through 15, the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ImmerseHotFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots 0 to 4, one for each LiveData that onFieldChange
        // dispatches on. Each cast fixes which view sits at which index, so the casts must agree
        // with sViewsWithIds.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[11]
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[4]
            , (android.view.View) bindings[10]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[6]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (com.bytedance.auto.lite20.uishell.ui.widget.PlayerErrorView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // These four views were located by their binding tags, and the tags are cleared once the
        // views are held in fields.
        this.lsvImmerseHotRoot.setTag(null);
        this.pb.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTopic.setTag(null);
        // Stores this binding on the root view so a later lookup on that view can find it.
        setRootTag(root);
        // Starts dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of adding to them. That loses
                // nothing, because 0x80 is part of every mask executeBindings tests and so forces
                // a full pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vmHot and vmPlayer, so a caller can tell the variable
        // is not bound here. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.vmHot == variableId) {
            setVmHot((com.bytedance.auto.lite20.uishell.hot.HotViewModel) variable);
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
    public void setVmHot(@Nullable com.bytedance.auto.lite20.uishell.hot.HotViewModel VmHot) {
        // Bit 0x20 is inside mask 0xb2, so the next pass re-reads both hot LiveData objects from
        // the new model and re-registers slots 1 and 4 against them.
        this.mVmHot = VmHot;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vmHot);
        super.requestRebind();
    }
    @Override
    public void setVmPlayer(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel VmPlayer) {
        // Bit 0x40 appears in 0xc1, 0xc4 and 0xc8, so a new player model refreshes the title,
        // progress and buffered progress together.
        this.mVmPlayer = VmPlayer;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vmPlayer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Any slot outside 0 to 4 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlayerMediaLiveData((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.FeedItemModel>) object, fieldId);
            case 1 :
                return onChangeVmHotSelectedTopicIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmPlayerProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmPlayerBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmHotCurrentHotItem((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.HotListItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlayerMediaLiveData(androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.FeedItemModel> VmPlayerMediaLiveData, int fieldId) {
        // Only a whole-value change (BR._all) sets a bit; any other field id returns false and
        // leaves the flags alone. The four handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHotSelectedTopicIndex(androidx.lifecycle.LiveData<java.lang.Integer> VmHotSelectedTopicIndex, int fieldId) {
        // Bit 0x2 falls only in mask 0xb2, so a new index rebuilds the topic text and nothing
        // else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayerProgress(androidx.lifecycle.LiveData<java.lang.Integer> VmPlayerProgress, int fieldId) {
        // Bit 0x4 is caught by mask 0xc4, which drives only pb's primary progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayerBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> VmPlayerBufferedProgress, int fieldId) {
        // Bit 0x8 is caught by mask 0xc8, which drives only pb's secondary progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHotCurrentHotItem(androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.HotListItem> VmHotCurrentHotItem, int fieldId) {
        // Bit 0x10 shares mask 0xb2 with the selected index, so a new item also recomputes the
        // topic text.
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
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // being written sets fresh bits and schedules another pass, so that change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model field is read once into a local, so the whole pass works from one model
        // reference even if a setter runs meanwhile.
        com.bytedance.auto.lite20.uishell.hot.HotViewModel vmHot = mVmHot;
        int androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmPlayerBufferedProgress = null;
        com.bytedance.auto.lite20.uishell.data.FeedItemModel vmPlayerMediaLiveData = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.FeedItemModel> vmPlayerMediaLiveData2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull5 = false;
        java.lang.Integer vmHotSelectedTopicIndex1 = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.HotListItem> vmHotCurrentHotItem = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmPlayerProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmHotSelectedTopicIndex = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex = 0;
        java.lang.String vmPlayerMediaLiveDataTitle = null;
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer = mVmPlayer;
        int vmPlayerBufferedProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerBufferedProgress = 0;
        int vmPlayerProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerProgress = 0;
        java.lang.String concatAndroidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull1VmHotCurrentHotItemSentence = null;
        com.bytedance.auto.lite20.uishell.data.HotListItem vmHotCurrentHotItem1 = null;
        java.lang.String vmHotCurrentHotItemSentence = null;

        // 0xb2 combines invalidate-all, vmHot, currentHotItem and selectedTopicIndex; any one of
        // them means the topic text must be rebuilt.
        if ((dirtyFlags & 0xb2L) != 0) {

                if (vmHot != null) {
                    // read vmHot.selectedTopicIndex
                    vmHotSelectedTopicIndex = vmHot.getSelectedTopicIndex();
                    // read vmHot.currentHotItem
                    vmHotCurrentHotItem = vmHot.getCurrentHotItem();
                }

                // Registering on every pass moves slots 1 and 4 to whatever LiveData the current
                // model returns. With a null model both are null and the slots stop observing.
                updateLiveDataRegistration(1, vmHotSelectedTopicIndex);
                updateLiveDataRegistration(4, vmHotCurrentHotItem);

                // A missing LiveData and a null value both end as index 0 after safeUnbox, which
                // the +1 turns into 1. For example, selected index 2 is passed on as 3.
                if (vmHotSelectedTopicIndex != null) {
                    // read vmHot.selectedTopicIndex.getValue()
                    vmHotSelectedTopicIndex1 = vmHotSelectedTopicIndex.getValue();
                }
                if (vmHotCurrentHotItem != null) {
                    // read vmHot.currentHotItem.getValue()
                    vmHotCurrentHotItem1 = vmHotCurrentHotItem.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vmHot.selectedTopicIndex.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex = androidx.databinding.ViewDataBinding.safeUnbox(vmHotSelectedTopicIndex1);
                // A null item leaves the sentence null, and the null test below then substitutes
                // an empty string.
                if (vmHotCurrentHotItem1 != null) {
                    // read vmHot.currentHotItem.getValue().sentence
                    vmHotCurrentHotItemSentence = vmHotCurrentHotItem1.getSentence();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vmHot.selectedTopicIndex.getValue()) + (1)
                androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex1 = (androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex) + (1);

                // read (vmHot.currentHotItem.getValue().sentence) == (null)
                androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull5 = (vmHotCurrentHotItemSentence) == (null);
            // The branch bits 0x100 (sentence present) and 0x200 (sentence null) are set only in
            // the local copy, never in mDirtyFlags.
            if((dirtyFlags & 0xb2L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull5) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0xcd combines invalidate-all, vmPlayer, mediaLiveData, progress and bufferedProgress.
        // The three inner masks narrow the work, so a lone progress change (0x4) touches only slot
        // 2.
        if ((dirtyFlags & 0xcdL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (vmPlayer != null) {
                    // read vmPlayer.mediaLiveData
                    vmPlayerMediaLiveData2 = vmPlayer.getMediaLiveData();
                }
                // Slot 0 follows the player's current media LiveData. A null model, LiveData,
                // value or item leaves the title null.
                updateLiveDataRegistration(0, vmPlayerMediaLiveData2);

                if (vmPlayerMediaLiveData2 != null) {
                    // read vmPlayer.mediaLiveData.getValue()
                    vmPlayerMediaLiveData = vmPlayerMediaLiveData2.getValue();
                }
                if (vmPlayerMediaLiveData != null) {
                    // read vmPlayer.mediaLiveData.getValue().title
                    vmPlayerMediaLiveDataTitle = vmPlayerMediaLiveData.getTitle();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (vmPlayer != null) {
                    // read vmPlayer.progress
                    vmPlayerProgress = vmPlayer.getProgress();
                }
                // safeUnbox turns a missing LiveData or a null value into 0, so the bar shows
                // empty instead of throwing on unboxing.
                updateLiveDataRegistration(2, vmPlayerProgress);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vmPlayer.progress.getValue())
                vmPlayerProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerProgress = androidx.databinding.ViewDataBinding.safeUnbox((vmPlayerProgress != null) ? (vmPlayerProgress.getValue()) : (null));
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                if (vmPlayer != null) {
                    // read vmPlayer.bufferedProgress
                    vmPlayerBufferedProgress = vmPlayer.getBufferedProgress();
                }
                // Same handling as progress: an absent buffered value becomes 0 and slot 3 follows
                // the current LiveData.
                updateLiveDataRegistration(3, vmPlayerBufferedProgress);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vmPlayer.bufferedProgress.getValue())
                vmPlayerBufferedProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerBufferedProgress = androidx.databinding.ViewDataBinding.safeUnbox((vmPlayerBufferedProgress != null) ? (vmPlayerBufferedProgress.getValue()) : (null));
            }
        }
        if ((dirtyFlags & 0xb2L) != 0) {

                // The format receives the 1-based topic number and either the sentence or an empty
                // string. For example, index 0 with a null sentence gives the arguments (1, "").
                concatAndroidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull1VmHotCurrentHotItemSentence = tvTopic.getResources().getString(R.string.immerse_hot_topic_prefix, androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndex1, ((androidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull5) ? ("") : (vmHotCurrentHotItemSentence)));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // pb is written only under its own mask, so an unrelated change such as a new
                // title does not reset the bar.
                this.pb.setProgress(vmPlayerProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerProgress);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                this.pb.setSecondaryProgress(vmPlayerBufferedProgressAndroidxDatabindingViewDataBindingSafeUnboxVmPlayerBufferedProgress);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The adapter skips the write when the new text equals the text already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmPlayerMediaLiveDataTitle);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopic, concatAndroidxDatabindingViewDataBindingSafeUnboxVmHotSelectedTopicIndexVmHotCurrentHotItemSentenceNull1VmHotCurrentHotItemSentence);
        }
    }
    // dirty flag
    // 0x1 mediaLiveData, 0x2 selectedTopicIndex, 0x4 progress, 0x8 bufferedProgress,
    // 0x10 currentHotItem, 0x20 vmHot, 0x40 vmPlayer, 0x80 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
