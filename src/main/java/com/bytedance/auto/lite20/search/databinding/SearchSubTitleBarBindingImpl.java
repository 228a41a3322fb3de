/*
 * Binds the search sub-title bar layout to a SearchViewModel and a navigateToSearch flag. The edit
 * text shows viewModel.keyword and writes edits back to it, its hint follows viewModel.hintText,
 * and the clear button's visibility tracks whether the keyword is non-empty. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. Both click listeners route
 * through _internalCallbackOnClick by source id and read the view model and flag at click time, so
 * they act on whichever values are current.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

public class SearchSubTitleBarBindingImpl extends SearchSubTitleBarBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves only views that sit directly in this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, each mapped to its slot in the bindings
     * array. They take slots 4–7, after the bound views in slots 0–3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.guide_left, 5);
        sViewsWithIds.put(R.id.guide_right, 6);
        sViewsWithIds.put(R.id.search_bar_icon, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners for source ids 1 and 2. Both forward to _internalCallbackOnClick, which
     * picks the action by that id.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    // Writes the edited text back into viewModel.keyword
    private androidx.databinding.InverseBindingListener inputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs whenever the edit text changes. The text is stored only if both viewModel and
            // its keyword LiveData exist; otherwise the edit is dropped without error.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            // viewModel.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
            // viewModel
            com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {

                    viewModelKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit set of pending work: 0x1 hintText changed, 0x2 keyword changed, 0x4 navigateToSearch
     * set, 0x8 viewModel set, 0x10 full invalidation. It starts as all ones, so any pass before
     * invalidateAll treats everything as dirty.
     */
    private long mDirtyFlags = -1L;

    public SearchSubTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: four bound views (0–3) plus the four id-only views listed in sViewsWithIds
        // (4–7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchSubTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields, matching the registration ids 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags that mapBindings used to locate the bound views.
        this.clearInputBtn.setTag(null);
        this.inputEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.bytedance.auto.lite20.search.generated.callback.OnClickListener(this, 2);
        // Marks the first full bind. The callbacks must already exist at this point because that
        // pass hands them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x10 alone already selects every branch in
                // executeBindings (0x1b, 0x19, 0x1a, 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false and change nothing, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BR.navigateToSearch == variableId) {
            setNavigateToSearch((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite20.search.vm.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavigateToSearch(@Nullable java.lang.Boolean NavigateToSearch) {
        this.mNavigateToSearch = NavigateToSearch;
        synchronized(this) {
            // Bit 0x4 is tested by no view branch. The flag is only read when the search button is
            // clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigateToSearch);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bytedance.auto.lite20.search.vm.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of 0x19, 0x1a and 0x1b, so a new view model refreshes the hint, the
            // text and the clear button, and re-registers both LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 match the updateLiveDataRegistration ids for hintText and
        // keyword. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHintText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHintText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHintText, int fieldId) {
        // Only the _all field id marks the hint dirty. Returning true asks the base class for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        // Same rule as the hint handler, but it sets bit 0x2 for the keyword.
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
            // Snapshot and clear under the lock, so a change that lands during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
        java.lang.String viewModelKeywordValue = null;
        java.lang.String searchBarHint = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelKeyword = null;
        boolean viewModelKeywordValueJavaLangStringLength0 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHintText = null;
        int viewModelKeywordValueJavaLangStringLength = 0;

        // 0x1b covers hint and keyword work (0x1, 0x2, 0x8, 0x10). A navigateToSearch change alone
        // (0x4) skips all value reads.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hintText
                            viewModelHintText = viewModel.getHintText();
                        }
                        // Called even with a null LiveData, so the observer for id 0 moves to the
                        // current view model's hint, or is removed when there is none.
                        updateLiveDataRegistration(0, viewModelHintText);

                        if (viewModelHintText != null) {
                            // read viewModel.hintText.getValue()
                            searchBarHint = viewModelHintText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.keyword
                            viewModelKeyword = viewModel.getKeyword();
                        }
                        // Same re-registration for id 1, so later changes to the current keyword
                        // LiveData arrive through onFieldChange case 1.
                        updateLiveDataRegistration(1, viewModelKeyword);

                        if (viewModelKeyword != null) {
                            // read viewModel.keyword.getValue()
                            viewModelKeywordValue = viewModelKeyword.getValue();
                        }


                        // A null view model, LiveData or value leaves the length at 0, which hides
                        // the clear button. For example, "ab" gives length 2 and shows it.
                        if (viewModelKeywordValue != null) {
                            // read viewModel.keyword.getValue().length()
                            viewModelKeywordValueJavaLangStringLength = viewModelKeywordValue.length();
                        }


                        // read viewModel.keyword.getValue().length() > 0
                        viewModelKeywordValueJavaLangStringLength0 = (viewModelKeywordValueJavaLangStringLength) > (0);
                }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            // Text and clear-button visibility are refreshed together because both come from the
            // same keyword value.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.visible(this.clearInputBtn, viewModelKeywordValueJavaLangStringLength0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, viewModelKeywordValue);
        }
        // Runs only on full invalidation, so the listeners and text watcher are installed once per
        // invalidateAll rather than on each keyword change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.clearInputBtn, mCallback10, 0L);
            // Only the after-change inverse listener is wired; the other three watcher callbacks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditTextandroidTextAttrChanged);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.searchBtn, mCallback11, 1200L);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The hint changes only when hint bits are set, so typing never rewrites it.
            this.inputEditText.setHint(searchBarHint);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 clears the input and source 2 starts a search. A null view model makes either
        // click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearInputText();
                }
                break;
            }
            case 2: {
                // navigateToSearch
                java.lang.Boolean navigateToSearch = mNavigateToSearch;
                // viewModel
                com.bytedance.auto.lite20.search.vm.SearchViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // navigateToSearch is passed as read at click time and is null if it was never
                    // set.
                    viewModel.startSearch(callbackArg_0, navigateToSearch);
                }
                break;
            }
        }
    }
}
