/*
 * Binds a SuggestCard to a vertical card: it loads the background and source icon from the card's
 * URLs, shows its topic text, and forwards taps on the play icon and the card's click view to an
 * ItemClick. Setters record which variable changed in mDirtyFlags and request a rebind.
 * executeBindings then updates the images and text only when the item changed or everything was
 * invalidated. The listeners are set once after invalidateAll and read item, position and click at
 * tap time, so position and click changes need no view update.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.BR;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.generated.callback.OnClickListener;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;
import com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt;

public class HomeItemCardVerticalBindingImpl extends HomeItemCardVerticalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 and 7 of args come from these id entries for the container and hot badge, which have
     * no bound expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit meanings: 0x1 item, 0x2 position, 0x4 click, 0x8 invalidate all; they are always
     * accessed under synchronized(this).
     */
    private long mDirtyFlags;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The constructor gives these listeners ids 1 and 2, which return as sourceId: 1 for the click
     * view and 2 for the play icon.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
        sViewsWithIds.put(R.id.iv_card_hot_badge, 7);
    }

    public HomeItemCardVerticalBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // Eight slots: 0 is the root layout, 1 to 5 the bound views, 6 and 7 the views mapped
        // through sViewsWithIds.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private HomeItemCardVerticalBindingImpl(DataBindingComponent component, View root, Object[] args) {
        // Casts follow the parent constructor's order: container 6, background 1, badge 7, play 5,
        // source 3, title 2, click view 4.
        super(component, root, 0, (CardView) args[6], (ImageView) args[1], (ImageView) args[7]
                , (ImageView) args[5], (ImageView) args[3], (TextView) args[2], (View) args[4]);
        // This -1 is overwritten with 0x8 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Removes the tag from each bound view once it has been found and stored in args.
        this.ivCardBg.setTag((Object) null);
        this.ivCardPlay.setTag((Object) null);
        this.ivCardSource.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) args[0];
        this.mboundView0.setTag((Object) null);
        this.tvCardTitle.setTag((Object) null);
        this.vCardItemClickPerformer.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback19 = new OnClickListener(this, 1);
        this.mCallback20 = new OnClickListener(this, 2);
        // The first pass therefore sets images, text and both listeners.
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable SuggestCard item) {
        this.mItem = item;
        synchronized (this) {
            // The item bit is the only setter bit that reaches a view update, through the mask
            // 0x9.
            this.mDirtyFlags |= 0x01;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 0x2 drives no view; the current position is read only when a tap arrives.
            this.mDirtyFlags |= 0x02;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ItemClick click) {
        this.mClick = click;
        synchronized (this) {
            // No view depends on bit 0x4; a replaced handler is used on the next tap.
            this.mDirtyFlags |= 0x04;
        }
        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.item == variableId) {
            setItem((SuggestCard) value);
        } else if (BR.position == variableId) {
            // A null value for position throws NullPointerException when it is unboxed.
            setPosition((Integer) value);
        } else if (BR.click == variableId) {
            setClick((ItemClick) value);
        } else {
            // Ids other than item, position and click are not handled here.
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // A setter that runs after this reset sets its bit again, so its change is bound on
            // the next pass.
            this.mDirtyFlags = 0L;
        }
        java.lang.String itemBgUrl = null;
        java.lang.String itemSourceIcon = null;
        java.lang.String itemTopicText = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;

        // The mask 0x9 joins item 0x1 and invalidate 0x8. For example, setPosition alone gives
        // dirty 0x2; 0x2 & 0x9 is 0, so no view changes.
        if ((dirtyFlags & 0x9L) != 0) {


                // A null item leaves all three strings null, and those nulls are bound as they
                // are.
                if (item != null) {
                    // read item.bgUrl
                    itemBgUrl = item.getBgUrl();
                    // read item.sourceIcon
                    itemSourceIcon = item.getSourceIcon();
                    // read item.topicText
                    itemTopicText = item.getTopicText();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Passes the default cover drawable for both drawable arguments of the background, and
            // none for the source icon.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            TextViewBindingAdapter.setText(this.tvCardTitle, itemTopicText);
            // The click view's content description takes the topic text, on API level 4 or later.
            if (getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTopicText);
            }
        }
        // Only a full invalidate sets the listeners; item changes alone never set them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardPlay.setOnClickListener(this.mCallback20);
            this.vCardItemClickPerformer.setOnClickListener(this.mCallback19);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        int androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 = 0;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = null;
        int position = 0;
        com.bytedance.auto.lite.base.ui.ItemClick click = null;
        // sourceId picks which view id is reported; any other value does nothing.
        switch (sourceId) {
            case 1: {
                item = mItem;
                position = mPosition;
                click = mClick;

                // With no click handler set, the tap is ignored.
                androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 = (click != null) ? 1 : 0;

                if (androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 != 0) {
                    click.onClick(position, R.id.v_card_item_click_performer, item);
                }
                break;
            }
            case 2: {
                item = mItem;
                position = mPosition;
                click = mClick;

                androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 = (click != null) ? 1 : 0;

                if (androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 != 0) {
                    click.onClick(position, R.id.iv_card_play, item);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the invalidate bit, means a pass is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 is enough, because that bit alone passes both masks in
            // executeBindings.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
