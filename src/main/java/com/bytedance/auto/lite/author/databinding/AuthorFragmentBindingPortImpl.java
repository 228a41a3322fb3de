/*
 * Binds the author profile screen's header views to a ProfileViewModel and hosts the
 * author_include_author_tab layout as a nested binding. Construction maps the inflated view tree
 * into a 21-slot array, stores the views and calls invalidateAll, which marks everything dirty and
 * schedules a rebind. Setting the view model, or a change on its author LiveData, raises bits in
 * mDirtyFlags. executeBindings later snapshots and clears those bits, reads the current Detail
 * value, formats counts and strings, and writes them into the TextViews. The nested tab binding is
 * invalidated, queried and executed together with this one, and it receives the same lifecycle
 * owner.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.auto.lite.author.BR;
import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.base.util.ViewUtils;

public class AuthorFragmentBindingPortImpl extends AuthorFragmentBinding {

    
    /**
     * Declares which binding slots come from included layouts. It is filled once in the static
     * block and shared by every instance.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding slot indices for views found by id rather than by tag; here
     * that is slots 9 to 20.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 21 binding slots. The view in slot 7 (the CardView passed as the content
        // area) contains the author_include_author_tab layout, whose binding is placed in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(7, 
            new String[] {"author_include_author_tab"},
            new int[] {8},
            new int[] {com.bytedance.auto.lite.author.R.layout.author_include_author_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.guideline_horizon, 9);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.back_button, 10);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.author_page_area, 11);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.author_scrollview, 12);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.album_title, 13);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.guide_center_horizon, 14);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.author_image, 15);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.tv_author_dig, 16);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.tv_author_follow, 17);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.tv_author_see, 18);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.tv_see, 19);
        sViewsWithIds.put(com.bytedance.auto.lite.author.R.id.verify_space, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AuthorFragmentBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns a 21-element array: slot 0 is the root
        // layout, tagged views fill their own indices, slot 8 holds the included tab binding, and
        // sViewsWithIds supplies slots 9 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AuthorFragmentBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 means field 0 is the view model's author LiveData and field 1
        // is the included tab binding, matching the cases in onFieldChange. The argument passed as
        // null leaves that base-class view field null in this binding.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , null
            , (com.bytedance.auto.lite.author.databinding.AuthorIncludeAuthorTabBinding) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (com.bytedance.auto.lite.base.ui.widget.textview.PressTextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Space) bindings[20]
            );
        // Clears the tags mapBindings used to find these views. setRootTag then tags the root with
        // this binding so the binding can be looked up from the view.
        this.authorContentArea.setTag(null);
        // Registers the included binding as a child so its changes reach onFieldChange as local
        // field 1.
        setContainedBinding(this.includeTab);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthorDef.setTag(null);
        this.tvAuthorDigCount.setTag(null);
        this.tvAuthorFollowCount.setTag(null);
        this.tvAuthorName.setTag(null);
        this.tvAuthorSeeCount.setTag(null);
        this.tvVerify.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.author.ui.vm.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets 0x4. The LiveData it exposes is not observed yet: executeBindings
     * reads getAuthorLiveData and registers it, replacing any earlier registration.
     */
    public void setViewModel(@Nullable com.bytedance.auto.lite.author.ui.vm.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthorLiveData((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.dataentity.author.Detail>) object, fieldId);
            case 1 :
                return onChangeIncludeTab((com.bytedance.auto.lite.author.databinding.AuthorIncludeAuthorTabBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. It sets 0x1 so the next pass rereads the Detail
     * value.
     */
    private boolean onChangeViewModelAuthorLiveData(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.dataentity.author.Detail> ViewModelAuthorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for a whole-object change of the included binding. That bit lies outside 0xd, so it
     * causes no text updates here; the included binding does its own work in executeBindingsOn.
     */
    private boolean onChangeIncludeTab(com.bytedance.auto.lite.author.databinding.AuthorIncludeAuthorTabBinding IncludeTab, int fieldId) {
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
            // Snapshots and clears the flags under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthorDef = null;
        int viewModelVerVisible = 0;
        com.bytedance.auto.lite.author.ui.vm.ProfileViewModel viewModel = mViewModel;
        java.lang.String digCount = null;
        java.lang.String name = null;
        java.lang.String userAuthInfo = null;
        int digCount2 = 0;
        java.lang.String description = null;
        boolean descriptionEmpty = false;
        java.lang.String strVerifiedContent = null;
        int followingsCount = 0;
        boolean userAuthInfoEmpty = false;
        java.lang.String strAutoLiteAuthorPresentationAuthorResources0 = null;
        java.lang.String realName = null;
        java.lang.String verifyContent3 = null;
        int followingsCount1 = 0;
        java.lang.String realName1 = null;
        LiveData<com.bytedance.auto.lite.dataentity.author.Detail> viewModelAuthorLiveData = null;
        com.bytedance.auto.lite.dataentity.author.Detail authorLiveDataValue = null;

        // 0xd covers 0x1, 0x4 and 0x8, so a LiveData emission, a new view model or invalidateAll
        // each recomputes all header text.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.authorLiveData
                viewModelAuthorLiveData = viewModel.getAuthorLiveData();
            }
            // Observes the LiveData as local field 0, or drops the observer when it is null, so
            // each new value comes back through onFieldChange.
            updateLiveDataRegistration(0, viewModelAuthorLiveData);


            if (viewModelAuthorLiveData != null) {
                // read viewModel.authorLiveData.getValue()
                authorLiveDataValue = viewModelAuthorLiveData.getValue();
            }


            // With no view model or no value yet, every field keeps its default: counts are 0 and
            // strings are null. The counts are then formatted from 0, the verify label hides and
            // the description falls back to author_nullStr. Note that followersCount lands in
            // followingsCount and then, through realName, in tvAuthorFollowCount. followingsCount
            // lands in followingsCount1 and, through realName1, in tvAuthorSeeCount. All counts
            // are formatted by ViewUtils.getDigCount with the root view's context.
            if (authorLiveDataValue != null) {
                // read viewModel.authorLiveData.value.followingsCount
                followingsCount1 = authorLiveDataValue.followingsCount;
                // read viewModel.authorLiveData.value.verifiedContent
                strVerifiedContent = authorLiveDataValue.verifiedContent;
                // read viewModel.authorLiveData.value.followersCount
                followingsCount = authorLiveDataValue.followersCount;
                // read viewModel.authorLiveData.value.name
                name = authorLiveDataValue.name;
                // read viewModel.authorLiveData.value.userAuthInfo
                userAuthInfo = authorLiveDataValue.userAuthInfo;
                // read viewModel.authorLiveData.value.diggCount
                digCount2 = authorLiveDataValue.diggCount;
                // read viewModel.authorLiveData.value.description
                description = authorLiveDataValue.description;
            }

            // read ViewUtils.getDigCount(getRoot().getContext(), viewModel.authorLiveData.value.followingsCount)
            realName1 = ViewUtils.getDigCount(getRoot().getContext(), followingsCount1);
            // read @string/author_verify
            verifyContent3 = tvVerify.getResources().getString(R.string.author_verify, strVerifiedContent);
            // read ViewUtils.getDigCount(getRoot().getContext(), viewModel.authorLiveData.value.followersCount)
            realName = ViewUtils.getDigCount(getRoot().getContext(), followingsCount);
            // read TextUtils.isEmpty(viewModel.authorLiveData.value.userAuthInfo)
            userAuthInfoEmpty = android.text.TextUtils.isEmpty(userAuthInfo);
            // read ViewUtils.getDigCount(getRoot().getContext(), viewModel.authorLiveData.value.diggCount)
            digCount = ViewUtils.getDigCount(getRoot().getContext(), digCount2);
            // read TextUtils.isEmpty(viewModel.authorLiveData.value.description)
            descriptionEmpty = android.text.TextUtils.isEmpty(description);
        // Records which branch applies. The 0x80 and 0x40 bits are not read later; the visibility
        // below uses userAuthInfoEmpty directly.
        if((dirtyFlags & 0xdL) != 0) {
            if(userAuthInfoEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Example: a description of "" gives 0x20, so the author_introduce string is never built.
        // A description of "abc" gives 0x10, and the string is formatted with "abc".
        if((dirtyFlags & 0xdL) != 0) {
            if(descriptionEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // read TextUtils.isEmpty(viewModel.authorLiveData.value.userAuthInfo) ? View.GONE : View.VISIBLE
                viewModelVerVisible = userAuthInfoEmpty ? View.GONE : View.VISIBLE;
        }

        // Formats author_introduce only for a non-empty description, so no resource lookup is done
        // for a result that would be discarded.
        if ((dirtyFlags & 0x10L) != 0) {
                // read @string/author_introduce
                strAutoLiteAuthorPresentationAuthorResources0 = tvAuthorDef.getResources().getString(R.string.author_introduce, description);
        }
        // An empty or null description shows author_nullStr; otherwise the formatted introduction
        // from the step above is shown.
        if ((dirtyFlags & 0xdL) != 0) {

                // read TextUtils.isEmpty(viewModel.authorLiveData.value.description) ? @string/author_nullStr : @string/author_introduce
                viewModelAuthorDef = descriptionEmpty ? tvAuthorDef.getResources().getString(R.string.author_nullStr) : strAutoLiteAuthorPresentationAuthorResources0;
        }
        // All header views are written together in one guarded block. tvVerify is hidden (GONE)
        // when userAuthInfo is empty, but its text still comes from verifiedContent.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorDef, viewModelAuthorDef);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorDigCount, digCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorFollowCount, realName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorName, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorSeeCount, realName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerify, verifyContent3);
            this.tvVerify.setVisibility(viewModelVerVisible);
        }
        // Runs the included tab binding's pending work on every pass, whichever bits were set.
        executeBindingsOn(includeTab);
    }
}
