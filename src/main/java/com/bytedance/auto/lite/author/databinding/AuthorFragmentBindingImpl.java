/*
 * Default layout binding for author_fragment: it fills the profile header from the author Detail
 * held by the view model's LiveData. Each change of the model, the LiveData or the included tab
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears those
 * bits and updates only the text views whose input bits are set. The included tab binding gets the
 * same invalidation, lifecycle owner and pending state, and is executed at the end of each pass.
 */
package com.bytedance.auto.lite.author.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite.author.BR;
import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.author.ui.vm.ProfileViewModel;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.author.Detail;

public class AuthorFragmentBindingImpl extends AuthorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 21 bound view slots. The view at slot 7 contains the included
        // author_include_author_tab, whose binding is put at slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(7, 
            new String[] {"author_include_author_tab"},
            new int[] {8},
            new int[] {R.layout.author_include_author_tab});
        // Views that have ids but no binding expressions get slots 9 to 20. Slots 0 to 6 are views
        // tagged for expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical, 9);
        sViewsWithIds.put(R.id.guideline_horizon, 10);
        sViewsWithIds.put(R.id.back_button, 11);
        sViewsWithIds.put(R.id.author_scrollview, 12);
        sViewsWithIds.put(R.id.album_title, 13);
        sViewsWithIds.put(R.id.guide_center_horizon, 14);
        sViewsWithIds.put(R.id.author_image, 15);
        sViewsWithIds.put(R.id.tv_author_dig, 16);
        sViewsWithIds.put(R.id.tv_author_follow, 17);
        sViewsWithIds.put(R.id.tv_author_see, 18);
        sViewsWithIds.put(R.id.tv_see, 19);
        sViewsWithIds.put(R.id.verify_space, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;

    public AuthorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 21 entries, indexed by
        // slot, that the private constructor reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AuthorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: index 0 is the author LiveData and index 1 is
        // includeTab. authorContentArea and authorPageArea are given null in this layout variant,
        // and slot 7 is kept as mboundView7 instead.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) null
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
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
        // Registers the included binding so that its changes reach onFieldChange as local field 1.
        setContainedBinding(this.includeTab);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find bound views are cleared, so that later tag reads
        // do not see them.
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAuthorDef.setTag(null);
        this.tvAuthorDigCount.setTag(null);
        this.tvAuthorFollowCount.setTag(null);
        this.tvAuthorName.setTag(null);
        this.tvAuthorSeeCount.setTag(null);
        this.tvVerify.setTag(null);
        // Marks the root as belonging to this binding, so that a later bind on the same view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag with no input of its own. It still takes part in the 0xd mask,
                // so it forces a full recompute of the header on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The included binding has separate dirty state and must be invalidated on its own.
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
        // Work pending only in the included tab also counts as pending for this binding.
        if (includeTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false so that the caller knows the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.bytedance.auto.lite.author.ui.vm.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bytedance.auto.lite.author.ui.vm.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is inside the 0xd mask, so a new model, even null, makes executeBindings
            // read the LiveData again and register for it again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the owner too, or its own LiveData bindings would not
        // observe.
        includeTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field ids follow the indices given to updateLiveDataRegistration and
            // setContainedBinding: 0 is the LiveData and 1 is the tab.
            case 0 :
                return onChangeViewModelAuthorLiveData((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.dataentity.author.Detail>) object, fieldId);
            case 1 :
                return onChangeIncludeTab((com.bytedance.auto.lite.author.databinding.AuthorIncludeAuthorTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthorLiveData(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite.dataentity.author.Detail> ViewModelAuthorLiveData, int fieldId) {
        // Only a whole value change (BR._all) marks this field dirty. Any other property id is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
            // The flags are copied and reset under the lock, so that a change arriving during the
            // pass sets fresh bits for the next rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        String authorName = null;
        String authorDescription = null;
        String followingsCountText = null;
        String followersCountText = null;
        String diggCountText = null;
        String verifyText = null;
        boolean descriptionIsEmpty = false;
        int verifyVisibility = 0;

        // 0xd is 0x1 | 0x4 | 0x8, meaning the LiveData, the model or a full invalidation. A pass
        // whose only dirty bit is 0x2, from the included tab, skips this block and only runs
        // executeBindingsOn.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Detail> authorLiveData = null;
            if (viewModel != null) {
                authorLiveData = viewModel.getAuthorLiveData();
            }
            // Moves the observer from any old LiveData to this one, or removes it when this one is
            // null, so that later values set flag 0x1.
            updateLiveDataRegistration(0, authorLiveData);

            Detail author = null;
            if (authorLiveData != null) {
                author = authorLiveData.getValue();
            }

            // With no model, no LiveData or no value, the counts stay 0 and the strings stay null.
            // The views are then set from those values rather than left unchanged.
            int followingsCount = 0;
            int followersCount = 0;
            int diggCount = 0;
            String verifiedContent = null;
            String userAuthInfo = null;
            if (author != null) {
                followingsCount = author.followingsCount;
                verifiedContent = author.verifiedContent;
                followersCount = author.followersCount;
                authorName = author.name;
                userAuthInfo = author.userAuthInfo;
                diggCount = author.diggCount;
                authorDescription = author.description;
            }

            followingsCountText = ViewUtils.getDigCount(getRoot().getContext(), followingsCount);
            // The text is formatted from verifiedContent, while the visibility below depends on
            // userAuthInfo, so the two may not agree.
            verifyText = tvVerify.getResources().getString(R.string.author_verify, verifiedContent);
            followersCountText = ViewUtils.getDigCount(getRoot().getContext(), followersCount);
            boolean authInfoIsEmpty = TextUtils.isEmpty(userAuthInfo);
            diggCountText = ViewUtils.getDigCount(getRoot().getContext(), diggCount);
            descriptionIsEmpty = TextUtils.isEmpty(authorDescription);
            // These bits are added only to the local copy, so they steer the rest of this pass and
            // are never stored in mDirtyFlags.
            if (authInfoIsEmpty) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            if (descriptionIsEmpty) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            // For example, if userAuthInfo is null or "", tvVerify is set to GONE. For any other
            // text it is VISIBLE.
            verifyVisibility = authInfoIsEmpty ? View.GONE : View.VISIBLE;
        }

        String introduceText = null;
        // Bit 0x10 is set only for a non-empty description, so the introduce string is formatted
        // only when it will be shown.
        if ((dirtyFlags & 0x10L) != 0) {
            introduceText = tvAuthorDef.getResources().getString(R.string.author_introduce, authorDescription);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // For example, description "" makes descriptionIsEmpty true, so introduceText stays
            // null and author_nullStr is shown instead.
            String authorDef = descriptionIsEmpty
                    ? tvAuthorDef.getResources().getString(R.string.author_nullStr) : introduceText;
            TextViewBindingAdapter.setText(this.tvAuthorDef, authorDef);
            TextViewBindingAdapter.setText(this.tvAuthorDigCount, diggCountText);
            TextViewBindingAdapter.setText(this.tvAuthorFollowCount, followersCountText);
            TextViewBindingAdapter.setText(this.tvAuthorName, authorName);
            // tvAuthorSeeCount shows the followings count and tvAuthorFollowCount shows the
            // followers count.
            TextViewBindingAdapter.setText(this.tvAuthorSeeCount, followingsCountText);
            TextViewBindingAdapter.setText(this.tvVerify, verifyText);
            this.tvVerify.setVisibility(verifyVisibility);
        }
        // Runs on every pass, whatever the flags are, so pending changes in the tab are applied
        // even when this block was skipped.
        executeBindingsOn(includeTab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.authorLiveData
        flag 1 (0x2L): includeTab
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): description not empty ? author_introduce text
        flag 5 (0x20L): description empty ? author_nullStr text
        flag 6 (0x40L): userAuthInfo not empty ? View.VISIBLE
        flag 7 (0x80L): userAuthInfo empty ? View.GONE
    flag mapping end*/
}
