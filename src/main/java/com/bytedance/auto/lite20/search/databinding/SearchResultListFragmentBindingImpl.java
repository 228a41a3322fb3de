/*
 * Implements the result list binding by recording which inputs changed as bits in a dirty-flag set
 * and updating only the views those bits affect. Setting type or viewModel sets a bit and requests
 * a rebind. So does a change in one of the view model's three LiveData: result list, current type
 * or load state. executeBindings takes and clears the flags under a lock, re-registers the
 * LiveData, reads their values and calls the two BindingUtilKt adapters. One Runnable callback is
 * handed to the list adapter call; when it fires, it calls the view model's onResultListUpdated
 * with the current type.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.search.BR;

public class SearchResultListFragmentBindingImpl extends SearchResultListFragmentBinding implements com.bytedance.auto.lite20.search.generated.callback.Runnable.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views. The bindings
     * array then holds just the three tagged views at indexes 0 to 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final java.lang.Runnable mCallback12;

    public SearchResultListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of size 3 indexed by view tag. The
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, one per LiveData handled in onFieldChange
        // (ids 0 to 2).
        super(bindingComponent, root, 3
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Resets the tags on the located views now that mapBindings has found each one.
        this.lvResultLoading.setTag(null);
        this.refreshLayout.setTag(null);
        this.resultRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.bytedance.auto.lite20.search.generated.callback.Runnable(this, 1);
        // Schedules the first full binding and replaces the all-ones initial value of mDirtyFlags
        // with just the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It lies in both masks, 0x3b and 0x34, so the next
                // executeBindings refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown variable id so the caller can tell it was not accepted. A value
     * of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.type == variableId) {
            setType((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite20.search.vm.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x3b, so a new type re-runs the list adapter call and leaves
            // the refresh layout alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in both masks, so a new view model re-reads all three LiveData and moves
            // the observers onto its instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the result list, 1
        // the current type, 2 the load state. Returning true tells ViewDataBinding that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultList((androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.ResultItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultList(androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.ResultItem>> ViewModelResultList, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentType(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.bytedance.auto.lite20.search.data.ResultItem> viewModelResultListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.ResultItem>> viewModelResultList = null;
        java.lang.String viewModelCurrentTypeGetValue = null;
        java.lang.String type = mType;
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentType = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadStateGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadState = null;
        java.lang.Integer viewModelLoadStateGetValue = null;

        // 0x3f covers all six flags, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3b = 0x20|0x10|0x8|0x2|0x1: full refresh, view model, type, current type or result
            // list. A load state change alone (0x4) skips this group.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.resultList
                    viewModelResultList = viewModel.getResultList();
                    // read viewModel.currentType
                    viewModelCurrentType = viewModel.getCurrentType();
                }
                // With a null view model both LiveData stay null, and passing null drops any
                // earlier registration in slots 0 and 1.
                updateLiveDataRegistration(0, viewModelResultList);
                updateLiveDataRegistration(1, viewModelCurrentType);

                if (viewModelResultList != null) {
                    // read viewModel.resultList.getValue()
                    viewModelResultListGetValue = viewModelResultList.getValue();
                }
                if (viewModelCurrentType != null) {
                    // read viewModel.currentType.getValue()
                    viewModelCurrentTypeGetValue = viewModelCurrentType.getValue();
                }
            }
            // 0x34 = 0x20|0x10|0x4: full refresh, view model or load state.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateLiveDataRegistration(2, viewModelLoadState);

                if (viewModelLoadState != null) {
                    // read viewModel.loadState.getValue()
                    viewModelLoadStateGetValue = viewModelLoadState.getValue();
                }
                // safeUnbox turns a missing load state into 0, so refreshLayout always receives an
                // int.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadStateGetValue);
            }
        }
        // View updates come after all reads, each guarded by the same mask as its read group, so a
        // group that is not dirty keeps its views as they were.
        if ((dirtyFlags & 0x34L) != 0) {
            com.bytedance.auto.lite20.search.BindingUtilKt.refreshLayout(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadStateGetValue);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Passes the two LiveData values, the plain type variable and the callback. With a
            // null view model, the list and the current type both arrive as null.
            com.bytedance.auto.lite20.search.BindingUtilKt.updateResultList(this.resultRecyclerView, viewModelResultListGetValue, viewModelCurrentTypeGetValue, type, mCallback12);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // type
        java.lang.String type = mType;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;



        // The fields are read into locals once. With no view model the callback does nothing, and
        // sourceId is not consulted because this binding builds only the one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onResultListUpdated(type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resultList
        flag 1 (0x2L): viewModel.currentType
        flag 2 (0x4L): viewModel.loadState
        flag 3 (0x8L): type
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
