/*
 * Binds a SuggestCard to an audio category tile: the title fills the text view and the background
 * image's content description, and the logo image loads from the card's foreground URL. Setters
 * store a variable, set its bit in mDirtyFlags and request a rebind. executeBindings updates the
 * views when the item bit or the invalidate bit is set. The one click listener sits on the
 * background image and reports the current position and item to the ItemClick when the image is
 * tapped.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HomeItemCategoryAudioBindingImpl extends HomeItemCategoryAudioBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The card container is found by id into slot 4, since no expression is bound to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 item, 0x2 position, 0x4 click, 0x8 invalidate all; every access happens under
     * synchronized(this).
     */
    private long mDirtyFlags;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The only listener in this binding, given id 1.
     */
    private final View.OnClickListener mCallback18;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_bg_container, 4);
    }

    public HomeItemCategoryAudioBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // Five slots: 0 is the root layout, 1 to 3 the bound views, and 4 the container mapped by
        // id.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private HomeItemCategoryAudioBindingImpl(DataBindingComponent component, View root, Object[] args) {
        // Casts follow the parent order: container 4, background 1, logo 3, title 2.
        super(component, root, 0, (CardView) args[4], (ImageView) args[1], (ImageView) args[3]
                , (TextView) args[2]);
        // This -1 is replaced by 0x8 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Clears the tag on each bound view after the lookup.
        this.ivCardBg.setTag((Object) null);
        this.ivCardLogo.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) args[0];
        this.mboundView0.setTag((Object) null);
        this.tvCardTitle.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback18 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets the text, the logo and the listener.
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable SuggestCard item) {
        this.mItem = item;
        synchronized (this) {
            // Only this bit, among the setters' bits, leads to a view update.
            this.mDirtyFlags |= 0x01;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            // No view uses position; a tap reads the current value from the field.
            this.mDirtyFlags |= 0x02;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ItemClick click) {
        this.mClick = click;
        synchronized (this) {
            // The click handler is read when a tap arrives, so this bit updates no view.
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
            // A null Integer for position throws NullPointerException when it is unboxed.
            setPosition((Integer) value);
        } else if (BR.click == variableId) {
            setClick((ItemClick) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps any bit set after this point for the next pass.
            this.mDirtyFlags = 0L;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemFgUrl = null;
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;

        // Example: after setItem, dirty is 0x1, and 0x1 & 0x9 is nonzero, so title and logo are
        // rebound; 0x1 & 0x8 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x9L) != 0) {


                // With a null item, the title and logo URL stay null and are bound as null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.fgUrl
                    itemFgUrl = item.getFgUrl();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The title is set as the background's content description only on API level 4 or
            // later.
            if (getBuildSdkInt() >= 4) {
                this.ivCardBg.setContentDescription(itemTitle);
            }
            BindingAdapterKt.bindImageUrl(this.ivCardLogo, itemFgUrl, null, null, null);
            TextViewBindingAdapter.setText(this.tvCardTitle, itemTitle);
        }
        // The listener depends on no variable, so only a full invalidate sets it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCardBg.setOnClickListener(this.mCallback18);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bytedance.auto.lite20.main.suggest.data.SuggestCard item = mItem;
        // This method ignores sourceId because the binding has only one listener; the tap is
        // always reported with the background image's id.
        int position  = mPosition;
        com.bytedance.auto.lite.base.ui.ItemClick click  = mClick;
        int androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0  = (click != null) ? 1 : 0;
        // If no click handler is set, the tap is dropped.
        if (androidxdatabindingViewDataBindingSafeUnboxMClickCompareTo0 != 0) {
            // listener callback
            click.onClick(position, R.id.iv_card_bg, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the invalidate bit, counts as pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x8 alone passes both masks in executeBindings.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
