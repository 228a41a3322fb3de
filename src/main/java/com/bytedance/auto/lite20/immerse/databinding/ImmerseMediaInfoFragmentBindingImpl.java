/*
 * Binds an ImmerseItemViewModel to a media-info screen: the author name and follow label, the like
 * and collection labels with their icons and colors, and a play-list entry. setVm stores the view
 * model and sets dirty bit 0x20. Each of the five observed LiveData fields reports changes through
 * onFieldChange into its own bit, 0x1 to 0x10. executeBindings takes a snapshot of the flags and
 * clears them, re-reads only the LiveData whose mask matches, and pushes the derived values onto
 * the views. Bit 0x40, set by invalidateAll, also attaches the play-list click listener, whose
 * clicks return through _internalCallbackOnClick to the view model.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.BR;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.generated.callback.OnClickListener;
import com.bytedance.auto.lite20.immerse.vm.ClickAction;

public class ImmerseMediaInfoFragmentBindingImpl extends ImmerseMediaInfoFragmentBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings fills the bindings array only from view tags and from
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that take no binding expressions to slots 9 to 13 of the bindings array.
     * Slots 0 to 8 are the tagged views that the constructor later clears with setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 9);
        sViewsWithIds.put(R.id.guideline_right, 10);
        sViewsWithIds.put(R.id.immerse_author_avatar, 11);
        sViewsWithIds.put(R.id.media_detail_fragment, 12);
        sViewsWithIds.put(R.id.media_info_divider, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click callback with source id 1; when clicked, OnClickListener calls back into
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ImmerseMediaInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 to 13 (tagged views 0 to 8 plus
        // id-table views 9 to 13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ImmerseMediaInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields; it matches the LiveData slots 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were needed only so mapBindings could find these views; once the views are
        // captured, the tags are cleared.
        this.immerseAuthorName.setTag(null);
        this.immerseCollectionLayout.setTag(null);
        this.immerseCollectionTx.setTag(null);
        this.immerseLikeLayout.setTag(null);
        this.immerseLikeTx.setTag(null);
        this.immerseVideoListLayout.setTag(null);
        this.immerseVideoPlayTx.setTag(null);
        // The root ConstraintLayout sits in slot 0 and is kept only here, because the superclass
        // constructor does not take it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthorSee.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x40 before the first bind, so the first executeBindings runs every branch.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x40 instead of OR-ing it in. This is enough because 0x40 is part
     * of every mask in executeBindings, for example 0x40 & 0x61 = 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted. Any other id leaves the binding unchanged and returns false, so the
     * caller can tell the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every LiveData mask (0x61, 0x62, 0x64, 0x68, 0x70). A new view model
     * therefore makes executeBindings re-fetch and re-register all five LiveData fields.
     */
    public void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 collection, 1 author info, 2
     * like, 3 UGC support, 4 like count. Unknown slots return false, so nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsCollection((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAuthorInfo((androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo>) object, fieldId);
            case 2 :
                return onChangeVmIsLike((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSupportUgc((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmLikeCountStr((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all. Only then is the slot's bit set, and
     * returning true lets the base class request a rebind.
     */
    private boolean onChangeVmIsCollection(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsCollection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the author branch, mask 0x62.
     */
    private boolean onChangeVmAuthorInfo(androidx.lifecycle.MutableLiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo> VmAuthorInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the like branch, mask 0x64.
     */
    private boolean onChangeVmIsLike(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the UGC-support branch, mask 0x68, which controls the visibility of three
     * views.
     */
    private boolean onChangeVmSupportUgc(androidx.lifecycle.LiveData<java.lang.Boolean> VmSupportUgc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the like-count branch, mask 0x70.
     */
    private boolean onChangeVmLikeCountStr(androidx.lifecycle.LiveData<java.lang.String> VmLikeCountStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags under the lock. A change that arrives during binding then sets
     * fresh bits for the next pass and is not wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsCollection = null;
        java.lang.Boolean vmIsCollectionGetValue = null;
        boolean safeUnboxVmIsCollection = false;
        androidx.lifecycle.LiveData<java.lang.String> vmLikeCountStr = null;
        java.lang.String vmLikeCountStrGetValue = null;
        java.lang.String authorInfoName = null;
        boolean authorInfoIsFollow = false;
        int authorInfoFollowStatus = 0;
        android.graphics.drawable.Drawable vmIsCollectionViewImmerseCollectionTxContextDrawableDr = null;
        int vmSupportUgcVISIBLEVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSupportUgc = null;
        java.lang.Boolean vmSupportUgcGetValue = null;
        boolean safeUnboxVmSupportUgc = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLike = null;
        java.lang.Boolean vmIsLikeGetValue = null;
        boolean safeUnboxVmIsLike = false;
        int vmIsCollectionViewImmerseCollectionTxContextGetColorSt7 = 0;
        android.graphics.drawable.Drawable vmIsLikeViewImmerseLikeTxContextDrawableDr = null;
        androidx.lifecycle.LiveData<com.bytedance.auto.lite20.uishell.data.AuthorInfo> vmAuthorInfo = null;
        com.bytedance.auto.lite20.uishell.data.AuthorInfo vmAuthorInfoGetValue = null;
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm = mVm;
        int vmIsLikeTextColor = 0;
        int authorInfoFollowTextColor = 0;
        java.lang.String vmIsCollectionViewImmerseCollectionTxResourcesGetStringStringVmIsCollectionCollectedCollectDef = null;
        java.lang.String authorInfoFollowStr = null;

        // 0x7f covers bits 0x1 to 0x40. With none of them set, no value is read and every apply
        // step below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = collection 0x1 | vm 0x20 | init 0x40. For example, a change only to isLike
            // (0x4) skips this branch.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Vm != null) {
                        // read vm.isCollection()
                        vmIsCollection = Vm.isCollection();
                    }
                    // Points observation slot 0 at the current LiveData, so its later changes
                    // reach onFieldChange with localFieldId 0. This call runs even when
                    // vmIsCollection is null.
                    updateLiveDataRegistration(0, vmIsCollection);


                    if (vmIsCollection != null) {
                        // read vm.isCollection().getValue()
                        vmIsCollectionGetValue = vmIsCollection.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isCollection().getValue())
                safeUnboxVmIsCollection = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCollectionGetValue);
                if((dirtyFlags & 0x61L) != 0

) {

                        // safeUnbox turned a null Boolean into false. Without a view model or a
                        // value, the not-collected icon, text and color are used.
                        if(safeUnboxVmIsCollection) {
                                dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                        } else {
                                dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                        }
                }

                // read vm.isCollection() ? @drawable/immerse_ic_collection_indeed : @drawable/immerse_ic_collection
                vmIsCollectionViewImmerseCollectionTxContextDrawableDr = safeUnboxVmIsCollection ? AppCompatResources.getDrawable(immerseCollectionTx.getContext(), R.drawable.immerse_ic_collection_indeed) : AppCompatResources.getDrawable(immerseCollectionTx.getContext(), R.drawable.immerse_ic_collection);
                // read (vm.isCollection()) ? (@string/is_saved) : (@string/collect_def)
                vmIsCollectionViewImmerseCollectionTxResourcesGetStringStringVmIsCollectionCollectedCollectDef = ((safeUnboxVmIsCollection) ? (immerseCollectionTx.getResources().getString(R.string.is_saved)) : (immerseCollectionTx.getResources().getString(R.string.collect_def)));
                // read vm.isCollection() ? @color/base_orange : @color/base_white_90
                vmIsCollectionViewImmerseCollectionTxContextGetColorSt7 = safeUnboxVmIsCollection ? androidx.databinding.ViewDataBinding.getColorFromResource(immerseCollectionTx, R.color.base_orange) : androidx.databinding.ViewDataBinding.getColorFromResource(immerseCollectionTx, R.color.base_white_90);
            }
            // 0x62 = author info 0x2 | vm 0x20 | init 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (Vm != null) {
                        // read vm.getAuthorInfo()
                        vmAuthorInfo = Vm.getAuthorInfo();
                    }
                    updateLiveDataRegistration(1, vmAuthorInfo);


                    if (vmAuthorInfo != null) {
                        // read vm.getAuthorInfo().getValue()
                        vmAuthorInfoGetValue = vmAuthorInfo.getValue();
                    }

                    // With no author value, name stays null, isFollow false and followStatus 0.
                    // The label then gets getFollowStr(0) and the base_white_90 color.
                    if (vmAuthorInfoGetValue != null) {
                        // read vm.getAuthorInfo().getValue().isFollow()
                        authorInfoIsFollow = vmAuthorInfoGetValue.isFollow();
                        // read vm.getAuthorInfo().getValue().getFollowStatus()
                        authorInfoFollowStatus = vmAuthorInfoGetValue.getFollowStatus();
                        // read vm.getAuthorInfo().getValue().getName()
                        authorInfoName = vmAuthorInfoGetValue.getName();
                    }
                if((dirtyFlags & 0x62L) != 0

) {

                        if(authorInfoIsFollow) {
                                dirtyFlags |= 0x40000L;
                        } else {
                                dirtyFlags |= 0x20000L;
                        }
                }

                // read vm.getAuthorInfo().getValue().isFollow() ? @color/text_color_level_2 : @color/base_white_90
                authorInfoFollowTextColor = authorInfoIsFollow ? androidx.databinding.ViewDataBinding.getColorFromResource(tvAuthorSee, R.color.text_color_level_2) : androidx.databinding.ViewDataBinding.getColorFromResource(tvAuthorSee, R.color.base_white_90);
                // read UgcUtil.INSTANCE.getFollowStr(vm.getAuthorInfo().getValue().getFollowStatus())
                authorInfoFollowStr = com.bytedance.auto.lite20.uishell.util.UgcUtil.INSTANCE.getFollowStr(authorInfoFollowStatus);
            }
            // 0x64 = like 0x4 | vm 0x20 | init 0x40. A null or unset value unboxes to false and
            // selects the not-liked color and icon.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (Vm != null) {
                        // read vm.isLike()
                        vmIsLike = Vm.isLike();
                    }
                    updateLiveDataRegistration(2, vmIsLike);


                    if (vmIsLike != null) {
                        // read vm.isLike().getValue()
                        vmIsLikeGetValue = vmIsLike.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLike().getValue())
                safeUnboxVmIsLike = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLikeGetValue);
                if((dirtyFlags & 0x64L) != 0

) {

                        if(safeUnboxVmIsLike) {
                                dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                        } else {
                                dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                        }
                }

                // read vm.isLike() ? @color/base_brand : @color/base_white_90
                vmIsLikeTextColor = safeUnboxVmIsLike ? androidx.databinding.ViewDataBinding.getColorFromResource(immerseLikeTx, R.color.base_brand) : androidx.databinding.ViewDataBinding.getColorFromResource(immerseLikeTx, R.color.base_white_90);
                // read vm.isLike() ? @drawable/immerse_ic_like_indeed : @drawable/immerse_ic_like
                vmIsLikeViewImmerseLikeTxContextDrawableDr = safeUnboxVmIsLike ? AppCompatResources.getDrawable(immerseLikeTx.getContext(), R.drawable.immerse_ic_like_indeed) : AppCompatResources.getDrawable(immerseLikeTx.getContext(), R.drawable.immerse_ic_like);
            }
            // 0x68 = UGC support 0x8 | vm 0x20 | init 0x40. A null value unboxes to false, which
            // yields View.GONE.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (Vm != null) {
                        // read vm.getSupportUgc()
                        vmSupportUgc = Vm.getSupportUgc();
                    }
                    updateLiveDataRegistration(3, vmSupportUgc);


                    if (vmSupportUgc != null) {
                        // read vm.getSupportUgc().getValue()
                        vmSupportUgcGetValue = vmSupportUgc.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getSupportUgc().getValue())
                safeUnboxVmSupportUgc = androidx.databinding.ViewDataBinding.safeUnbox(vmSupportUgcGetValue);
                if((dirtyFlags & 0x68L) != 0

) {

                        if(safeUnboxVmSupportUgc) {
                                dirtyFlags |= 0x100000L;
                        } else {
                                dirtyFlags |= 0x80000L;
                        }
                }

                // read vm.getSupportUgc() ? View.VISIBLE : View.GONE
                vmSupportUgcVISIBLEVISIBLEGONE = safeUnboxVmSupportUgc ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x70 = like count 0x10 | vm 0x20 | init 0x40. The string is applied as is; if the
            // count is unset, the text is null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (Vm != null) {
                        // read vm.getLikeCountStr()
                        vmLikeCountStr = Vm.getLikeCountStr();
                    }
                    updateLiveDataRegistration(4, vmLikeCountStr);


                    if (vmLikeCountStr != null) {
                        // read vm.getLikeCountStr().getValue()
                        vmLikeCountStrGetValue = vmLikeCountStr.getValue();
                    }
            }
        }


        // The apply phase reuses the same masks, so a view is only written when one of its inputs,
        // the view model or the init bit changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseCollectionTx, vmIsCollectionViewImmerseCollectionTxResourcesGetStringStringVmIsCollectionCollectedCollectDef);
            this.immerseCollectionTx.setTextColor(vmIsCollectionViewImmerseCollectionTxContextGetColorSt7);
            // Passes the chosen icon together with base_dp24, read in pixels through getDimension,
            // as both size arguments.
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.immerseCollectionTx, vmIsCollectionViewImmerseCollectionTxContextDrawableDr, this.immerseCollectionTx.getResources().getDimension(R.dimen.base_dp24)
            ,this.immerseCollectionTx.getResources().getDimension(R.dimen.base_dp24)
            );
        }
        // All three views (collection, like and follow label) share one visibility, so hiding UGC
        // hides them together.
        if ((dirtyFlags & 0x68L) != 0) {

            this.immerseCollectionLayout.setVisibility(vmSupportUgcVISIBLEVISIBLEGONE);
            this.immerseLikeLayout.setVisibility(vmSupportUgcVISIBLEVISIBLEGONE);
            this.tvAuthorSee.setVisibility(vmSupportUgcVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseLikeTx, vmLikeCountStrGetValue);
        }
        // The author name, follow text, follow color and selected state are all derived from the
        // same AuthorInfo snapshot.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.immerseAuthorName, authorInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorSee, authorInfoFollowStr);
            this.tvAuthorSee.setTextColor(authorInfoFollowTextColor);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.setSelected(this.tvAuthorSee, authorInfoIsFollow);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.immerseLikeTx.setTextColor(vmIsLikeTextColor);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.immerseLikeTx, vmIsLikeViewImmerseLikeTxContextDrawableDr, this.immerseLikeTx.getResources().getDimension(R.dimen.base_dp24)
            ,this.immerseLikeTx.getResources().getDimension(R.dimen.base_dp24)
            );
        }
        // Runs only when bit 0x40 is set, that is after invalidateAll. The debounced click
        // listener is attached with 500L as its debounce argument.
        if ((dirtyFlags & 0x40L) != 0) {

            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.immerseVideoListLayout, mCallback1, 500L);
        }
        // The play-list icon does not depend on the view model, so it is set only on the 0x40
        // pass.
        if ((dirtyFlags & 0x40L) != 0) {

                    com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.drawableConfig(this.immerseVideoPlayTx, AppCompatResources.getDrawable(this.immerseVideoPlayTx.getContext(), R.drawable.immerse_ic_play_list), this.immerseVideoPlayTx.getResources().getDimension(R.dimen.base_dp24), this.immerseVideoPlayTx.getResources().getDimension(R.dimen.base_dp24));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        // mVm is read once into a local, so the null check and the call use the same reference. A
        // click before any view model is set does nothing, and sourceId is not consulted.
        VmJavaLangObjectNull = (Vm) != (null);
        if (VmJavaLangObjectNull) {


            // Forwards the play-list click to the view model as ClickAction.ClickPlayList.
            Vm.onClickAction(ClickAction.ClickPlayList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
