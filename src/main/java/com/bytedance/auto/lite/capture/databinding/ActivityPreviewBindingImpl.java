/*
 * Connects seven LiveData values of PreviewViewModel to the preview screen's views, and routes
 * three button clicks back to the model. Each change is recorded as a bit in mDirtyFlags:
 * onFieldChange sets a bit when a LiveData changes, setViewModel sets one for a new model, and
 * invalidateAll sets one for a full refresh, and each of these requests a rebind. executeBindings
 * later takes the bits and clears them, re-reads only the affected LiveData and re-registers their
 * observers, then updates just the views that depend on those values. The constructor ends with
 * invalidateAll, so the first pass reads everything and attaches the click listeners, which are
 * set only when bit 0x100 is present.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.VideoTemplate;
import com.bytedance.auto.lite.capture.preview.PreviewViewModel;

/**
 * Implements the Listener so that the three OnClickListener objects made in the constructor can
 * hand each click back here with its source id.
 */
public class ActivityPreviewBindingImpl extends ActivityPreviewBinding implements com.bytedance.auto.lite.capture.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for that argument.
        sIncludes = null;
        // Views that have an id but no bound expression are found by id and given fixed slots 15
        // to 19 in the 20-slot array; the constructor casts those slots to guideBottom,
        // simpleVideoView, btnBack, autoUseModeTitle and vLine.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_bottom, 15);
        sViewsWithIds.put(R.id.simpleVideoView, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.auto_use_mode_title, 18);
        sViewsWithIds.put(R.id.v_line, 19);
    }
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * These listener fields are final and created once, so a full invalidation reattaches the same
     * instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the tree under root and returns 20 slots; slots 0 to 14 are the views
     * found by binding tag and slots 15 to 19 come from sViewsWithIds.
     */
    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index passed to super must match the view's position in the layout map, because a
     * wrong index casts the wrong view or throws ClassCastException.
     */
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, matching ids 0 to 6 in
        // updateLiveDataRegistration and the cases in onFieldChange; adding another observed value
        // means raising it.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.SeekBar) bindings[6]
            , (com.bytedance.auto.lite.player.component.SimpleVideoView) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[19]
            , (com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView) bindings[2]
            );
        // Clears the tag on each of the 15 views taken from slots 0 to 14; the five views found by
        // id had no such tag to clear.
        this.autoNextDialog.setTag(null);
        this.btnNext.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSaveVideo.setTag(null);
        this.cancelAutoMode.setTag(null);
        this.constraintLayout.setTag(null);
        this.durationTextDynamic.setTag(null);
        this.durationTextStatic.setTag(null);
        this.imagePreview.setTag(null);
        this.notifyText.setTag(null);
        this.progressLayout.setTag(null);
        this.seekBar.setTag(null);
        this.tabBarLayout.setTag(null);
        this.useModeAuto.setTag(null);
        this.videoLoading.setTag(null);
        // Records this binding on the root view so that the root can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id for _internalCallbackOnClick: id 1 (mCallback7) saves
        // the video, id 2 (mCallback8) calls cancelUseDefaultVideo(true), and id 3 (mCallback9)
        // calls cancelUseDefaultVideo(false).
        mCallback8 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x100 alone, so the first
        // pass re-reads all seven values and installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Dirty bits are written by observer callbacks and setters and read by executeBindings, so
        // every access holds this binding's monitor.
        synchronized(this) {
                // Every section mask in executeBindings contains 0x100; for example 0x181 is 0x100
                // | 0x80 | 0x1. This one bit therefore forces every LiveData to be re-read and
                // every bound view to be refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a bare 0x80 from a new model, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id changes nothing and returns false, so the caller
     * learns that the variable is not part of this layout. A non-null value that is not a
     * PreviewViewModel throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.capture.preview.PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in all seven section masks, so the new model's LiveData replace the old
     * registrations on the next pass. Bit 0x100 is not set, so the click listeners are not
     * reattached; they still reach the new model because they read mViewModel at click time.
     */
    public void setViewModel(@Nullable com.bytedance.auto.lite.capture.preview.PreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that the changed LiveData was registered under, so each case
        // must equal the id passed to updateLiveDataRegistration for that value. An unknown id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOnlyVideoPlayback((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAutoUseDefaultTemplate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsImagePreview((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTemplateProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectVideoTemplate((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.capture.data.VideoTemplate>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVideoPause((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsVideoLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOnlyVideoPlayback(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOnlyVideoPlayback, int fieldId) {
        // A LiveData change arrives as BR._all, so only that id marks bit 0x1 for
        // isOnlyVideoPlayback. Returning true lets the parent class schedule a rebind; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoUseDefaultTemplate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoUseDefaultTemplate, int fieldId) {
        // Bit 0x2 feeds only the visibility of autoNextDialog.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImagePreview(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsImagePreview, int fieldId) {
        // Bit 0x4 feeds the visibility of both duration texts, seekBar and imagePreview.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemplateProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTemplateProgress, int fieldId) {
        // Bit 0x8 refreshes the text of notifyText and the visibility of progressLayout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectVideoTemplate(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.capture.data.VideoTemplate> ViewModelSelectVideoTemplate, int fieldId) {
        // Bit 0x10 re-reads the selected template, which sets whether btnNext and btnSaveVideo are
        // enabled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoPause(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVideoPause, int fieldId) {
        // Bit 0x20 refreshes only btnPlay.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVideoLoading, int fieldId) {
        // Bit 0x40 refreshes only the videoLoading spinner.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each default below is used only when its section is skipped; the matching apply step
        // further down uses the same mask, so these defaults never reach a view.
        int viewModelIsOnlyVideoPlaybackViewGONEViewVISIBLE = 0;
        int viewModelAutoUseDefaultTemplateViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> viewModelIsOnlyVideoPlayback = null;
        LiveData<java.lang.Boolean> viewModelAutoUseDefaultTemplate = null;
        java.lang.Boolean viewModelIsOnlyVideoPlaybackGetValue = null;
        java.lang.Boolean viewModelAutoUseDefaultTemplateGetValue = null;
        boolean safeUnboxViewModelIsOnlyVideoPlayback = false;
        boolean safeUnboxViewModelAutoUseDefaultTemplate = false;
        int viewModelIsImagePreviewViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsImagePreviewViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> viewModelIsImagePreview = null;
        java.lang.Boolean viewModelIsImagePreviewGetValue = null;
        boolean safeUnboxViewModelIsImagePreview = false;
        java.lang.String notifyTextLoadingTemplateTextViewModelTemplateProgressGetValue = null;
        int viewModelTemplateProgressViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Integer> viewModelTemplateProgress = null;
        java.lang.Integer viewModelTemplateProgressGetValue = null;
        boolean viewModelTemplateProgressGreaterThanZero = false;
        PreviewViewModel viewModel = null;
        LiveData<VideoTemplate> viewModelSelectVideoTemplate = null;
        VideoTemplate viewModelSelectVideoTemplateGetValue = null;
        boolean viewModelSelectVideoTemplateGetSave = false;
        boolean viewModelSelectVideoTemplateGetOriginal = false;
        boolean notViewModelSelectVideoTemplateGetSave = false;
        boolean notViewModelSelectVideoTemplateGetOriginal = false;
        int viewModelIsVideoPauseViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> viewModelIsVideoPause = null;
        java.lang.Boolean viewModelIsVideoPauseGetValue = null;
        boolean safeUnboxViewModelIsVideoPause = false;
        LiveData<java.lang.Boolean> viewModelIsVideoLoading = null;
        int videoLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsVideoLoadingGetValue = null;
        boolean safeUnboxViewModelIsVideoLoading = false;

        // The field is read once, so every section in this pass sees the same model even if
        // setViewModel runs meanwhile.
        viewModel = mViewModel;
        // 0x1ff covers bits 0 to 8, which are all the input bits; if none is set, no LiveData is
        // read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 fires on a full invalidation (0x100), a new model (0x80) or a change to
            // isOnlyVideoPlayback (0x1); each later section follows the same pattern with its own
            // bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnlyVideoPlayback
                        viewModelIsOnlyVideoPlayback = viewModel.isOnlyVideoPlayback();
                    }
                    // Points slot 0's observer at the current LiveData and drops whatever it
                    // watched before. With no model, null is passed, so slot 0 watches nothing and
                    // the value falls back to false.
                    updateLiveDataRegistration(0, viewModelIsOnlyVideoPlayback);


                    if (viewModelIsOnlyVideoPlayback != null) {
                        // read viewModel.isOnlyVideoPlayback.getValue()
                        viewModelIsOnlyVideoPlaybackGetValue = viewModelIsOnlyVideoPlayback.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isOnlyVideoPlayback.getValue())
                    safeUnboxViewModelIsOnlyVideoPlayback = ViewDataBinding.safeUnbox(viewModelIsOnlyVideoPlaybackGetValue);
                if((dirtyFlags & 0x181L) != 0) {
                    if(safeUnboxViewModelIsOnlyVideoPlayback) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // Playback-only mode hides the editing controls: true gives GONE for btnNext,
                    // btnSaveVideo and tabBarLayout, while false or a null value keeps them
                    // VISIBLE.
                    viewModelIsOnlyVideoPlaybackViewGONEViewVISIBLE = ((safeUnboxViewModelIsOnlyVideoPlayback) ? (
                    (View.GONE)) : (
                    (View.VISIBLE)));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoUseDefaultTemplate
                        viewModelAutoUseDefaultTemplate = viewModel.getAutoUseDefaultTemplate();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or changes to this value would
                    // set the wrong bit.
                    updateLiveDataRegistration(1, viewModelAutoUseDefaultTemplate);


                    if (viewModelAutoUseDefaultTemplate != null) {
                        // read viewModel.autoUseDefaultTemplate.getValue()
                        viewModelAutoUseDefaultTemplateGetValue = viewModelAutoUseDefaultTemplate.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.autoUseDefaultTemplate.getValue())
                    safeUnboxViewModelAutoUseDefaultTemplate = ViewDataBinding.safeUnbox(viewModelAutoUseDefaultTemplateGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(safeUnboxViewModelAutoUseDefaultTemplate) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // autoNextDialog shows only when the value is true; null unboxes to false and
                    // hides it.
                    viewModelAutoUseDefaultTemplateViewVISIBLEViewGONE = ((safeUnboxViewModelAutoUseDefaultTemplate) ? (
                    (View.VISIBLE)) : (
                    (View.GONE)));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isImagePreview
                        viewModelIsImagePreview = viewModel.isImagePreview();
                    }
                    // Slot 2 watches isImagePreview; a single value drives two opposite visibility
                    // results below.
                    updateLiveDataRegistration(2, viewModelIsImagePreview);


                    if (viewModelIsImagePreview != null) {
                        // read viewModel.isImagePreview.getValue()
                        viewModelIsImagePreviewGetValue = viewModelIsImagePreview.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isImagePreview.getValue())
                    safeUnboxViewModelIsImagePreview = ViewDataBinding.safeUnbox(viewModelIsImagePreviewGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(safeUnboxViewModelIsImagePreview) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // In image preview the duration texts and seekBar become INVISIBLE, which
                    // keeps their space in the layout, while imagePreview becomes VISIBLE.
                    // Otherwise the video controls show and imagePreview is GONE, so it takes no
                    // space.
                    viewModelIsImagePreviewViewINVISIBLEViewVISIBLE = ((safeUnboxViewModelIsImagePreview) ? (
                    (View.INVISIBLE)) : (
                    (View.VISIBLE)));
                    viewModelIsImagePreviewViewVISIBLEViewGONE = ((safeUnboxViewModelIsImagePreview) ? (
                    (View.VISIBLE)) : (
                    (View.GONE)));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTemplateProgress
                        viewModelTemplateProgress = viewModel.getTemplateProgress();
                    }
                    // Slot 3 watches the template progress; both the text and the visibility below
                    // come from this one value.
                    updateLiveDataRegistration(3, viewModelTemplateProgress);


                    if (viewModelTemplateProgress != null) {
                        // read viewModel.getTemplateProgress.getValue()
                        viewModelTemplateProgressGetValue = viewModelTemplateProgress.getValue();
                    }


                    // read @string/loading_template_text with viewModel.getTemplateProgress.getValue()
                    notifyTextLoadingTemplateTextViewModelTemplateProgressGetValue = notifyText.getResources().getString(R.string.loading_template_text, viewModelTemplateProgressGetValue);
                    // read ViewDataBinding.safeUnbox(viewModel.getTemplateProgress.getValue()) > 0
                    viewModelTemplateProgressGreaterThanZero = (ViewDataBinding.safeUnbox(viewModelTemplateProgressGetValue)) > (0);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelTemplateProgressGreaterThanZero) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // For example, a progress of 40 is formatted into loading_template_text and
                    // progressLayout is shown. Zero, a negative value or null (unboxed to 0) hides
                    // the layout, but notifyText still gets the formatted string; when the value
                    // is null, null is passed as the format argument.
                    viewModelTemplateProgressViewVISIBLEViewGONE = ((viewModelTemplateProgressGreaterThanZero) ? (
                    (View.VISIBLE)) : (
                    (View.GONE)));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectVideoTemplate()
                        viewModelSelectVideoTemplate = viewModel.getSelectVideoTemplate();
                    }
                    // Slot 4 watches the selected template; a change to the template object's own
                    // fields is not observed here unless the LiveData itself is set again.
                    updateLiveDataRegistration(4, viewModelSelectVideoTemplate);


                    if (viewModelSelectVideoTemplate != null) {
                        // read viewModel.getSelectVideoTemplate().getValue()
                        viewModelSelectVideoTemplateGetValue = viewModelSelectVideoTemplate.getValue();
                    }


                    // With no selected template, both flags stay false, so both buttons end up
                    // enabled.
                    if (viewModelSelectVideoTemplateGetValue != null) {
                        // read viewModel.getSelectVideoTemplate().getValue().getSave()
                        viewModelSelectVideoTemplateGetSave = viewModelSelectVideoTemplateGetValue.getSave();
                        // read viewModel.getSelectVideoTemplate().getValue().getOriginal()
                        viewModelSelectVideoTemplateGetOriginal = viewModelSelectVideoTemplateGetValue.getOriginal();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelSelectVideoTemplateGetSave) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelSelectVideoTemplateGetOriginal) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read !viewModel.getSelectVideoTemplate().getValue().getSave()
                    notViewModelSelectVideoTemplateGetSave = !viewModelSelectVideoTemplateGetSave;
                    // read !viewModel.getSelectVideoTemplate().getValue().getOriginal()
                    notViewModelSelectVideoTemplateGetOriginal = !viewModelSelectVideoTemplateGetOriginal;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIsVideoPause
                        viewModelIsVideoPause = viewModel.isVideoPause();
                    }
                    // Slot 5 watches the pause state and feeds only btnPlay.
                    updateLiveDataRegistration(5, viewModelIsVideoPause);


                    if (viewModelIsVideoPause != null) {
                        // read viewModel.getIsVideoPause.getValue()
                        viewModelIsVideoPauseGetValue = viewModelIsVideoPause.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getIsVideoPause.getValue())
                    safeUnboxViewModelIsVideoPause = ViewDataBinding.safeUnbox(viewModelIsVideoPauseGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(safeUnboxViewModelIsVideoPause) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // btnPlay is shown only while the video is paused; null counts as not paused.
                    viewModelIsVideoPauseViewVISIBLEViewGONE = ((safeUnboxViewModelIsVideoPause) ? (
                    (View.VISIBLE)) : (
                    (View.GONE)));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVideoLoading
                        viewModelIsVideoLoading = viewModel.isVideoLoading();
                    }
                    // Slot 6 watches the loading state and feeds only the spinner.
                    updateLiveDataRegistration(6, viewModelIsVideoLoading);


                    if (viewModelIsVideoLoading != null) {
                        // read viewModel.isVideoLoading.getValue()
                        viewModelIsVideoLoadingGetValue = viewModelIsVideoLoading.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isVideoLoading.getValue())
                    safeUnboxViewModelIsVideoLoading = ViewDataBinding.safeUnbox(viewModelIsVideoLoadingGetValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(safeUnboxViewModelIsVideoLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // The spinner is VISIBLE only while loading is true, and null hides it.
                    videoLoadingViewVISIBLEViewGONE = ((safeUnboxViewModelIsVideoLoading) ? (
                    (View.VISIBLE)) : (
                    (View.GONE)));
            }
        }

        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {

            // Each view is touched only when its section's mask is dirty, so views whose inputs
            // did not change keep their current state.
            this.autoNextDialog.setVisibility(viewModelAutoUseDefaultTemplateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // btnNext is enabled only when the template is not the original, and btnSaveVideo only
            // when it is not already saved. For example, a template with getSave() true and
            // getOriginal() false disables btnSaveVideo and enables btnNext.
            this.btnNext.setEnabled(notViewModelSelectVideoTemplateGetOriginal);
            this.btnSaveVideo.setEnabled(notViewModelSelectVideoTemplateGetSave);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // One computed value is shared by three views, so they always switch together.
            this.btnNext.setVisibility(viewModelIsOnlyVideoPlaybackViewGONEViewVISIBLE);
            this.btnSaveVideo.setVisibility(viewModelIsOnlyVideoPlaybackViewGONEViewVISIBLE);
            this.tabBarLayout.setVisibility(viewModelIsOnlyVideoPlaybackViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.btnPlay.setVisibility(viewModelIsVideoPauseViewVISIBLEViewGONE);
        }
        // In this class, only invalidateAll sets 0x100, so listeners are attached on the first
        // pass and after each full invalidation, never on a plain model change or LiveData change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSaveVideo.setOnClickListener(mCallback7);
            this.cancelAutoMode.setOnClickListener(mCallback9);
            this.useModeAuto.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Both duration texts and seekBar share one value, so they are always hidden or shown
            // together.
            this.durationTextDynamic.setVisibility(viewModelIsImagePreviewViewINVISIBLEViewVISIBLE);
            this.durationTextStatic.setVisibility(viewModelIsImagePreviewViewINVISIBLEViewVISIBLE);
            this.imagePreview.setVisibility(viewModelIsImagePreviewViewVISIBLEViewGONE);
            this.seekBar.setVisibility(viewModelIsImagePreviewViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyText, notifyTextLoadingTemplateTextViewModelTemplateProgressGetValue);
            // Visibility depends only on whether the progress is above zero, not on the text set
            // just before.
            this.progressLayout.setVisibility(viewModelTemplateProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Only the spinner's visibility changes here; its animation state is not touched.
            this.videoLoading.setVisibility(videoLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor; the clicked view,
        // callbackArg_0, is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                // A click while no model is set does nothing.
                if (viewModel != null) {
                    viewModel.saveVideo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from the listener on useModeAuto.
                    viewModel.cancelUseDefaultVideo(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from the listener on cancelAutoMode.
                    viewModel.cancelUseDefaultVideo(false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isOnlyVideoPlayback
        flag 1 (0x2L): viewModel.autoUseDefaultTemplate
        flag 2 (0x4L): viewModel.isImagePreview
        flag 3 (0x8L): viewModel.getTemplateProgress
        flag 4 (0x10L): viewModel.getSelectVideoTemplate
        flag 5 (0x20L): viewModel.getIsVideoPause
        flag 6 (0x40L): viewModel.isVideoLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): ViewDataBinding.safeUnbox(viewModel.autoUseDefaultTemplate.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewDataBinding.safeUnbox(viewModel.autoUseDefaultTemplate.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): ViewDataBinding.safeUnbox(viewModel.isImagePreview.getValue()) ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): ViewDataBinding.safeUnbox(viewModel.isImagePreview.getValue()) ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): ViewDataBinding.safeUnbox(viewModel.isVideoLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewDataBinding.safeUnbox(viewModel.isVideoLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.getSelectVideoTemplate().getValue().getSave()
        flag 16 (0x10000L): viewModel.getSelectVideoTemplate().getValue().getSave()
        flag 17 (0x20000L): ViewDataBinding.safeUnbox(viewModel.getIsVideoPause.getValue()) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): ViewDataBinding.safeUnbox(viewModel.getIsVideoPause.getValue()) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): ViewDataBinding.safeUnbox(viewModel.isOnlyVideoPlayback.getValue()) ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): ViewDataBinding.safeUnbox(viewModel.isOnlyVideoPlayback.getValue()) ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): ViewDataBinding.safeUnbox(viewModel.getTemplateProgress.getValue()) > 0 ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): ViewDataBinding.safeUnbox(viewModel.getTemplateProgress.getValue()) > 0 ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): ViewDataBinding.safeUnbox(viewModel.isImagePreview.getValue()) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): ViewDataBinding.safeUnbox(viewModel.isImagePreview.getValue()) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.getSelectVideoTemplate().getValue().getOriginal()
        flag 26 (0x4000000L): viewModel.getSelectVideoTemplate().getValue().getOriginal()
    flag mapping end*/
}
