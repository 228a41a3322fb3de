/*
 * Binding for the recommend addition card. It maps eight views, fills the background, source icon
 * and texts from the item, and picks the shade image from the position. Setters store a variable,
 * set its dirty bit and request a rebind. executeBindings snapshots and clears the bits under the
 * object lock and runs only the updates those bits select. Taps on the click-performer view reach
 * _internalCallbackOnClick, which passes the position, that view's id and the item to the current
 * ItemClick.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;

public class HomeItemRecommendAdditionBindingImpl extends HomeItemRecommendAdditionBinding implements com.bytedance.auto.lite20.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container has no expression and goes to slot 7. Slots 0 to 6 are the root and the
        // bound views.
        sViewsWithIds.put(R.id.cv_card_bg_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    public HomeItemRecommendAdditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeItemRecommendAdditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot use: 7 container, 1 background, 2 shade, 6 source, 5 subtitle, 4 title, 3 click
        // performer. The order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // The tags are reset after mapping, and setRootTag ties this binding to the root view.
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
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means bind everything. It selects the item block, the shade block
                // (through 0xa) and the listener block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work, including 0x4, which no view uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A null position fails when it is unboxed to int.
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

    /**
     * Store the value, mark bit 0x1, notify observers, then schedule a rebind.
     */
    public void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Unlike the video card bindings, position here drives a view: bit 0x2 re-runs the shade
     * update.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers no view update. The handler is read when a tap happens.
     */
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can change through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps bits from a concurrent setter for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBgUrl = null;
        java.lang.String itemSubTitle = null;
        java.lang.String itemSourceIcon = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        java.lang.String itemTitle = null;
        // position is read even on passes where only item changed, but it is used only when 0x2 or
        // 0x8 is set.
        int position = mPosition;

        // 0x9 is item 0x1 plus full bind 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item, all four strings stay null and are passed on as null.
                if (item != null) {
                    // read item.bgUrl
                    itemBgUrl = item.getBgUrl();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                    // read item.sourceIcon
                    itemSourceIcon = item.getSourceIcon();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The background uses srcFill, while the source icon uses the shared bindImageUrl
            // adapter.
            com.bytedance.auto.lite20.main.recommend.holder.RecoHolderAdditionKt.srcFill(this.ivCardBg, itemBgUrl);
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubtitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
            // The title becomes the click target's accessibility description, since that view, not
            // the image, takes the taps.
            if (getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTitle);
            }
        }
        // 0xa is position 0x2 plus full bind 0x8. For example, setPosition alone gives 0x2 & 0xa =
        // 2, so only the shade updates and the texts stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {

            com.bytedance.auto.lite20.main.recommend.holder.RecoHolderAdditionKt.shade(this.ivCardShade, position);
        }
        // The listener goes on the click-performer view, and only during a full bind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.vCardItemClickPerformer.setOnClickListener(mCallback14);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        // position
        int position = mPosition;

        // localize variables for thread safety
        // Click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;
        // Click != null
        boolean clickJavaLangObjectNull = false;



        // The handler is read at tap time. If it is null, the tap is dropped.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // There is only one callback, so sourceId is ignored. The handler receives the
            // click-performer's id.
            click.onClick(position, R.id.v_card_item_click_performer, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
