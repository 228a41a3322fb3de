/*
 * Concrete binding for the gallery screen. It keeps the show-original button in step with the view
 * model. A mask of dirty bits is set by setVm, invalidateAll and the LiveData callback, and
 * executeBindings takes and clears it under the lock. It then re-reads the button's visibility,
 * and on a full rebind it sets the click listener. A click returns through
 * _internalCallbackOnClick and reaches the current model, if there is one.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite.capture.BR;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.album.ui.gallery.AlbumGalleryViewModel;
import com.bytedance.auto.lite.capture.generated.callback.OnClickListener;

/**
 * Binds the show-original button: its visibility follows vm.visibilityBtnShowOriginal and a click
 * calls vm.showOriginal(). Dirty bits: 0x1 vm.visibilityBtnShowOriginal, 0x2 vm, 0x4 full rebind.
 */
public class ActivityGalleryBindingImpl extends ActivityGalleryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_gallery, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback5;

    public ActivityGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 is the show-original button (found by its binding tag), and
        // 2 and 3 are the image and back button found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the show-original visibility LiveData, registered at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find the button.
        this.btnShowOriginal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick, which does not check it because
        // there is only one callback.
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes the first pass set both the visibility and the listener.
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
        // vm is the only variable; any other id returns false.
        if (BR.vm == variableId) {
            setVm((AlbumGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AlbumGalleryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls under the 0x7 mask, so a new model re-reads the visibility and moves the
            // LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only registered field; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVisibilityBtnShowOriginal((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVisibilityBtnShowOriginal(LiveData<Integer> VmVisibilityBtnShowOriginal, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored.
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
        // The mask is copied and zeroed under the lock, so changes during the pass set fresh bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumGalleryViewModel vm = mVm;
        int visibility = 0;

        // 0x7 is every bit, so this block runs on any pass that has something dirty.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> vmVisibilityBtnShowOriginal = vm != null ? vm.getVisibilityBtnShowOriginal() : null;
            // Registering on every pass moves the observer to the current model's LiveData, or
            // drops it when vm is null.
            updateLiveDataRegistration(0, vmVisibilityBtnShowOriginal);
            // A null LiveData or value unboxes to 0, which is View.VISIBLE.
            visibility = safeUnbox(vmVisibilityBtnShowOriginal != null ? vmVisibilityBtnShowOriginal.getValue() : null);
            this.btnShowOriginal.setVisibility(visibility);
        }
        // The listener never changes, so it is only set on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnShowOriginal, mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        AlbumGalleryViewModel vm = mVm;
        if (vm != null) {
            // sourceId is ignored because the show-original button is the only click source.
            vm.showOriginal();
        }
    }

    /**
     * All bits set at first; the constructor's invalidateAll narrows the mask to 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.visibilityBtnShowOriginal
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
