/*
 * Maps the same seven views as HomeFragmentRecommend2BindingImpl onto
 * HomeFragmentRecommend2Binding, with an identical id-to-slot table and the same dirty-flag cycle.
 * Construction maps the views, passes them up in superclass order and requests a rebind. That
 * rebind runs executeBindings, which binds nothing and only zeroes mDirtyFlags. From then on
 * hasPendingBindings answers false until invalidateAll runs again.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;

/**
 * Binding for the recommend page; its views are driven from RecommendFragment, none by expressions.
 */
public class HomeFragmentRecommend2BindingPortImpl extends HomeFragmentRecommend2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes start at 1 because bindings[0] is the tagged LoadingStatusView stored as
        // lsvHomeRecoRoot.
        sViewsWithIds.put(R.id.hcc_home_reco, 1);
        sViewsWithIds.put(R.id.cv_home_feeder, 2);
        sViewsWithIds.put(R.id.fc_home_feeder, 3);
        sViewsWithIds.put(R.id.fc_home_info, 4);
        sViewsWithIds.put(R.id.lsv_home_feeder, 5);
        sViewsWithIds.put(R.id.rv_home_recommend2, 6);
    }

    /**
     * Set to all ones, so any check made before the first invalidateAll still sees pending work.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentRecommend2BindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 through 6. Dropping the count below 7 would leave the list at
        // bindings[6] unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeFragmentRecommend2BindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 0 declares no observed fields. The slot order 2, 3, 4, 1, 5, 0, 6 matches
        // the superclass constructor parameters.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.bytedance.auto.lite20.main.recommend.widget.HorizontalCoordinateContainer) bindings[1]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[5]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.lsvHomeRecoRoot.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // nothing in this layout is bound to an expression
            mDirtyFlags = 0;
        }
    }
}
