/*
 * Binds one feed recommendation card to a SuggestCard item, a PlayViewModel and an ItemClick
 * handler. Each setter stores its variable, sets its bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the view
 * groups whose inputs changed. The view model's isPlayingFeed LiveData is registered twice, in
 * slots 0 and 1, and each slot has its own dirty bit and view group. Taps on the config icon and
 * the card surface reach _internalCallbackOnClick, which passes position, view id and item to the
 * handler.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

public class HomeItemRecommendFeedBindingPortImpl extends HomeItemRecommendFeedBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the card container's id to slot 8 of the bindings array, so mapBindings finds that view
     * by id; the other slots are filled from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners with source ids 2 and 1; the id tells _internalCallbackOnClick which view
     * was tapped.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    public HomeItemRecommendFeedBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8: slot 0 is the ConstraintLayout kept in mboundView0, slots 1
        // to 7 are tagged views and slot 8 is the container mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeItemRecommendFeedBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.ivCardBg.setTag(null);
        this.ivCardRecommendConfig.setTag(null);
        this.ivCardRecommendSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skv.setTag(null);
        this.tvCardSubtitle.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with the single 0x40 bit, so the first pass
        // binds every group and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x40 alone is already part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller knows the variable
        // was not taken. A null position fails the (int) unboxing with a NullPointerException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bytedance.auto.lite20.uishell.play.player.PlayViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.bytedance.auto.lite.base.ui.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item first and then sets bit 0x4; views change only on the next executeBindings,
     * where mask 0x44 redraws the image, title and subtitle.
     */
    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask of executeBindings, so a new position redraws nothing; it is read when
     * a click arrives.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in masks 0x51 and 0x52, so a new view model re-reads isPlayingFeed and moves
     * both LiveData registrations to it.
     */
    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Like position, bit 0x20 changes no view; the handler is read from mClick at click time.
     */
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 marks bit 0x1 and
        // slot 1 marks bit 0x2. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsPlayingFeed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsPlayingFeed1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPlayingFeed(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPlayingFeed, int fieldId) {
        // LiveData changes arrive with BR._all as fieldId; any other id is ignored and no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsPlayingFeed1(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPlayingFeed1, int fieldId) {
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
        // Snapshots and clears the flags under the lock, so a setter called during this pass sets
        // a new bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsPlayingFeed1 = null;
        java.lang.String itemBgUrl = null;
        java.lang.String itemTitle = null;
        com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vm = mVm;
        int androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeedVmIsPlayingFeedVmVmIsPlayingFeedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsPlayingFeed = null;
        java.lang.Boolean vmIsPlayingFeedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsPlayingFeedGetValue = false;
        java.lang.Boolean vmIsPlayingFeed1GetValue = null;
        int vmIsPlayingFeed1ViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeed1VmIsPlayingFeed1 = false;
        java.lang.String itemSubTitle = null;

        // 0x53 is the union of the spinner mask 0x51 and the icon mask 0x52; both contain the vm
        // bit 0x10 and the full-rebind bit 0x40.
        if ((dirtyFlags & 0x53L) != 0) {
                if ((dirtyFlags & 0x51L) != 0) {

                        if (vm != null) {
                            // read vm.isPlayingFeed
                            vmIsPlayingFeed = vm.isPlayingFeed();
                        }
                        // Registers slot 0 against the current LiveData. With a null vm the slot
                        // gets null, the value unboxes to false and the spinner becomes GONE.
                        updateLiveDataRegistration(0, vmIsPlayingFeed);


                        if (vmIsPlayingFeed != null) {
                            // read vm.isPlayingFeed.getValue()
                            vmIsPlayingFeedGetValue = vmIsPlayingFeed.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(vm.isPlayingFeed.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmIsPlayingFeedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPlayingFeedGetValue);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmIsPlayingFeedGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read ViewDataBinding.safeUnbox(vm.isPlayingFeed.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeedVmIsPlayingFeedVmVmIsPlayingFeedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsPlayingFeedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same read as above but into slot 1, so this group redraws on bit 0x2. Example:
                // value true gives a VISIBLE config icon and a selected select icon; false or null
                // gives INVISIBLE, which keeps its layout space, and unselected.
                if ((dirtyFlags & 0x52L) != 0) {

                        if (vm != null) {
                            // read vm.isPlayingFeed
                            vmIsPlayingFeed1 = vm.isPlayingFeed();
                        }
                        updateLiveDataRegistration(1, vmIsPlayingFeed1);


                        if (vmIsPlayingFeed1 != null) {
                            // read vm.isPlayingFeed.getValue()
                            vmIsPlayingFeed1GetValue = vmIsPlayingFeed1.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(vm.isPlayingFeed.getValue())
                        androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeed1VmIsPlayingFeed1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPlayingFeed1GetValue);
                    if((dirtyFlags & 0x52L) != 0) {
                        if(androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeed1VmIsPlayingFeed1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read ViewDataBinding.safeUnbox(vm.isPlayingFeed.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmIsPlayingFeed1ViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeed1VmIsPlayingFeed1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // Example: setItem leaves 0x4, and 0x4 & 0x44 is non-zero. A null item leaves title,
        // subtitle and background URL null, so the texts are cleared and bindImageUrl gets a null
        // URL.
        if ((dirtyFlags & 0x44L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.bgUrl
                    itemBgUrl = item.getBgUrl();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
        }

        // Runs only on a full rebind. The config icon gets a plain listener, while the card
        // surface goes through clickDebounce with 0L.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivCardRecommendConfig.setOnClickListener(mCallback16);
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.vCardItemClickPerformer, mCallback17, 0L);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.ivCardRecommendConfig.setVisibility(vmIsPlayingFeed1ViewVISIBLEViewINVISIBLE);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.setSelected(this.ivCardRecommendSelect, androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeed1VmIsPlayingFeed1);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            Context context = this.ivCardBg.getContext();
            // The default cover drawable is passed as both drawable arguments of bindImageUrl.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(context, R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(context, R.drawable.uishell_ic_default_cover), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
            // Content description exists from API level 4, so the title is set as it only on SDK 4
            // and above.
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTitle);
            }
        }
        // The spinner uses GONE rather than INVISIBLE, so a stopped spinner gives up its layout
        // space.
        if ((dirtyFlags & 0x51L) != 0) {
            this.skv.setVisibility(androidxDatabindingViewDataBindingCastToBooleanVmIsPlayingFeedVmIsPlayingFeedVmVmIsPlayingFeedViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
        // item
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // position
        int position = mPosition;



        // Source 1 is mCallback17 on the card surface and source 2 is mCallback16 on the config
        // icon; each reports its own view id with the same position and item.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {



                    click.onClick(position, com.bytedance.auto.lite20.main.R.id.v_card_item_click_performer, item);
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onClick(position, com.bytedance.auto.lite20.main.R.id.iv_card_recommend_config, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isPlayingFeed
        flag 1 (0x2L): vm.isPlayingFeed
        flag 2 (0x4L): item
        flag 3 (0x8L): position
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.isPlayingFeed.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): vm.isPlayingFeed.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): vm.isPlayingFeed.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.isPlayingFeed.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
