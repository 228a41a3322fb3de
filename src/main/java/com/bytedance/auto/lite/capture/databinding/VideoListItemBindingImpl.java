/*
 * Binds one video template row: it shows the template's title, image and content description,
 * highlights the row when its templateId equals the templateId of the view model's selected
 * template, and shows loading progress only on that selected row. The setters and the observed
 * selection LiveData set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, recomputes only what the set bits need, and pushes the values
 * to the views. A click on the card goes through an OnClickListener with source id 1 to
 * _internalCallbackOnClick, which passes the current template to playTemplateVideo when a view
 * model is set.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.capture.BR;

/**
 * Implements the click Listener so that the single card listener built in the constructor can call
 * back into this binding, which then reads the current template and view model.
 */
public class VideoListItemBindingImpl extends VideoListItemBinding implements com.bytedance.auto.lite.capture.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public VideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views of root into an array indexed 0 to 6; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the only one is the selectVideoTemplate
        // LiveData, registered as field id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.bytedance.auto.lite.capture.widget.LoadingView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Each mapped view now lives in a field, so its layout tag is cleared.
        this.cardView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.videoCenterBg.setTag(null);
        this.videoImage.setTag(null);
        this.videoItemName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 1);
        // Schedules a first full bind, which also installs the card's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so pending bits are replaced by 0x8 alone; 0x8 falls
                // inside both 0xf and 0xa, so every block in executeBindings still runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones and is replaced by 0x8 in the constructor, so a new
            // binding always reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than template and viewModel, so the caller can
        // tell the variable was not taken.
        boolean variableSet = true;
        if (BR.template == variableId) {
            setTemplate((com.bytedance.auto.lite.capture.data.VideoTemplate) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.capture.preview.PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(@Nullable com.bytedance.auto.lite.capture.data.VideoTemplate Template) {
        this.mTemplate = Template;
        synchronized(this) {
            // Bit 0x2 is inside both 0xa and 0xf, so a new template refreshes title, image and
            // background as well as the selection state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.template);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.capture.preview.PreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside 0xf but not 0xa, so a new view model recomputes only the
            // selection, colour and progress, not the title or image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the LiveData passed to updateLiveDataRegistration(0, ...); any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectVideoTemplate((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.capture.data.VideoTemplate>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectVideoTemplate(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.capture.data.VideoTemplate> ViewModelSelectVideoTemplate, int fieldId) {
        // Only a BR._all change marks the row dirty; any other field id returns false and nothing
        // is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is only inside 0xf, so a new selection recomputes highlight and
                    // progress but leaves the title and image alone.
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
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite.capture.data.VideoTemplate template = mTemplate;
        com.bytedance.auto.lite.capture.preview.PreviewViewModel viewModel = mViewModel;
        java.lang.String javaLangStringTemplateTemplateId = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite.capture.data.VideoTemplate> viewModelSelectVideoTemplate = null;
        java.lang.String viewModelSelectVideoTemplateTemplateId = null;
        boolean templateSelected = false;
        com.bytedance.auto.lite.capture.data.VideoTemplate viewModelSelectVideoTemplateValue = null;
        boolean loadingInProgress = false;
        int loadingVisibility = 0;
        int videoItemNameTextColor = 0;
        int videoCenterBgVisibility = 0;
        android.graphics.drawable.Drawable videoItemNameBackground = null;
        java.lang.String templateImageUrl = null;
        java.lang.String templateTitle = null;
        int videoTemplateLoadingProgress = 0;
        boolean templateTitleIsEmpty = false;

        // Runs when any of the four input bits is set: selection LiveData, template, view model or
        // full refresh.
        if ((dirtyFlags & 0xfL) != 0) {



                if (template != null) {
                    // read template.templateId
                    javaLangStringTemplateTemplateId = template.getTemplateId();
                }
                if (viewModel != null) {
                    // read viewModel.selectVideoTemplate
                    viewModelSelectVideoTemplate = viewModel.getSelectVideoTemplate();
                }
                // Registering on every pass makes the row observe whatever LiveData the current
                // view model returns, so a new view model also moves the observation to its
                // LiveData.
                updateLiveDataRegistration(0, viewModelSelectVideoTemplate);


                if (viewModelSelectVideoTemplate != null) {
                    // read viewModel.selectVideoTemplate.getValue()
                    viewModelSelectVideoTemplateValue = viewModelSelectVideoTemplate.getValue();
                }


                // The comparison below treats two null ids as equal: with no view model the
                // selected id stays null, so a template whose templateId is null counts as
                // selected.
                if (viewModelSelectVideoTemplateValue != null) {
                    // read viewModel.selectVideoTemplate.getValue().templateId
                    viewModelSelectVideoTemplateTemplateId = viewModelSelectVideoTemplateValue.getTemplateId();
                }


                // read template.templateId == viewModel.selectVideoTemplate.getValue().templateId
                templateSelected = (javaLangStringTemplateTemplateId == null) ? (viewModelSelectVideoTemplateTemplateId == null) : javaLangStringTemplateTemplateId.equals(viewModelSelectVideoTemplateTemplateId);
            // These extra bits only record, for this pass, which branch was taken; 0x80 and 0x800
            // are set only when the row is selected and gate the progress read below.
            if((dirtyFlags & 0xfL) != 0) {
                if(templateSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read selected ? @color/colorAccent : @color/white
                videoItemNameTextColor = getColorFromResource(videoItemName, ((templateSelected) ? (com.bytedance.auto.lite.capture.R.color.colorAccent) : (com.bytedance.auto.lite.capture.R.color.white)));

                // read selected ? VISIBLE : INVISIBLE
                videoCenterBgVisibility = ((templateSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0xa is the template bit or the full-refresh bit; a selection or view model change alone
        // skips this block.
        if ((dirtyFlags & 0xaL) != 0) {



                if (template != null) {
                    // read template.title
                    templateTitle = template.getTitle();
                }
                if (template != null) {
                    // read template.imageUrl
                    templateImageUrl = template.getImageUrl();
                }


                // read template.title is empty
                templateTitleIsEmpty = ((templateTitle != null) ? templateTitle.length() : 0) == (0);
            // A null title has length 0 here, so null and "" both count as empty; for example a
            // null title gives 0 == 0, which is true.
            if((dirtyFlags & 0xaL) != 0) {
                if(templateTitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // For a non-empty title the background stays null, and setBackground below then
                // clears any previous background on the reused view.
                if(templateTitleIsEmpty) {
                        videoItemNameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(videoItemName.getContext(), com.bytedance.auto.lite.capture.R.drawable.bg_item_empty);
                }
        }
        // 0x80 and 0x800 are set only when templateSelected, so the progress of the selected
        // template is read only for the selected row.
        if ((dirtyFlags & 0x880L) != 0) {



                if (viewModelSelectVideoTemplateValue != null) {
                    // read viewModel.selectVideoTemplate.getValue().progress
                    videoTemplateLoadingProgress = viewModelSelectVideoTemplateValue.getProgress();
                }


                // read viewModel.selectVideoTemplate.getValue().progress > 0
                loadingInProgress = ((dirtyFlags & 0x800L) != 0) && ((videoTemplateLoadingProgress) > (0));
        }
        // Rows that are not selected always show progress 0 and no loading, even if the selected
        // template is loading.
        if ((dirtyFlags & 0xfL) != 0) {
                // progress and loading only apply to the selected template
                if(!templateSelected) {
                        videoTemplateLoadingProgress = 0;
                        loadingInProgress = false;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(loadingInProgress) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // GONE rather than INVISIBLE, so the loading view takes no space when idle;
                // mboundView3 shares the same visibility.
                loadingVisibility = ((loadingInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener is installed only on a full refresh, which the constructor triggers
        // once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(templateTitle);
            }
            // Only the url is passed to the image adapter; the remaining arguments are null or 0.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.videoImage, templateImageUrl, null, null, null, 0, 0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.videoItemName, videoItemNameBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoItemName, templateTitle);
        }
        // Selection-dependent views are written on every pass where 0xf is set, so a recycled row
        // drops a previous highlight.
        if ((dirtyFlags & 0xfL) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
            com.bytedance.auto.lite.capture.preview.binding.BindingAdapterKt.updateProgress(this.loadingView, videoTemplateLoadingProgress);
            this.mboundView3.setVisibility(loadingVisibility);
            this.videoCenterBg.setVisibility(videoCenterBgVisibility);
            this.videoItemName.setTextColor(videoItemNameTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // template
        com.bytedance.auto.lite.capture.data.VideoTemplate template = mTemplate;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.bytedance.auto.lite.capture.preview.PreviewViewModel viewModel = mViewModel;



        // The template may be null and is passed on as it is; only a missing view model suppresses
        // the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.playTemplateVideo(template);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectVideoTemplate
        flag 1 (0x2L): template
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
