/*
 * Binds a recommend-feed card to a SuggestCard and a PlayViewModel, and forwards taps on two views
 * to an ItemClick. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then re-reads only the
 * inputs those bits cover and writes the matching views. The view model's isPlayingFeed LiveData
 * is registered in two slots: slot 0 drives the spinner's visibility, and slot 1 drives the config
 * icon's visibility and the select icon's selected state. Both click listeners are attached once,
 * on the full pass, and read item, position and click at tap time.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

public class HomeItemRecommendFeedBindingImpl extends HomeItemRecommendFeedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2, attached to the config icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 1, attached to the card overlay through clickDebounce.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /* flag mapping
        flag 0 (0x1L): vm.isPlayingFeed()
        flag 1 (0x2L): vm.isPlayingFeed()
        flag 2 (0x4L): item
        flag 3 (0x8L): position
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.isPlayingFeed().getValue() ? VISIBLE : INVISIBLE (false)
        flag 8 (0x100L): vm.isPlayingFeed().getValue() ? VISIBLE : INVISIBLE (true)
        flag 9 (0x200L): vm.isPlayingFeed().getValue() ? VISIBLE : GONE (false)
        flag 10 (0x400L): vm.isPlayingFeed().getValue() ? VISIBLE : GONE (true)
    flag mapping end*/
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 of the bindings array holds the card container.
        sViewsWithIds.put(R.id.cv_card_bg_container, 8);
    }

    public HomeItemRecommendFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 9 covers slots 0 to 8, all of which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeItemRecommendFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two LiveData slots handled by onFieldChange.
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
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-pass bit. Every mask in executeBindings that writes a view
                // contains it, so this pass writes all views and attaches both listeners.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            // position must be a non-null Integer, because unboxing null throws
            // NullPointerException.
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

    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 matches no mask in executeBindings, so a new position changes nothing on
            // screen. It is used only by the click callbacks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x53, 0x51 and 0x52. A new view model therefore re-reads
            // isPlayingFeed and re-registers it in both slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 matches no mask in executeBindings. The new handler is picked up on the
            // next tap because each callback reads mClick itself.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: a change
        // seen in slot 0 sets 0x1, and one seen in slot 1 sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsPlayingFeed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsPlayingFeed1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPlayingFeed(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPlayingFeed, int fieldId) {
        // Only a whole-value change (BR._all) dirties the binding. Any other fieldId returns false
        // and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsPlayingFeed1(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPlayingFeed, int fieldId) {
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
            // Reading and clearing the bits in one locked step means a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuggestCard Item = mItem;
        PlayViewModel Vm = mVm;
        java.lang.String itemTitle = null;
        java.lang.String itemBgUrl = null;
        java.lang.String itemSubTitle = null;
        LiveData<java.lang.Boolean> VmIsPlayingFeed = null;
        LiveData<java.lang.Boolean> VmIsPlayingFeed1 = null;
        java.lang.Boolean VmIsPlayingFeedGetValue = null;
        java.lang.Boolean VmIsPlayingFeedGetValue1 = null;
        boolean VmIsPlayingFeedValue = false;
        boolean VmIsPlayingFeedValue1 = false;
        int skvVisibility = 0;
        int ivCardRecommendConfigVisibility = 0;

        if ((dirtyFlags & 0x44L) != 0) {



                // With a null item the three strings stay null, so both texts and the content
                // description are cleared and bindImageUrl receives a null url.
                if (Item != null) {
                    // read Item.title
                    itemTitle = Item.getTitle();
                    // read Item.bgUrl
                    itemBgUrl = Item.getBgUrl();
                    // read Item.subTitle
                    itemSubTitle = Item.getSubTitle();
                }
        }
        // Mask 0x53 is the union of the two slot masks below. Each slot's branch runs on its own
        // LiveData bit, on a new vm, or on a full pass.
        if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (Vm != null) {
                    // read Vm.isPlayingFeed()
                    VmIsPlayingFeed = Vm.isPlayingFeed();
                }
                // Registers the LiveData in slot 0 so its changes reach onFieldChange. When null
                // is passed, the slot holds no LiveData.
                updateLiveDataRegistration(0, VmIsPlayingFeed);

                if (VmIsPlayingFeed != null) {
                    // read Vm.isPlayingFeed().getValue()
                    VmIsPlayingFeedGetValue = VmIsPlayingFeed.getValue();
                }
                // safeUnbox turns a null Boolean into false, so with no vm or no value yet the
                // spinner ends up GONE.
                VmIsPlayingFeedValue = ViewDataBinding.safeUnbox(VmIsPlayingFeedGetValue);

                if((dirtyFlags & 0x51L) != 0) {
                    if(VmIsPlayingFeedValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read Vm.isPlayingFeed().getValue() ? VISIBLE : GONE
                skvVisibility = VmIsPlayingFeedValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (Vm != null) {
                    // read Vm.isPlayingFeed()
                    VmIsPlayingFeed1 = Vm.isPlayingFeed();
                }
                // Slot 1 registers the same isPlayingFeed LiveData separately, so its own bit 0x2
                // can refresh the config and select icons without touching the spinner.
                updateLiveDataRegistration(1, VmIsPlayingFeed1);

                if (VmIsPlayingFeed1 != null) {
                    // read Vm.isPlayingFeed().getValue()
                    VmIsPlayingFeedGetValue1 = VmIsPlayingFeed1.getValue();
                }
                VmIsPlayingFeedValue1 = ViewDataBinding.safeUnbox(VmIsPlayingFeedGetValue1);

                if((dirtyFlags & 0x52L) != 0) {
                    if(VmIsPlayingFeedValue1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read Vm.isPlayingFeed().getValue() ? VISIBLE : INVISIBLE
                ivCardRecommendConfigVisibility = VmIsPlayingFeedValue1 ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The background loads from bgUrl, with the default cover drawable passed for two of
            // bindImageUrl's arguments.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTitle);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivCardRecommendConfig.setOnClickListener(mCallback4);
            // The overlay's listener goes through clickDebounce with 0L, while the config icon
            // gets a plain listener. Both are set only on the full pass.
            com.bytedance.auto.lite.base.ui.BindingAdapterKt.clickDebounce(this.vCardItemClickPerformer, mCallback3, 0L);
        }
        // Example: slot 1 reports true, leaving 0x2. Since 0x2 & 0x44 and 0x2 & 0x51 are both 0,
        // the texts and the spinner are untouched. Since 0x2 & 0x52 is non-zero, the config icon
        // becomes VISIBLE and the select icon is selected.
        if ((dirtyFlags & 0x52L) != 0) {

            this.ivCardRecommendConfig.setVisibility(ivCardRecommendConfigVisibility);
            BindingAdapterKt.setSelected(this.ivCardRecommendSelect, VmIsPlayingFeedValue1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.skv.setVisibility(skvVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the view: 1 is the card overlay and 2 is the config icon. Each passes its
        // own view id to ItemClick.onClick along with the current position and item, and does
        // nothing if no click handler is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item = mItem;
                // position
                int Position = mPosition;
                // click.onClick(position, R.id.v_card_item_click_performer, item)
                boolean clickJavaLangObjectNull = false;
                // click
                com.bytedance.auto.lite.base.ui.ItemClick Click = mClick;

                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.onClick(Position, R.id.v_card_item_click_performer, Item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item = mItem;
                // position
                int Position = mPosition;
                // click.onClick(position, R.id.iv_card_recommend_config, item)
                boolean clickJavaLangObjectNull = false;
                // click
                com.bytedance.auto.lite.base.ui.ItemClick Click = mClick;

                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.onClick(Position, R.id.iv_card_recommend_config, Item);
                }
                break;
            }
        }
    }
}
