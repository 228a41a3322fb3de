/*
 * Binds a SuggestCard to a square card: it sets the card's background URL, source icon and topic
 * text on the views, and turns taps on the play icon and the card's click view into ItemClick
 * calls. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, then updates only the views that the set bits
 * cover. The two click listeners are attached on the pass after invalidateAll and read item,
 * position and click from the fields at tap time.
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

public class HomeItemCardSquareBindingImpl extends HomeItemCardSquareBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the card container and the hot badge slots 6 and 7 of the args array, so mapBindings
     * finds them by id; no expression is bound to either view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending changes: 0x1 item, 0x2 position, 0x4 click, 0x8 full invalidate; every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Ids 1 and 2 given to OnClickListener come back as sourceId in _internalCallbackOnClick: 1 is
     * the card's click view and 2 is the play icon.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 6);
        sViewsWithIds.put(R.id.iv_card_hot_badge, 7);
    }

    public HomeItemCardSquareBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // The array has eight slots: 0 is the root ConstraintLayout, 1 to 5 are the bound views,
        // and 6 and 7 are the views found by id through sViewsWithIds.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private HomeItemCardSquareBindingImpl(DataBindingComponent component, View root, Object[] args) {
        // Slots are passed as container 6, background 1, badge 7, play 5, source 3, title 2, click
        // view 4; these casts must line up with the parent constructor's parameter order.
        super(component, root, 0, (CardView) args[6], (ImageView) args[1], (ImageView) args[7], (ImageView) args[5]
                , (ImageView) args[3], (TextView) args[2], (View) args[4]);
        // The -1 is replaced by 0x8 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Clears the tag on each bound view once it has been found and stored in args.
        this.ivCardBg.setTag((Object) null);
        this.ivCardPlay.setTag((Object) null);
        this.ivCardSource.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) args[0];
        this.mboundView0.setTag((Object) null);
        this.tvCardTitle.setTag((Object) null);
        this.vCardItemClickPerformer.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Sets only the invalidate bit, so the first pass sets images, text and both listeners.
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable SuggestCard item) {
        this.mItem = item;
        synchronized (this) {
            // Of the three setter bits, only this item bit changes any view; executeBindings tests
            // it through the mask 0x9.
            this.mDirtyFlags |= 0x01;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            // executeBindings never tests bit 0x2; a tap reads the current position from the field
            // instead.
            this.mDirtyFlags |= 0x02;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ItemClick click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x4 is never tested either; a tap reads mClick directly, so a new click handler
            // takes effect without rebinding.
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
            // Unboxes the Integer, so a null value for position throws NullPointerException.
            setPosition((Integer) value);
        } else if (BR.click == variableId) {
            setClick((ItemClick) value);
        } else {
            // Any other variable id is reported as not handled.
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit set for the next pass.
            this.mDirtyFlags = 0L;
        }
        java.lang.String itemBgUrl = null;
        java.lang.String itemSourceIcon = null;
        java.lang.String itemTopicText = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;

        // The mask 0x9 is item 0x1 plus invalidate 0x8. After setItem alone, dirty is 0x1: 0x1 &
        // 0x9 is nonzero, so the views update, while 0x1 & 0x8 is 0, so the listeners are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {


                // With a null item all three strings stay null, and the views below are bound with
                // null values.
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

            // The background gets the default cover drawable in both drawable arguments; the
            // source icon gets none.
            BindingAdapterKt.bindImageUrl(this.ivCardBg, itemBgUrl, AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), AppCompatResources.getDrawable(this.ivCardBg.getContext(), R.drawable.uishell_ic_default_cover), null);
            BindingAdapterKt.bindImageUrl(this.ivCardSource, itemSourceIcon, null, null, null);
            TextViewBindingAdapter.setText(this.tvCardTitle, itemTopicText);
            // The topic text also becomes the click view's content description, set only on API
            // level 4 or later.
            if (getBuildSdkInt() >= 4) {
                this.vCardItemClickPerformer.setContentDescription(itemTopicText);
            }
        }
        // Listeners are set only on a full invalidate, because they take no bound values.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardPlay.setOnClickListener(this.mCallback2);
            this.vCardItemClickPerformer.setOnClickListener(this.mCallback1);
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
        // Each case reports the id of the tapped view together with the current position and item;
        // any other sourceId does nothing.
        switch (sourceId) {
            case 1: {
                item = mItem;
                position = mPosition;
                click = mClick;

                // If no click handler is set, the tap is dropped.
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
            // Any set bit, including the invalidate bit alone, counts as a pending pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x8 on its own already passes both masks in
            // executeBindings.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
