/*
 * Binds the immersive audio fragment's views to three variables (a FeedItemModel, an
 * ImmerseItemViewModel and a PlayViewModel) and to five LiveData values read from the two view
 * models. The setters and the LiveData change handlers OR bits into the shared mDirtyFlags mask
 * under this object's lock, then request a rebind. executeBindings takes a snapshot of that mask
 * and clears it, recomputes only the expressions whose inputs changed, and pushes the results into
 * the views. Three click listeners built in the constructor call back into
 * _internalCallbackOnClick, which forwards a ClickAction to the view model. Bit 0x100 marks a full
 * rebind and is the only bit that attaches those listeners and the play-list icon.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

/**
 * Implements the generated OnClickListener.Listener so that each listener created in the
 * constructor can hand its source id back to _internalCallbackOnClick.
 */
public class ImmerseChildAudioFragmentBindingImpl extends ImmerseChildAudioFragmentBinding implements com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the resource ids of views that have no binding expression to slots 8 through 23 of
        // the bindings array. Slots 0 through 7 are the views that carry expressions, and
        // mapBindings locates those itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immerse_audio_bg, 8);
        sViewsWithIds.put(R.id.immerse_mask, 9);
        sViewsWithIds.put(R.id.immerse_cover_array, 10);
        sViewsWithIds.put(R.id.immerse_audio_layer_0, 11);
        sViewsWithIds.put(R.id.immerse_audio_layer_film, 12);
        sViewsWithIds.put(R.id.immerse_audio_layer_cover, 13);
        sViewsWithIds.put(R.id.immerse_audio_layer_ring, 14);
        sViewsWithIds.put(R.id.immerse_audio_player_control, 15);
        sViewsWithIds.put(R.id.immerse_tv_position, 16);
        sViewsWithIds.put(R.id.immerse_seek_bar, 17);
        sViewsWithIds.put(R.id.immerse_tv_duration, 18);
        sViewsWithIds.put(R.id.bottom_guide, 19);
        sViewsWithIds.put(R.id.guideline_horizon, 20);
        sViewsWithIds.put(R.id.immerse_iv_feed_config, 21);
        sViewsWithIds.put(R.id.immerse_item_error_layout, 22);
        sViewsWithIds.put(R.id.immerse_btn_back, 23);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ImmerseChildAudioFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, covering indices 0 to 23. Every index used in
        // the casts below must fall inside that range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ImmerseChildAudioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData fields this binding observes. It matches localFieldIds 0 to
        // 4, which are used by onFieldChange and by the updateLiveDataRegistration calls. The view
        // casts are positional, so they must stay in the order the superclass constructor declares
        // its view parameters.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.bytedance.auto.lite20.uishell.ui.widget.AlbumTagView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.bytedance.auto.lite20.uishell.ui.widget.BackView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.SeekBar) bindings[17]
            , (com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the layout tags on the expression-bearing views (slots 0 to 7), which mapBindings
        // used to find them.
        this.immerseAlbumView.setTag(null);
        this.immerseAudioRoot.setTag(null);
        this.immerseAudioTitle.setTag(null);
        this.immerseBtnBackward.setTag(null);
        this.immerseBtnForward.setTag(null);
        this.immerseBtnPlayList.setTag(null);
        this.immerseTagAuthor.setTag(null);
        // Slot 1 is not passed to the superclass, so this class keeps its own reference to it. It
        // is the text view that shows the formatted fast-forward text and the gesture icon.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id later received by _internalCallbackOnClick.
        // mCallback2 carries id 1 (backward), mCallback3 carries id 2 (forward) and mCallback4
        // carries id 3 (play list), so the field suffixes do not equal the ids.
        mCallback4 = new com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener(this, 2);
        // Replaces the field's all-ones starting value with the single full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings except 0x4000
                // contains 0x100, so this one bit makes the next pass recompute and re-register
                // everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including one that is still waiting for
            // its scheduled pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type fails
        // with ClassCastException at the cast in the matching branch.
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((com.bytedance.auto.lite20.uishell.data.FeedItemModel) variable);
        }
        else if (BR.vm == variableId) {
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

    public void setItemModel(@Nullable com.bytedance.auto.lite20.uishell.data.FeedItemModel ItemModel) {
        // The setters do not compare against the previous value, so assigning the same object
        // still dirties the binding and requests a rebind. Bit 0x20 appears only in mask 0x120, so
        // it refreshes just the album view.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm) {
        // Bit 0x40 is part of masks 0x145, 0x1d2, 0x148, 0x140 and 0x141. Setting a new vm
        // therefore re-reads all four of its LiveData objects, re-registers them, and re-reads the
        // item model title.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setPlayerVm(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel PlayerVm) {
        // Bit 0x80 reaches only mask 0x1d2. That refreshes the fast-forward text, which re-reads
        // the vm position as well as the player duration.
        this.mPlayerVm = PlayerVm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.playerVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 is
        // author info, 1 is the fast-forward position, 2 is supportUgc, 3 is the gesture event and
        // 4 is the duration. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAuthorInfo((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo>) object, fieldId);
            case 1 :
                return onChangeVmFastForwardPositionLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmSupportUgc((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmGestureEventLiveData((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent>) object, fieldId);
            case 4 :
                return onChangePlayerVmDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAuthorInfo(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo> VmAuthorInfo, int fieldId) {
        // LiveData changes are reported with BR._all. Only that id sets the field's bit and
        // returns true, which makes ViewDataBinding schedule a rebind. The other four handlers
        // below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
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
    private boolean onChangeVmSupportUgc(androidx.lifecycle.LiveData<java.lang.Boolean> VmSupportUgc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGestureEventLiveData(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> VmGestureEventLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerVmDuration(androidx.lifecycle.LiveData<java.lang.Integer> PlayerVmDuration, int fieldId) {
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
        // Taking the snapshot and zeroing the field together under the lock means a change
        // arriving mid-pass sets fresh bits and requests another pass instead of being cleared by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmItemModelTitle = null;
        java.lang.String vmItemModelTitleEmptyNoTitleVmItemModelTitle = null;
        androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo> vmAuthorInfo = null;
        int vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable mboundView1GestureDrawable = null;
        int itemModelCollectionNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemModelCollectionName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSupportUgc = null;
        java.lang.Boolean vmSupportUgcGetValueBoxed = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmFastForwardPositionLiveData = null;
        java.lang.Integer vmFastForwardPositionLiveDataGetValueBoxed = null;
        androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.immerse.vm.GestureEvent> vmGestureEventLiveData = null;
        boolean vmGestureEventLiveDataGetValueGestureMoveLeft = false;
        boolean vmGestureEventLiveDataGetValueGestureMoveNone = false;
        int vmAuthorTagViewVISIBLEViewGONE = 0;
        boolean vmItemModelTitleEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Integer> playerVmDuration = null;
        java.lang.Integer playerVmDurationGetValue = null;
        com.bytedance.auto.lite20.uishell.data.AuthorInfo vmAuthorInfoGetValue = null;
        java.lang.String vmAuthorInfoGetValueName = null;
        // Copies the three variable fields into locals once, so the whole pass works from the same
        // objects even if a setter runs meanwhile.
        com.bytedance.auto.lite20.uishell.data.FeedItemModel itemModel = mItemModel;
        com.bytedance.auto.lite20.uishell.data.FeedItemModel vmItemModel = null;
        boolean vmAuthorNameNotEmpty = false;
        boolean vmSupportUgcGetValue = false;
        boolean vmAuthorNameNotEmptyVmSupportUgcGetValueBooleanFalse = false;
        int vmFastForwardPositionLiveDataGetValue = 0;
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
        android.text.SpannableString formatFastForwardVmFastForwardPositionLiveDataGetValuePlayerVmDurationGetValue = null;
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel playerVm = mPlayerVm;
        boolean itemModelCollectionNameEmpty = false;
        com.bytedance.auto.lite20.immerse.vm.GestureEvent vmGestureEventLiveDataGetValue = null;

        // Runs when itemModel changed or on a full rebind. A null itemModel leaves collectionName
        // null, and TextUtils.isEmpty treats null as empty, so the album view is hidden.
        if ((dirtyFlags & 0x120L) != 0) {

                if (itemModel != null) {
                    // read itemModel.collectionName
                    itemModelCollectionName = itemModel.getCollectionName();
                }


                // read TextUtils.isEmpty(itemModel.collectionName)
                itemModelCollectionNameEmpty = android.text.TextUtils.isEmpty(itemModelCollectionName);
            if ((dirtyFlags & 0x120L) != 0) {
                if(itemModelCollectionNameEmpty) {
                        // The branch bits from 0x200 upward are recorded only in the local copy of
                        // the mask. Of them, only 0x4000 is tested later in this method.
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read TextUtils.isEmpty(itemModel.collectionName) ? View.GONE : View.VISIBLE
                itemModelCollectionNameEmptyViewGONEViewVISIBLE = ((itemModelCollectionNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1df covers every input bit except itemModel (0x20), and groups all work derived from
        // vm and playerVm.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // supportUgc's bit (0x4) is in this mask because the author-tag visibility computed
            // later combines the author name with supportUgc.
            if ((dirtyFlags & 0x145L) != 0) {

                    if (vm != null) {
                        // read vm.getAuthorInfo()
                        vmAuthorInfo = vm.getAuthorInfo();
                    }
                    // Index 0 makes later author-info changes arrive as onFieldChange(0, ...).
                    // Passing null when vm or its LiveData is null drops the earlier observation
                    // for that index.
                    updateLiveDataRegistration(0, vmAuthorInfo);


                    if (vmAuthorInfo != null) {
                        // read vm.getAuthorInfo().getValue()
                        vmAuthorInfoGetValue = vmAuthorInfo.getValue();
                    }


                    if (vmAuthorInfoGetValue != null) {
                        // read vm.getAuthorInfo().getValue().getName()
                        vmAuthorInfoGetValueName = vmAuthorInfoGetValue.getName();
                    }


                    // read !TextUtils.isEmpty(vm.getAuthorInfo().getValue().getName())
                    vmAuthorNameNotEmpty = !android.text.TextUtils.isEmpty(vmAuthorInfoGetValueName);
                if ((dirtyFlags & 0x145L) != 0) {
                    if(vmAuthorNameNotEmpty) {
                            // 0x4000 gates the supportUgc read further down. supportUgc is
                            // therefore fetched and observed only when the author name is
                            // non-empty. With an empty name it is skipped and the tag ends up
                            // hidden anyway.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Mask 0x1d2 includes playerVm (0x80) and duration (0x10) because the formatted text
            // needs this position alongside the duration. The value computed here is used after
            // this outer block.
            if ((dirtyFlags & 0x1d2L) != 0) {

                    if (vm != null) {
                        // read vm.getFastForwardPositionLiveData()
                        vmFastForwardPositionLiveData = vm.getFastForwardPositionLiveData();
                    }
                    updateLiveDataRegistration(1, vmFastForwardPositionLiveData);


                    // safeUnbox turns a null value into 0, so a position that is not yet set
                    // formats as 0.
                    if (vmFastForwardPositionLiveData != null) {
                        // read vm.getFastForwardPositionLiveData().getValue()
                        vmFastForwardPositionLiveDataGetValueBoxed = vmFastForwardPositionLiveData.getValue();
                    }


                    // read safeUnbox(vm.getFastForwardPositionLiveData().getValue())
                    vmFastForwardPositionLiveDataGetValue = safeUnbox(vmFastForwardPositionLiveDataGetValueBoxed);
            }
            // Recomputes the gesture-driven visibility and icon when vm, the gesture LiveData, or
            // everything changed.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (vm != null) {
                        // read vm.getGestureEventLiveData()
                        vmGestureEventLiveData = vm.getGestureEventLiveData();
                    }
                    updateLiveDataRegistration(3, vmGestureEventLiveData);


                    if (vmGestureEventLiveData != null) {
                        // read vm.getGestureEventLiveData().getValue()
                        vmGestureEventLiveDataGetValue = vmGestureEventLiveData.getValue();
                    }


                    // read vm.getGestureEventLiveData().getValue() == GestureEvent.GestureMoveNone
                    vmGestureEventLiveDataGetValueGestureMoveNone = (vmGestureEventLiveDataGetValue) == (com.bytedance.auto.lite20.immerse.vm.GestureEvent.GestureMoveNone);
                    // read vm.getGestureEventLiveData().getValue() == GestureEvent.GestureMoveLeft
                    vmGestureEventLiveDataGetValueGestureMoveLeft = (vmGestureEventLiveDataGetValue) == (com.bytedance.auto.lite20.immerse.vm.GestureEvent.GestureMoveLeft);
                // A null gesture value is unequal to both constants. It leaves the text visible
                // with the forward drawable; only GestureMoveNone hides it, and only
                // GestureMoveLeft selects the backward drawable.
                if ((dirtyFlags & 0x148L) != 0) {
                    if(vmGestureEventLiveDataGetValueGestureMoveNone) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    if(vmGestureEventLiveDataGetValueGestureMoveLeft) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.getGestureEventLiveData().getValue() == GestureEvent.GestureMoveNone ? View.GONE : View.VISIBLE
                    vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE = ((vmGestureEventLiveDataGetValueGestureMoveNone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read the backward or forward gesture drawable
                    mboundView1GestureDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((vmGestureEventLiveDataGetValueGestureMoveLeft) ? (R.drawable.immerse_ic_gesture_backward) : (R.drawable.immerse_ic_gesture_forward)));
            }
            // The title comes from vm.getItemModel() and not from the itemModel variable. It is
            // not observed, so it refreshes only when vm is set again or everything is
            // invalidated.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (vm != null) {
                        // read vm.getItemModel()
                        vmItemModel = vm.getItemModel();
                    }


                    // A null item model leaves the title null, which the emptiness check below
                    // treats as empty.
                    if (vmItemModel != null) {
                        // read vm.getItemModel().title
                        vmItemModelTitle = vmItemModel.getTitle();
                    }


                    // read TextUtils.isEmpty(vm.getItemModel().title)
                    vmItemModelTitleEmpty = android.text.TextUtils.isEmpty(vmItemModelTitle);
                if ((dirtyFlags & 0x140L) != 0) {
                    if(vmItemModelTitleEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // Uses the same mask as the position block inside the 0x1df branch, so the position is
        // always already computed here. For example, with a null position and a duration value of
        // 120000, the call is formatFastForward(0, 120000).
        if ((dirtyFlags & 0x1d2L) != 0) {

                if (playerVm != null) {
                    // read playerVm.getDuration()
                    playerVmDuration = playerVm.getDuration();
                }
                updateLiveDataRegistration(4, playerVmDuration);


                // A null duration value becomes 0 through safeUnbox in the format call.
                if (playerVmDuration != null) {
                    // read playerVm.getDuration().getValue()
                    playerVmDurationGetValue = playerVmDuration.getValue();
                }


                // read ImmerseUtilKt.formatFastForward(safeUnbox(vm.getFastForwardPositionLiveData().getValue()), safeUnbox(playerVm.getDuration().getValue()))
                formatFastForwardVmFastForwardPositionLiveDataGetValuePlayerVmDurationGetValue = com.bytedance.auto.lite20.immerse.util.ImmerseUtilKt.formatFastForward(vmFastForwardPositionLiveDataGetValue, safeUnbox(playerVmDurationGetValue));
        }
        // 0x4000 is set only earlier in this pass, when the author name is non-empty. supportUgc
        // is observed under index 2 only in that case.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (vm != null) {
                    // read vm.supportUgc
                    vmSupportUgc = vm.getSupportUgc();
                }
                updateLiveDataRegistration(2, vmSupportUgc);


                if (vmSupportUgc != null) {
                    // read vm.supportUgc.getValue()
                    vmSupportUgcGetValueBoxed = vmSupportUgc.getValue();
                }


                // read safeUnbox(vm.supportUgc.getValue())
                vmSupportUgcGetValue = safeUnbox(vmSupportUgcGetValueBoxed);
        }
        // An empty or null title is replaced by the uishell_content_no_title string, read from
        // immerseAudioTitle's resources.
        if ((dirtyFlags & 0x140L) != 0) {

                // read TextUtils.isEmpty(vm.getItemModel().title) ? immerseAudioTitle.getResources().getString(R.string.uishell_content_no_title) : vm.getItemModel().title
                vmItemModelTitleEmptyNoTitleVmItemModelTitle = ((vmItemModelTitleEmpty) ? (immerseAudioTitle.getResources().getString(R.string.uishell_content_no_title)) : (vmItemModelTitle));
        }
        // Worked cases: name "abc" with supportUgc true gives VISIBLE; name "abc" with supportUgc
        // null gives false through safeUnbox, so GONE; an empty name gives GONE without supportUgc
        // ever being read.
        if ((dirtyFlags & 0x145L) != 0) {

                // read !TextUtils.isEmpty(vm.getAuthorInfo().getValue().getName()) ? safeUnbox(vm.supportUgc.getValue()) : false
                vmAuthorNameNotEmptyVmSupportUgcGetValueBooleanFalse = ((vmAuthorNameNotEmpty) ? (vmSupportUgcGetValue) : (false));
            if ((dirtyFlags & 0x145L) != 0) {
                if(vmAuthorNameNotEmptyVmSupportUgcGetValueBooleanFalse) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read author tag shown ? View.VISIBLE : View.GONE
                vmAuthorTagViewVISIBLEViewGONE = ((vmAuthorNameNotEmptyVmSupportUgcGetValueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // albumName is called even when the view is hidden, and may receive null.
        if ((dirtyFlags & 0x120L) != 0) {

            this.immerseAlbumView.setVisibility(itemModelCollectionNameEmptyViewGONEViewVISIBLE);
            this.immerseAlbumView.albumName(itemModelCollectionName);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseAudioTitle, vmItemModelTitleEmptyNoTitleVmItemModelTitle);
        }
        // These calls depend on no variable, so they run only on a full rebind. Each button gets
        // its listener through clickDebounce with a 500L argument. The play-list button also gets
        // its icon, with base_dp24 passed for both dimension arguments.
        if ((dirtyFlags & 0x100L) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.immerseBtnBackward, this.mCallback2, 500L);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.immerseBtnForward, this.mCallback3, 500L);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.immerseBtnPlayList, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.immerseBtnPlayList.getContext(), R.drawable.immerse_ic_play_list), this.immerseBtnPlayList.getResources().getDimension(R.dimen.base_dp24), this.immerseBtnPlayList.getResources().getDimension(R.dimen.base_dp24));
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.immerseBtnPlayList, this.mCallback4, 500L);
        }
        if ((dirtyFlags & 0x145L) != 0) {

            // Visibility follows the combined name-and-supportUgc result computed above.
            this.immerseTagAuthor.setVisibility(vmAuthorTagViewVISIBLEViewGONE);
        }
        // Mask 0x141 leaves out supportUgc. bindInfo receives the raw AuthorInfo value, possibly
        // null, whenever vm or author info changes.
        if ((dirtyFlags & 0x141L) != 0) {

            this.immerseTagAuthor.bindInfo(vmAuthorInfoGetValue);
        }
        if ((dirtyFlags & 0x1d2L) != 0) {

            // Mask 0x1d2: this text changes with vm, playerVm, the position or the duration.
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.setSpannableText(this.mboundView1, formatFastForwardVmFastForwardPositionLiveDataGetValuePlayerVmDurationGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.mboundView1.setVisibility(vmGestureEventLiveDataGetValueGestureMoveNoneViewGONEViewVISIBLE);
            // Passes null for both dimension arguments, unlike the play-list icon, which gets
            // base_dp24.
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.mboundView1, mboundView1GestureDrawable, null, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; any other id does nothing.
        // Each case reads mVm once into a local and ignores the click while vm is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickAction(com.bytedance.auto.lite20.immerse.vm.ClickAction.ClickPlayerBackward);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickAction(com.bytedance.auto.lite20.immerse.vm.ClickAction.ClickPlayerForward);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickAction(com.bytedance.auto.lite20.immerse.vm.ClickAction.ClickPlayList);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getAuthorInfo()
        flag 1 (0x2L): vm.getFastForwardPositionLiveData()
        flag 2 (0x4L): vm.getSupportUgc()
        flag 3 (0x8L): vm.getGestureEventLiveData()
        flag 4 (0x10L): playerVm.getDuration()
        flag 5 (0x20L): itemModel
        flag 6 (0x40L): vm
        flag 7 (0x80L): playerVm
        flag 8 (0x100L): null
        flag 9 (0x200L): vm.gestureEventLiveData.value == GestureEvent.GestureMoveLeft is false
        flag 10 (0x400L): vm.gestureEventLiveData.value == GestureEvent.GestureMoveLeft is true
        flag 11 (0x800L): vm.gestureEventLiveData.value == GestureEvent.GestureMoveNone is false
        flag 12 (0x1000L): vm.gestureEventLiveData.value == GestureEvent.GestureMoveNone is true
        flag 13 (0x2000L): vm.authorInfo.value.name is empty
        flag 14 (0x4000L): vm.authorInfo.value.name is not empty
        flag 15 (0x8000L): vm.itemModel.title is not empty
        flag 16 (0x10000L): vm.itemModel.title is empty
        flag 17 (0x20000L): itemModel.collectionName is not empty
        flag 18 (0x40000L): itemModel.collectionName is empty
        flag 19 (0x80000L): author tag hidden
        flag 20 (0x100000L): author tag shown
    flag mapping end*/
}
