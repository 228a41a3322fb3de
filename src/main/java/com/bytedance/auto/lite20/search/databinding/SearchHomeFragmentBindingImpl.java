/*
 * Binds the search home screen's views to a SearchViewModel: a suggestion list, an input-match
 * list, search history, a refresh button and an included title bar. Each LiveData from the view
 * model is observed under a local field id from 0 to 6. A change to one of them sets one bit in
 * mDirtyFlags, and setting the view model or invalidating everything sets bit 7 or bit 8.
 * executeBindings takes and clears those bits under the lock, rereads only the values whose bits
 * are set, and pushes them into the views through shared binding adapters. Refresh-button clicks
 * come back through _internalCallbackOnClick and go to the view model.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.data.Suggest;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

import java.util.List;

/**
 * Implementing the click Listener lets the refresh button's callback, created with source id 1,
 * arrive in _internalCallbackOnClick of this binding.
 */
public class SearchHomeFragmentBindingImpl extends SearchHomeFragmentBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the bindings array: slots 0–12 hold the tagged views of this layout,
        // slot 13 holds the included title bar, and slots 14–16 hold the guidelines registered
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits under the root view (index 0) and is inflated from search_sub_title_bar
        // into slot 13, which the constructor casts to SearchSubTitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"search_sub_title_bar"},
            new int[] {13},
            new int[] {com.bytedance.auto.lite20.search.R.layout.search_sub_title_bar});
        // These views are found by id rather than by binding tag. The three guidelines fill slots
        // 14–16 and are handed to the base constructor, but no data is bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bytedance.auto.lite20.search.R.id.guide_left, 14);
        sViewsWithIds.put(com.bytedance.auto.lite20.search.R.id.guide_right, 15);
        sViewsWithIds.put(com.bytedance.auto.lite20.search.R.id.guide_center, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public SearchHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SearchHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, one per case in onFieldChange. The casts
        // follow the order of the base constructor's parameters, not slot order.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding) bindings[13]
            );
        // mapBindings has already used these tags to find the views, so they are cleared here.
        this.historyDelete.setTag(null);
        this.historyDeleteBtn.setTag(null);
        this.historyDeleteIcon.setTag(null);
        this.historyRecyclerView.setTag(null);
        this.historyText.setTag(null);
        this.inputMatchRecyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noRecordModelDes.setTag(null);
        this.refreshBtn.setTag(null);
        this.searchBarIcon.setTag(null);
        this.suggestRecyclerView.setTag(null);
        this.suggestRefresh.setTag(null);
        this.suggestText.setTag(null);
        // Registering the title bar as a contained binding makes the base class treat it as part
        // of this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback2 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        // The constructor ends with a full invalidation so the first executeBindings pass fills
        // every view and attaches the refresh click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set, and it replaces the all-ones start value. Every section of
                // executeBindings tests 0x100, so this single bit forces all values to be reread.
                mDirtyFlags = 0x100L;
        }
        // The included title bar keeps its own dirty flags, so it has to be invalidated
        // separately.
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
        // Pending work in the included title bar also counts, because executeBindingsOn runs it as
        // part of this binding's pass.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this binding accepts. Any other id changes nothing and
        // returns false, so the caller can tell it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite20.search.vm.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every read mask, so a new view model rereads and re-registers all of its
            // LiveData. With null, each registration is dropped and the views receive false or
            // null values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Data binding observes LiveData only while a lifecycle owner is set, so the included
        // title bar is handed the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // refresh event, 2 showHistory, 3 showMatchList, 4 historyList, 5 suggestList, 6
        // matchList; slot 1 is the contained title bar. Each handler sets the dirty bit of the
        // same number.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshSuggestListEvent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowMatchList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHistoryList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewModelSuggestList((androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.Suggest>>) object, fieldId);
            case 6 :
                return onChangeViewModelMatchList((androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.Suggest>>) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeViewModelRefreshSuggestListEvent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefreshSuggestListEvent, int fieldId) {
        // Only whole-object changes (BR._all) count. They mark bit 0 and return true, which makes
        // the base class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBinding TitleLayout, int fieldId) {
        // Bit 1 marks the title bar. Its own views are refreshed by executeBindingsOn at the end
        // of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHistory(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMatchList(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMatchList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryList(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelHistoryList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestList(androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.Suggest>> ViewModelSuggestList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMatchList(androidx.lifecycle.LiveData<java.util.List<com.bytedance.auto.lite20.search.data.Suggest>> ViewModelMatchList, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a LiveData change that arrives while
        // the views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so one pass works against a single view model
        // even if setViewModel runs in the meantime.
        SearchViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelShowMatchList = null;
        Boolean viewModelShowMatchListGetValue = null;
        boolean viewModelRefreshSuggestListEventGetValue = false;
        boolean viewModelShowHistoryGetValue = false;
        boolean viewModelNoRecordModel = false;
        boolean viewModelShowMatchListGetValueBoolean1 = false;
        List<String> viewModelHistoryListGetValue1 = null;
        List<Suggest> viewModelSuggestListGetValue1 = null;
        List<Suggest> viewModelMatchListGetValue1 = null;

        // 0x1fd covers every input bit except bit 1 (the title bar). If none of those bits is set,
        // nothing is read from the view model.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // Mask 0x181 is refresh event (bit 0) plus view model (bit 7) plus full rebind (bit
            // 8), and each later mask follows the same pattern for its own LiveData. For example,
            // if only suggestList changed, flags are 0x20, only the 0x1a0 block runs, and only
            // suggestRecyclerView is updated.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Boolean> viewModelRefreshSuggestListEvent = null;
                if (viewModel != null) {
                    // read viewModel.refreshSuggestListEvent
                    viewModelRefreshSuggestListEvent = viewModel.getRefreshSuggestListEvent();
                }
                // This points observer slot 0 at the current LiveData, so after a view-model swap
                // the old LiveData no longer triggers rebinds; a null argument simply drops the
                // observation.
                updateLiveDataRegistration(0, viewModelRefreshSuggestListEvent);
                // read viewModel.refreshSuggestListEvent.getValue()
                viewModelRefreshSuggestListEventGetValue = ViewDataBinding.safeUnbox(viewModelRefreshSuggestListEvent != null ? viewModelRefreshSuggestListEvent.getValue() : null);
            }
            // History visibility depends on both showHistory and showMatchList, so mask 0x18c
            // includes bits 2 and 3.
            if ((dirtyFlags & 0x18cL) != 0) {
                LiveData<Boolean> viewModelShowHistory = null;
                if (viewModel != null) {
                    // read viewModel.showHistory
                    viewModelShowHistory = viewModel.getShowHistory();
                }
                updateLiveDataRegistration(2, viewModelShowHistory);
                // read viewModel.showHistory.getValue()
                viewModelShowHistoryGetValue = ViewDataBinding.safeUnbox(viewModelShowHistory != null ? viewModelShowHistory.getValue() : null);
                // Bits 10 and 9 record which way showHistory went, so the history-visibility step
                // below consults showMatchList only when showHistory is true.
                if(viewModelShowHistoryGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // noRecordModel is a plain getter, not LiveData, so it is reread only when the view
            // model changes or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.noRecordModel
                viewModelNoRecordModel = viewModel.getNoRecordModel();
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showMatchList
                    viewModelShowMatchList = viewModel.getShowMatchList();
                }
                updateLiveDataRegistration(3, viewModelShowMatchList);
                if (viewModelShowMatchList != null) {
                    // read viewModel.showMatchList.getValue()
                    viewModelShowMatchListGetValue = viewModelShowMatchList.getValue();
                }
                // safeUnbox turns a null or unset value into false, so when no match-list flag is
                // available the suggestion area is the one shown.
                viewModelShowMatchListGetValueBoolean1 = ViewDataBinding.safeUnbox(viewModelShowMatchListGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<List<String>> viewModelHistoryList = null;
                if (viewModel != null) {
                    // read viewModel.historyList
                    viewModelHistoryList = viewModel.getHistoryList();
                }
                updateLiveDataRegistration(4, viewModelHistoryList);
                if (viewModelHistoryList != null) {
                    // read viewModel.historyList.getValue()
                    viewModelHistoryListGetValue1 = viewModelHistoryList.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<List<Suggest>> viewModelSuggestList = null;
                if (viewModel != null) {
                    // read viewModel.suggestList
                    viewModelSuggestList = viewModel.getSuggestList();
                }
                updateLiveDataRegistration(5, viewModelSuggestList);
                if (viewModelSuggestList != null) {
                    // read viewModel.suggestList.getValue()
                    viewModelSuggestListGetValue1 = viewModelSuggestList.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<List<Suggest>> viewModelMatchList = null;
                if (viewModel != null) {
                    // read viewModel.matchList
                    viewModelMatchList = viewModel.getMatchList();
                }
                updateLiveDataRegistration(6, viewModelMatchList);
                if (viewModelMatchList != null) {
                    // read viewModel.matchList.getValue()
                    viewModelMatchListGetValue1 = viewModelMatchList.getValue();
                }
            }
        }

        // the history section is shown only while showHistory is true and the match list is hidden
        boolean historyVisible = false;
        if ((dirtyFlags & 0x400L) != 0) {
            // When showHistory is true, showMatchList is fetched again and slot 3 re-registered.
            // If there is no view model, the value read above is used instead.
            LiveData<Boolean> showMatchListData = viewModel != null ? viewModel.getShowMatchList() : viewModelShowMatchList;
            updateLiveDataRegistration(3, showMatchListData);
            viewModelShowMatchListGetValueBoolean1 = ViewDataBinding.safeUnbox(showMatchListData != null ? showMatchListData.getValue() : viewModelShowMatchListGetValue);
            // Example: showHistory true with showMatchList false gives true; showHistory true with
            // showMatchList true gives false.
            historyVisible = !viewModelShowMatchListGetValueBoolean1;
        }
        // This forces false when the history inputs were not dirty or showHistory is false, which
        // covers passes where the 0x400 branch did not run. The history views are only touched
        // under the same 0x18c mask.
        if ((dirtyFlags & 0x18cL) == 0 || !viewModelShowHistoryGetValue) {
            historyVisible = false;
        }

        // All five history widgets follow one flag, so the label, the list and the delete controls
        // appear and disappear together.
        if ((dirtyFlags & 0x18cL) != 0) {
            BindingAdapterKt.visible(this.historyDelete, historyVisible);
            BindingAdapterKt.visible(this.historyDeleteBtn, historyVisible);
            BindingAdapterKt.visible(this.historyDeleteIcon, historyVisible);
            BindingAdapterKt.visible(this.historyRecyclerView, historyVisible);
            BindingAdapterKt.visible(this.historyText, historyVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingUtilKt.updateCommonList(this.historyRecyclerView, viewModelHistoryListGetValue1);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingUtilKt.updateCommonList(this.inputMatchRecyclerView, viewModelMatchListGetValue1);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // One flag drives both areas: the match list goes through visible while the refresh
            // button, the search bar icon and the suggestion widgets go through invisible with the
            // same value, so the two areas swap places.
            BindingAdapterKt.visible(this.inputMatchRecyclerView, viewModelShowMatchListGetValueBoolean1);
            BindingAdapterKt.invisible(this.refreshBtn, viewModelShowMatchListGetValueBoolean1);
            BindingAdapterKt.invisible(this.searchBarIcon, viewModelShowMatchListGetValueBoolean1);
            BindingAdapterKt.invisible(this.suggestRecyclerView, viewModelShowMatchListGetValueBoolean1);
            BindingAdapterKt.invisible(this.suggestRefresh, viewModelShowMatchListGetValueBoolean1);
            BindingAdapterKt.invisible(this.suggestText, viewModelShowMatchListGetValueBoolean1);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapterKt.visible(this.noRecordModelDes, viewModelNoRecordModel);
        }
        // The click handler depends on no variable, so it is attached only on a full rebind, and
        // the constructor's invalidateAll ensures that happens at least once.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapterKt.clickDebounce(this.refreshBtn, mCallback2, 0L);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // searchBarIcon is rotated according to the refresh-event value, which is false when
            // unset or when there is no view model.
            BindingUtilKt.rotateView(this.searchBarIcon, viewModelRefreshSuggestListEventGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingUtilKt.updateCommonList(this.suggestRecyclerView, viewModelSuggestListGetValue1);
        }
        // Runs the included title bar's pending bindings after this layout's own.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Only refreshBtn's listener, source id 1, reaches this method, so neither sourceId
            // nor the view is checked. With no view model the click is dropped.
            viewModel.refreshSuggestList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshSuggestListEvent
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): viewModel.showHistory
        flag 3 (0x8L): viewModel.showMatchList
        flag 4 (0x10L): viewModel.historyList
        flag 5 (0x20L): viewModel.suggestList
        flag 6 (0x40L): viewModel.matchList
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory.getValue()) is false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory.getValue()) is true
    flag mapping end*/
}
