/*
 * Binds one recommendation card from a SuggestCard to its views and forwards taps on the card's
 * click overlay to an ItemClick. Each setter stores the new value, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The click listener is attached once, on the full pass started
 * by the constructor's invalidateAll. It reads item, position and click when the tap happens, not
 * when binding ran.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;

public class HomeItemRecommendAdditionBindingPortImpl extends HomeItemRecommendAdditionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Single listener with source id 1. Every tap on the overlay goes through
     * _internalCallbackOnClick, which ignores the id because this layout has only one clickable
     * view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the card container's id to slot 7 of the bindings array, which the private
        // constructor casts to CardView.
        sViewsWithIds.put(R.id.cv_card_bg_container, 7);
    }

    public HomeItemRecommendAdditionBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers slots 0 to 7, all of which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeItemRecommendAdditionBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no expression here observes a LiveData or observable
        // field, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the tag on each bound view after mapping. setRootTag then stores this binding on
        // the root view.
        this.ivCardBg.setTag(null);
        this.ivCardShade.setTag(null);
        this.ivCardSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardSubtitle.setTag(null);
        this.tvCardTitle.setTag(null);
        this.vCardItemClickPerformer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x8 and schedules the first pass, which writes
        // every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass because every mask in executeBindings that
                // writes a view includes it.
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

    /**
     * Returns false for an unknown id so the caller can tell the variable does not belong to this
     * layout. position must be a non-null Integer, because casting null to int throws
     * NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.main.suggest.data.SuggestCard) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Bit 0x1 matches only mask 0x9, so a new item refreshes both images, both texts and the
        // content description, and nothing else.
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        // Bit 0x4 matches no mask in executeBindings, so no view changes. The new handler takes
        // effect on the next tap because the callback reads mClick itself.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setter called during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubTitle = null;
        java.lang.String itemBgUrl = null;
        java.lang.String itemSourceIcon = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item = mItem;
        int Position = mPosition;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item all four strings stay null, so both texts and the content
                // description are cleared and the image helpers receive null.
                if (Item != null) {
                    // read Item.bgUrl
                    itemBgUrl = Item.getBgUrl();
                    // read Item.sourceIcon
                    itemSourceIcon = Item.getSourceIcon();
                    // read Item.title
                    itemTitle = Item.getTitle();
                    // read Item.subTitle
                    itemSubTitle = Item.getSubTitle();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            com.bytedance.auto.lite20.main.recommend.holder.RecoHolderAdditionKt.srcFill(this.ivCardBg, itemBgUrl);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
            if(getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTitle);
            }
        }
        // Example: setPosition(3) leaves 0x2. Since 0x2 & 0x9 is 0, the card's texts and images
        // are kept. Since 0x2 & 0xa is non-zero, only shade runs, with 3.
        if ((dirtyFlags & 0xaL) != 0) {

            com.bytedance.auto.lite20.main.recommend.holder.RecoHolderAdditionKt.shade(this.ivCardShade, Position);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the full pass; later setter calls never reattach it.
            this.vCardItemClickPerformer.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item = mItem;
        // position
        int Position = mPosition;
        // click.onClick(position, R.id.v_card_item_click_performer, item)
        boolean clickJavaLangObjectNull = false;
        // click
        com.bytedance.auto.lite.base.ui.ItemClick Click = mClick;

        // Reading the fields into locals at tap time uses the latest item and position. If no
        // click handler has been set, the tap is ignored.
        clickJavaLangObjectNull = (Click) != (null);
        if (clickJavaLangObjectNull) {




            Click.onClick(Position, R.id.v_card_item_click_performer, Item);
        }
    }
}
