package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

/**
 * Landscape binding for the home bar layout; the preview plays on a TextureView there. Only one value is bound: the capture button is shown or hidden
 * by the view model's isSupportShooting flag. Every other view is exposed as a field and left
 * alone.
 */
public class HomeFragmentBarBindingImpl extends HomeFragmentBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps a view to a slot in the bindings array. Slots 0 and 1 hold the root and the
        // capture button, which are found by tag, so id-mapped views start at slot 2. The highest
        // slot is 18, which is why the array size is 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_center_horizon, 2);
        sViewsWithIds.put(R.id.cv_home_bar_preview, 3);
        sViewsWithIds.put(R.id.iv_home_bar_thumb_blur, 4);
        sViewsWithIds.put(R.id.texture_home_bar_play, 5);
        sViewsWithIds.put(R.id.iv_home_bar_thumb, 6);
        sViewsWithIds.put(R.id.iv_home_bar_shortcut, 7);
        sViewsWithIds.put(R.id.tv_home_bar_shortcut, 8);
        sViewsWithIds.put(R.id.g_home_bar_shortcut, 9);
        sViewsWithIds.put(R.id.iv_home_bar_home_bg, 10);
        sViewsWithIds.put(R.id.iv_home_bar_home, 11);
        sViewsWithIds.put(R.id.iv_home_bar_play_bg, 12);
        sViewsWithIds.put(R.id.iv_home_bar_play, 13);
        sViewsWithIds.put(R.id.g_home_bar_play_ctrl, 14);
        sViewsWithIds.put(R.id.btn_home_bar_category, 15);
        sViewsWithIds.put(R.id.btn_home_bar_search, 16);
        sViewsWithIds.put(R.id.btn_home_bar_personal, 17);
        sViewsWithIds.put(R.id.gl_center_vertical, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty until invalidateAll narrows it down.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18. A new id-mapped view needs a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The null fills the SurfaceView field, which
        // only the portrait layout has.
        super(bindingComponent, root, 0
            , (com.bytedance.auto.lite20.main.bar.HomeBarBtn) bindings[1]
            , (com.bytedance.auto.lite20.main.bar.HomeBarBtn) bindings[15]
            , (com.bytedance.auto.lite20.main.bar.HomeBarBtn) bindings[17]
            , (com.bytedance.auto.lite20.main.bar.HomeBarBtn) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , null
            , (android.view.TextureView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.btnHomeBarCapture.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit and 0x1 is the vm bit, so the mask 0x3 covers
                // any reason to rebind.
                mDirtyFlags = 0x2L;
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
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.main.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.main.home.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock. A setVm that arrives during binding
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsSupportShooting = false;
        int vmIsSupportShootingViewVISIBLEViewGONE = 0;
        com.bytedance.auto.lite20.main.home.HomeViewModel Vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the flag stays false, so the button ends up GONE.
                if (Vm != null) {
                    // read vm.isSupportShooting
                    vmIsSupportShooting = Vm.isSupportShooting();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(vmIsSupportShooting) {
                            // 0x8 and 0x4 only record which branch was taken. No later step reads
                            // them.
                            dirtyFlags |= 0x8L;
                    }
                        else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read vm.isSupportShooting ? View.VISIBLE : View.GONE
                vmIsSupportShootingViewVISIBLEViewGONE = ((vmIsSupportShooting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnHomeBarCapture.setVisibility(vmIsSupportShootingViewVISIBLEViewGONE);
        }
    }
}
