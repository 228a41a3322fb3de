/*
 * Connects the publish screen layout to a PublishViewModel. The view model's coverImage LiveData
 * feeds two views: coverImage loads the string through bindImageUrl, and imgCoverBg gets a blurred
 * copy through imageBlurBitmap. Clicks on switchCover are passed to the view model's switchCover
 * method. Shared state is a dirty mask with three bits: 0x1 means the coverImage LiveData changed,
 * 0x2 means the view model was replaced and 0x4 means a full invalidation. Setters and change
 * callbacks set bits under the instance lock and request a rebind. executeBindings takes a
 * snapshot of the mask, clears it and applies only the work the bits select.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;

public class ActivityPublishBindingImpl extends ActivityPublishBinding implements com.bytedance.auto.lite.capture.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4 to 10 of the bindings array. Slots 0 to 3 are the root and the
        // three views bound to expressions, and the constructor reads those by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.page_title, 5);
        sViewsWithIds.put(R.id.publish_v_line, 6);
        sViewsWithIds.put(R.id.page_title_details, 7);
        sViewsWithIds.put(R.id.publish_layout, 8);
        sViewsWithIds.put(R.id.guide_center, 9);
        sViewsWithIds.put(R.id.cover_image_layout, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 11 slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the coverImage LiveData as
        // field 0. The casts must follow the base constructor's parameter order, so slot 4
        // (btn_back) comes first and slot 3 (switchCover) comes last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were only needed to find these views while mapping, so they are reset to null
        // here.
        this.coverImage.setTag(null);
        this.imgCoverBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. There is only one
        // callback, so that method does not read it.
        mCallback4 = new com.bytedance.auto.lite.capture.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x4, so the first pass both installs the click listener and reads the
        // cover image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x4 alone is enough because the image
                // step checks 0x7, which includes it.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted. Any other id returns false so the caller knows
        // nothing was stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.capture.publish.PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bytedance.auto.lite.capture.publish.PublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets an enclosing binding that observes this one react to the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCoverImage, int fieldId) {
        // Only a whole-value change (BR._all) marks the image dirty. Any other field id returns
        // false and schedules no rebind.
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
            // Taking the snapshot and clearing under the lock means a change during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCoverImage = null;
        java.lang.String viewModelCoverImageCoverImage = null;
        com.bytedance.auto.lite.capture.publish.PublishViewModel viewModel = mViewModel;

        // 0x7 matches any of the three bits. For example, swapping the view model (0x2) re-reads
        // and re-registers coverImage.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.getCoverImage();
                }
                // This runs even when the value is null, which stops observing the previous view
                // model's LiveData. Once registered, later value changes reach onFieldChange with
                // id 0.
                updateLiveDataRegistration(0, viewModelCoverImage);


                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.getValue()
                    viewModelCoverImageCoverImage = viewModelCoverImage.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The string is null when the view model, the LiveData or its value is absent, and
            // both adapters receive that null.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.bindImageUrl(this.coverImage, viewModelCoverImageCoverImage, null, null, null, 0, 0);
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.imageBlurBitmap(this.imgCoverBg, viewModelCoverImageCoverImage);
        }
        // Runs only on a full invalidation because mCallback4 never changes. Replacing the view
        // model does not reinstall the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchCover.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so clicks follow setViewModel without a rebind. A
        // null view model makes the click do nothing.
        com.bytedance.auto.lite.capture.publish.PublishViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.switchCover();
        }
    }
    /**
     * Starting with all bits set makes hasPendingBindings report true before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
