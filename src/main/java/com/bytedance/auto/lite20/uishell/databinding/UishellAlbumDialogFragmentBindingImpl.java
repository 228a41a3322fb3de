/*
 * Binds the album dialog layout (cover image, album name text and a subscribe button) to an
 * AlbumDialogViewModel and a separate album name string. The two setters and the two LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * a snapshot of those bits and updates only the views whose inputs changed. The constructor maps
 * the views first and then calls invalidateAll, so the first binding pass fills every view.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.data.AlbumInfo;
import com.bytedance.auto.lite20.uishell.util.UiShellUtilKt;

public class UishellAlbumDialogFragmentBindingImpl extends UishellAlbumDialogFragmentBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding expression to slots 4–7 of the bindings array; slots 0–3
     * hold the root, cover, name and subscribe views, which are found through their layout tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_dialog_divider, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.rl_album, 6);
        sViewsWithIds.put(R.id.rv_album, 7);
    }

    /**
     * Root ConstraintLayout, kept only so its mapping tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UishellAlbumDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, covering indices 0 through 7 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UishellAlbumDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: vm.isSubscribed in slot 0 and vm.albumInfo in
        // slot 1, matching the cases in onFieldChange. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.bytedance.auto.lite.base.ui.widget.LoadingStatusView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.albumCover.setTag(null);
        this.btnAlbumSubscribe.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbumName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 is part of every mask tested in executeBindings (0x1b, 0x19, 0x1a, 0x14),
                // so this one bit forces every view to update on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.albumName == variableId) {
            setAlbumName((String) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumName(@Nullable String AlbumName) {
        // Bit 0x4 only reaches the 0x14 test, so a new name updates tvAlbumName and nothing else.
        this.mAlbumName = AlbumName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.albumName);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel Vm) {
        // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new view model re-reads and
        // re-registers both of its LiveData fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the slot numbers passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsSubscribed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAlbumInfo((androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.AlbumInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsSubscribed(MutableLiveData<Boolean> VmIsSubscribed, int fieldId) {
        // LiveData changes are reported with BR._all; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAlbumInfo(LiveData<AlbumInfo> VmAlbumInfo, int fieldId) {
        // Same pattern as above for slot 1; bit 0x2 drives the cover image and button visibility.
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
        // Takes the flags and clears them under the lock, so a change that arrives while binding
        // runs sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsSubscribedTextColor = 0;
        boolean vmIsSubscribed = false;
        int vmShouldShowSubscribeButtonVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsSubscribed1 = null;
        java.lang.String vmAlbumInfoValueCoverUrl = null;
        com.bytedance.auto.lite20.uishell.data.AlbumInfo vmAlbumInfoValue = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.AlbumInfo> vmAlbumInfo = null;
        java.lang.String albumName = mAlbumName;
        boolean vmShouldShowSubscribeButton = false;
        com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel vm = mVm;
        java.lang.String vmIsSubscribedText = null;

        // 0x1b covers isSubscribed, albumInfo, vm and full invalidation; a change to albumName
        // alone skips all view model reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.isSubscribed
                        vmIsSubscribed1 = vm.isSubscribed();
                    }
                // Moves the slot 0 observer to the current LiveData, or drops it when vm is null,
                // so later value changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, vmIsSubscribed1);


                // safeUnbox turns a null Boolean into false, so a missing vm or an unset value
                // shows the not-subscribed text and color.
                if (vmIsSubscribed1 != null) {
                    // read vm.isSubscribed.getValue()
                    vmIsSubscribed = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSubscribed1.getValue());
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmIsSubscribed) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.isSubscribed ? @color/album_btn_text_color : @color/base_white_90
                    vmIsSubscribedTextColor = ((vmIsSubscribed) ? (getColorFromResource(btnAlbumSubscribe, R.color.album_btn_text_color)) : (getColorFromResource(btnAlbumSubscribe, R.color.base_white_90)));


                    // read vm.isSubscribed ? @string/uishell_subscribe_done : @string/uishell_subscribe
                    vmIsSubscribedText = btnAlbumSubscribe.getResources().getString((vmIsSubscribed) ? (R.string.uishell_subscribe_done) : (R.string.uishell_subscribe));
            }
            // 0x1a covers albumInfo, vm and full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.albumInfo
                        vmAlbumInfo = vm.getAlbumInfo();
                    }
                // Same re-registration for slot 1, so later album info updates reach
                // onChangeVmAlbumInfo.
                updateLiveDataRegistration(1, vmAlbumInfo);


                    if (vmAlbumInfo != null) {
                        // read vm.albumInfo.getValue()
                        vmAlbumInfoValue = vmAlbumInfo.getValue();
                    }


                    // A null album info leaves the cover URL null, but shouldShowSubscribeButton
                    // is still called, with that null value.
                    if (vmAlbumInfoValue != null) {
                        // read vm.albumInfo.getValue().getCoverUrl()
                        vmAlbumInfoValueCoverUrl = vmAlbumInfoValue.getCoverUrl();
                    }
                    // read shouldShowSubscribeButton(vm.albumInfo.getValue())
                    vmShouldShowSubscribeButton = UiShellUtilKt.shouldShowSubscribeButton(vmAlbumInfoValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmShouldShowSubscribeButton) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // GONE rather than INVISIBLE, so a hidden button also takes no layout space.
                    vmShouldShowSubscribeButtonVisibility = ((vmShouldShowSubscribeButton) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: isSubscribed true gives the uishell_subscribe_done text in
        // album_btn_text_color; false gives uishell_subscribe in base_white_90.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAlbumSubscribe, vmIsSubscribedText);
            this.btnAlbumSubscribe.setTextColor(vmIsSubscribedTextColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // Passes the cover URL, which may be null, together with the
                // uishell_ic_default_cover drawable and two null arguments.
                com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.albumCover, vmAlbumInfoValueCoverUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(albumCover.getContext(), R.drawable.uishell_ic_default_cover), null, null);
            this.btnAlbumSubscribe.setVisibility(vmShouldShowSubscribeButtonVisibility);
        }
        // 0x14 is the albumName bit or full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, albumName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isSubscribed
        flag 1 (0x2L): vm.albumInfo
        flag 2 (0x4L): albumName
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): shouldShowSubscribeButton is false
        flag 6 (0x40L): shouldShowSubscribeButton is true
        flag 7 (0x80L): vm.isSubscribed is false
        flag 8 (0x100L): vm.isSubscribed is true
        flag 9 (0x200L): vm.isSubscribed is false
        flag 10 (0x400L): vm.isSubscribed is true
    flag mapping end*/
}
