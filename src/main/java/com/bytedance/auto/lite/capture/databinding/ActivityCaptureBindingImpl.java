/*
 * Concrete binding for the capture screen. It keeps a bit mask of what has changed: setVm and the
 * LiveData callbacks routed through onFieldChange set bits and request a rebind. executeBindings
 * takes and clears the mask under the lock, then updates only the views whose bits are set. It
 * reads the view model's two visibility LiveData values into the back button and the tab bar. A
 * back-button click returns through _internalCallbackOnClick, which sends a BACK event to the
 * current view model if there is one.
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
import com.bytedance.auto.lite.capture.generated.callback.OnClickListener;
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel;

/**
 * Binds the back button (visibility and click) and the tab bar visibility to the capture view
 * model. Dirty bits: 0x1 vm.visibilityBack, 0x2 vm.visibilityTab, 0x4 vm, 0x8 full rebind.
 */
public class ActivityCaptureBindingImpl extends ActivityCaptureBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The surface and the pager are only looked up; slots 1 and 2 are tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv, 3);
        sViewsWithIds.put(R.id.vp, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: 0 is the root, 1 the back button and 2 the tab bar
        // (found by their binding tags), and 3 and 4 the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the back button and the tab bar visibility LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.SurfaceView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.btnBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tl.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this binding has only one callback.
        mCallback2 = new OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass binds both visibilities and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // vm is the only variable; any other id leaves things unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CaptureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The vm bit falls under both masks, 0xd and 0xe, so a new model refreshes both
            // visibilities and their LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings for later instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the back LiveData, 1
        // the tab LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVisibilityBack((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVmVisibilityTab((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVisibilityBack(LiveData<Integer> VmVisibilityBack, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is not tracked here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibilityTab(LiveData<Integer> VmVisibilityTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureViewModel vm = mVm;
        int backVisibility = 0;
        int tabVisibility = 0;

        // 0xd: the back LiveData, the vm or a full rebind; 0xe: the tab LiveData, the vm or a full
        // rebind. A missing value unboxes to 0 (VISIBLE).
        if ((dirtyFlags & 0xdL) != 0) {
            // Registering on every pass moves the observer to the current model's LiveData, or
            // drops it when vm is null.
            LiveData<Integer> vmVisibilityBack = vm != null ? vm.getVisibilityBack() : null;
            updateLiveDataRegistration(0, vmVisibilityBack);
            backVisibility = safeUnbox(vmVisibilityBack != null ? vmVisibilityBack.getValue() : null);
        }
        // For example, a change in the tab LiveData alone sets 0x2; 0x2 & 0xd is 0, so the back
        // button is left alone, while 0x2 & 0xe runs this block.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Integer> vmVisibilityTab = vm != null ? vm.getVisibilityTab() : null;
            updateLiveDataRegistration(1, vmVisibilityTab);
            tabVisibility = safeUnbox(vmVisibilityTab != null ? vmVisibilityTab.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.btnBack.setVisibility(backVisibility);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            com.bytedance.auto.lite.capture.common.BindingAdapterKt.onClick(this.btnBack, mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tl.setVisibility(tabVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CaptureViewModel vm = mVm;
        if (vm != null) {
            // sourceId is not checked because the back button is the only click source.
            vm.onClick(CaptureViewModel.ClickEvent.BACK);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.visibilityBack
        flag 1 (0x2L): vm.visibilityTab
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
