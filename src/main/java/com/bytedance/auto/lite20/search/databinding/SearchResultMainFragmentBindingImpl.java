/*
 * Implements the main result binding: it feeds the view model's main tab list into the tab
 * RecyclerView and keeps the included title bar binding in step. Dirty bits record four events: a
 * new view model, a change in the mainTabList LiveData, a change reported for the title bar, and a
 * full refresh. executeBindings clears the bits, re-registers the LiveData, passes its current
 * value to updateCommonList and then runs the title bar's pending bindings. Invalidation, pending
 * checks and the lifecycle owner are all passed down to the nested title bar binding.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;

public class SearchResultMainFragmentBindingImpl extends SearchResultMainFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Records that the root view (index 0) contains one include, search_sub_title_bar, whose
        // binding goes into slot 2 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"search_sub_title_bar"},
            new int[] {2},
            new int[] {com.bytedance.auto.lite20.search.R.layout.search_sub_title_bar});
        // Views found only by id get fixed slots 3 to 6. With the root (0), the tab list (1) and
        // the include (2), this fills the array of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_left, 3);
        sViewsWithIds.put(R.id.guide_right, 4);
        sViewsWithIds.put(R.id.second_tabLayout, 5);
        sViewsWithIds.put(R.id.result_view_pager, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchResultMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local slots: 0 for the mainTabList LiveData and 1 for the title bar binding, as
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding) bindings[2]
            );
        this.mainTabRecyclerview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar as a child binding so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in mask 0xd, so a full refresh reloads the tab list. The title bar keeps
                // its flags in its own binding, so it is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData observed inside the title bar follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite20.search.vm.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the tab list is re-read from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the mainTabList LiveData and slot 1 the title bar binding. Returning true
        // requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainTabList((androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMainTabList(androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> ViewModelMainTabList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which mask 0xd does not include. A title bar change alone therefore leaves the tab
     * list as it is, and reaches the title bar only through executeBindingsOn.
     */
    private boolean onChangeTitleLayout(com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding TitleLayout, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Integer> viewModelMainTabListGetValue = null;
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewModelMainTabList = null;

        // 0xd = 0x8|0x4|0x1: full refresh, new view model or mainTabList change.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainTabList
                    viewModelMainTabList = viewModel.getMainTabList();
                }
                // The LiveData is null when there is no view model. That drops any earlier
                // observer in slot 0, and updateCommonList then receives null.
                updateLiveDataRegistration(0, viewModelMainTabList);


                if (viewModelMainTabList != null) {
                    // read viewModel.mainTabList.getValue()
                    viewModelMainTabListGetValue = viewModelMainTabList.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.bytedance.auto.lite20.search.BindingUtilKt.updateCommonList(this.mainTabRecyclerview, viewModelMainTabListGetValue);
        }
        // Runs last and on every pass, so the title bar applies its own pending changes in the
        // same frame of work.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mainTabList
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
