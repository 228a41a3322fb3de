/*
 * Implements the settings panel binding. Its only computed view state is the visibility of the
 * resolution section Group. Setting vmPlayer, or a change in the player's supportResolutions
 * LiveData (observed as local field 0), marks mDirtyFlags and requests a rebind. executeBindings
 * then checks whether the current media's type equals the lower-cased string of MediaType.VIDEO
 * and, only then, reads the resolutions array; the section is VISIBLE when the media is video and
 * the array is non-empty, and GONE otherwise. The other views are only located by id for callers.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;

public class ImmerseSettingLayoutBindingImpl extends ImmerseSettingLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding expression and are found by id; each int is the view's slot
        // in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.immerse_uninteresting_tx, 2);
        sViewsWithIds.put(R.id.immerse_divider_1, 3);
        sViewsWithIds.put(R.id.immerse_section_uninteresting, 4);
        sViewsWithIds.put(R.id.immerse_speed_tx, 5);
        sViewsWithIds.put(R.id.immerse_speed_rv, 6);
        sViewsWithIds.put(R.id.immerse_divider_2, 7);
        sViewsWithIds.put(R.id.immerse_section_speed, 8);
        sViewsWithIds.put(R.id.immerse_resolution_tx, 9);
        sViewsWithIds.put(R.id.immerse_resolution_rv, 10);
        sViewsWithIds.put(R.id.immerse_divider_3, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag bits: supportResolutions, vm, vmPlayer, invalidate-all
    private long mDirtyFlags = -1L;

    public ImmerseSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root ConstraintLayout, 1 the resolution Group, which has a
        // binding expression and is found by tag, and 2 to 11 the views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImmerseSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, slot 0, for observing the supportResolutions LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used, so the views' tags are free for other use.
        this.immerseSectionResolution.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so visibility is computed even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setVm((com.bytedance.auto.lite20.uishell.vm.FloatLayoutViewModel) variable);
        }
        else if (BR.vmPlayer == variableId) {
            setVmPlayer((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.vm.FloatLayoutViewModel Vm) {
        // Only stores the model: no bit is set and no rebind is requested, and executeBindings
        // never reads mVm.
        this.mVm = Vm;
    }
    @Override
    public void setVmPlayer(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel VmPlayer) {
        this.mVmPlayer = VmPlayer;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so a new player recomputes the media check and
            // the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmPlayer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the supportResolutions LiveData registered in executeBindings.
                return onChangeVmPlayerSupportResolutions((androidx.lifecycle.LiveData<com.ss.ttvideoengine.Resolution[]>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlayerSupportResolutions(androidx.lifecycle.LiveData<com.ss.ttvideoengine.Resolution[]> VmPlayerSupportResolutions, int fieldId) {
        // Only BR._all, the id a LiveData value change reports, marks 0x1; returning true tells
        // the base to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String vmPlayerMediaMediaType = null;
        com.bytedance.auto.lite20.uishell.data.FeedItemModel vmPlayerMedia = null;
        boolean vmPlayerSupportResolutionsLengthInt0 = false;
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer = mVmPlayer;
        boolean vmPlayerMediaMediaTypeString0 = false;
        androidx.lifecycle.LiveData<com.ss.ttvideoengine.Resolution[]> vmPlayerSupportResolutions = null;
        int vmPlayerSupportResolutionsLength = 0;
        com.ss.ttvideoengine.Resolution[] vmPlayerSupportResolutionsGetValue = null;
        int resolutionSectionVisibility = 0;
        java.lang.String vmPlayerMediaMediaTypeStringLower = null;

        // 0xd is 0x1 | 0x4 | 0x8: a resolutions change, a new player or a full rebind. A vm change
        // (0x2) is outside the mask.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vmPlayer != null) {
                    // read vmPlayer.media
                    vmPlayerMedia = vmPlayer.getMedia();
                }


                // A null player or null media leaves the type null, and equals(null) is false, so
                // the section ends up GONE.
                if (vmPlayerMedia != null) {
                    // read vmPlayer.media.mediaType
                    vmPlayerMediaMediaType = vmPlayerMedia.getMediaType();
                }


                // read MediaType.VIDEO.toString().toLowerCase()
                vmPlayerMediaMediaTypeStringLower = com.bytedance.auto.lite20.uishell.data.MediaType.VIDEO.toString().toLowerCase();
                // read MediaType.VIDEO.toString().toLowerCase().equals(vmPlayer.media.mediaType)
                vmPlayerMediaMediaTypeString0 = vmPlayerMediaMediaTypeStringLower.equals(vmPlayerMediaMediaType);
            // Records the media check as 0x20 or 0x10 so the next block knows whether to read the
            // resolutions.
            if((dirtyFlags & 0xdL) != 0) {
                if(vmPlayerMediaMediaTypeString0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // For media that is not video, the LiveData is neither read nor registered again in this
        // pass.
        if ((dirtyFlags & 0x20L) != 0) {

                if (vmPlayer != null) {
                    // read vmPlayer.supportResolutions
                    vmPlayerSupportResolutions = vmPlayer.getSupportResolutions();
                }
            // Points slot 0 at the current player's LiveData; a null LiveData removes the
            // observer. Later value changes arrive in onFieldChange.
            updateLiveDataRegistration(0, vmPlayerSupportResolutions);


                if (vmPlayerSupportResolutions != null) {
                    // read vmPlayer.supportResolutions.getValue()
                    vmPlayerSupportResolutionsGetValue = vmPlayerSupportResolutions.getValue();
                }


                // read vmPlayer.supportResolutions.getValue().length
                vmPlayerSupportResolutionsLength = vmPlayerSupportResolutionsGetValue != null ? vmPlayerSupportResolutionsGetValue.length : 0;


                // read (vmPlayer.supportResolutions.getValue().length) > (0)
                vmPlayerSupportResolutionsLengthInt0 = (vmPlayerSupportResolutionsLength) > (0);
        }

        // Example: video media with 3 resolutions gives 3 > 0 and VISIBLE; video media with a null
        // or empty array, or any other media, gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                // resolution section is shown only for video media with at least one supported resolution
                resolutionSectionVisibility = (vmPlayerMediaMediaTypeString0 && vmPlayerSupportResolutionsLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Hides or shows every view in the resolution Group at once.
            this.immerseSectionResolution.setVisibility(resolutionSectionVisibility);
        }
    }
}
