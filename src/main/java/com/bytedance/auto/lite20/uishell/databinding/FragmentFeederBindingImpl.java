/*
 * Concrete feeder binding. Its constructor resolves the layout's views by id into an array, hands
 * them to FragmentFeederBinding, then schedules a first rebind. Dirty state is a bit mask guarded
 * by the instance lock. executeBindings clears the mask and only forwards work to the swipe-up
 * stub's binding once that stub has been inflated. setVm only stores the model, and
 * executeBindings never reads it.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;

public class FragmentFeederBindingImpl extends FragmentFeederBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the array built by mapBindings. Index 0 is the root
        // FrameLayout, so these run 1–5, and the 6 passed to mapBindings is the array's length.
        sViewsWithIds.put(R.id.srl, 1);
        sViewsWithIds.put(R.id.audio_header, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.feeder_footer, 4);
        sViewsWithIds.put(R.id.stub_iv_swipe_up, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with all bits set. invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeederBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeederBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the indices in sViewsWithIds, e.g. bindings[2] is audio_header. The 0
        // means no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[2]
            , (com.bytedance.auto.lite20.uishell.ui.widget.CustomClassicsFooter) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag once mapping has used it, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        // The proxy is told its owner, so a binding later inflated from the stub is tied to this
        // one.
        stubIvSwipeUp.setContainingBinding(this);
        setRootTag(root);
        // Marks the state dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets.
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
        // Only BR.vm is accepted. Any other id, e.g. BR.item, returns false to tell the caller the
        // value was ignored.
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.uishell.play.feeder.FeederViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.play.feeder.FeederViewModel Vm) {
        // Stores the model without setting dirty bits or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before binding work, so hasPendingBindings reports false until something
            // invalidates again.
            mDirtyFlags = 0L;
        }
        // The stub may still be uninflated. Its binding is executed only once the stub has
        // produced one.
        if (stubIvSwipeUp.getBinding() != null) {
            executeBindingsOn(stubIvSwipeUp.getBinding());
        }
    }
}
