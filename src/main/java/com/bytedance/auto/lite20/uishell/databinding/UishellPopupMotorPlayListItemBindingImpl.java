/*
 * Binds one row of the motor playlist popup to a PlayItem, showing its cover, title, duration and
 * selected state, and routes clicks on the row root. Each setter stores its variable, raises a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object lock, reads the item once and pushes the derived values into the views. The row
 * listener is attached only on a full rebind. On click, the listener hands the current position,
 * the row id and the item to the ItemClick, so changes to position or click need no view update.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;

public class UishellPopupMotorPlayListItemBindingImpl extends UishellPopupMotorPlayListItemBinding implements com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This lists views that have an id but no binding expression. play_list_item_cover goes
        // into slot 8 of the bindings array, after the tagged views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_list_item_cover, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slot 6 has no public field. It is visible only while the item is not selected, like the
     * duration text. Slot 1, just above, shows the cover image.
     */
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 item, 0x2 position, 0x4 click, 0x8 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UishellPopupMotorPlayListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated tree, and the private constructor
        // unpacks it by index. The count must stay one more than the highest slot used, which is
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UishellPopupMotorPlayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means no observable fields are tracked, which is why onFieldChange returns
        // false. The casts map slot 0 to the row root, 8 to the cover card, 7 to duration, 3 to
        // the play-state icon, 4 to the playing tip, 5 to the title and 2 to the center
        // background.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing each view's tag after mapping removes the binding markers the layout used to
        // locate it.
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.motorItemRoot.setTag(null);
        this.playListItemDuration.setTag(null);
        this.playListItemPlayState.setTag(null);
        this.playListItemPlayingTips.setTag(null);
        this.playListItemTitle.setTag(null);
        this.videoCenterBg.setTag(null);
        // This links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones start value with only the full-rebind bit 0x8. The first
        // executeBindings therefore fills every view and attaches the row listener.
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
            // Any leftover bit counts, including 0x2 and 0x4 from position and click, even though
            // no view depends on them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than item, position or click returns false, telling the caller the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.adapter.PlayItem) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes the value, so position must arrive as a non-null Integer.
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

    public void setItem(@Nullable com.bytedance.auto.lite20.uishell.adapter.PlayItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1, together with the full-rebind bit 0x8, forms the 0x9 mask that makes
            // executeBindings re-read the item and refresh its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Only 0x2 is raised. No view shows the position; it is read only when the row is
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only 0x4 is raised. The handler is read at click time, so no view is redrawn for it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. Bits that a setter raises while
        // views are being updated therefore stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.bytedance.auto.lite20.uishell.adapter.PlayItem item = mItem;
        java.lang.String itemCoverUrl = null;
        int itemSelectedViewVISIBLEViewGONE = 0;
        java.lang.Integer itemDuration = null;
        boolean itemSelected = false;
        int itemSelectedViewGONEViewVISIBLE = 0;
        int itemSelectedColorColorAccentColorText_color_level_1 = 0;
        int safeUnboxItemDuration = 0;
        java.lang.String timeUtilsFormatSecondItemDuration = null;
        boolean itemTitleIsEmpty = false;
        java.lang.String itemTitleText = null;

        // This block runs only when the item changed or on a full rebind. Setting position or
        // click alone skips every view update.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves the title and cover null, selected false and duration null.
                // The row then renders unselected, with the no-title string and formatSecond
                // applied to 0, because safeUnbox turns a null duration into 0.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.duration
                    itemDuration = item.getDuration();
                }


                if ((dirtyFlags & 0x9L) != 0) {
                    if(itemSelected) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read TextUtils.isEmpty(item.title)
                    itemTitleIsEmpty = android.text.TextUtils.isEmpty(itemTitle);


                if((dirtyFlags & 0x9L) != 0) {
                    if(itemTitleIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read item.selected ? View.VISIBLE : View.GONE
                    itemSelectedViewVISIBLEViewGONE = ((itemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (item.selected) ? @color/colorAccent : @color/text_color_level_1
                    itemSelectedColorColorAccentColorText_color_level_1 = ((itemSelected) ? (getColorFromResource(playListItemTitle, R.color.colorAccent)) : (getColorFromResource(playListItemTitle, R.color.text_color_level_1)));
                    // read item.selected ? View.GONE : View.VISIBLE
                    itemSelectedViewGONEViewVISIBLE = (itemSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read safeUnbox(item.duration)
                    safeUnboxItemDuration = androidx.databinding.ViewDataBinding.safeUnbox(itemDuration);
                    // read TimeUtils.formatSecond(safeUnbox(item.duration))
                    timeUtilsFormatSecondItemDuration = com.bytedance.auto.lite.base.util.TimeUtils.formatSecond(safeUnboxItemDuration);


                    // read TextUtils.isEmpty(item.title) ? @string/uishell_content_no_title : item.title
                    itemTitleText = ((itemTitleIsEmpty) ? (playListItemTitle.getResources().getString(R.string.uishell_content_no_title)) : (itemTitle));
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // The cover URL goes to bindImageUrl with the three trailing arguments null, so no
                // placeholder drawable is supplied here.
                com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.mboundView1, itemCoverUrl, null, null, null);
        }
        // Selection flips two groups of views. When selected, the center background, play-state
        // icon and playing tip are VISIBLE, and the duration and slot-6 view are GONE. When not
        // selected, the reverse holds. The title color is resolved through the title view:
        // colorAccent when selected, otherwise text_color_level_1.
        if ((dirtyFlags & 0x9L) != 0) {

                this.mboundView6.setVisibility(itemSelectedViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemDuration, timeUtilsFormatSecondItemDuration);
                this.playListItemDuration.setVisibility(itemSelectedViewGONEViewVISIBLE);
                this.playListItemPlayState.setVisibility(itemSelectedViewVISIBLEViewGONE);
                this.playListItemPlayingTips.setVisibility(itemSelectedViewVISIBLEViewGONE);
                // A null or empty title shows the uishell_content_no_title string instead. For
                // example, a title "" shows that string, while a title "Intro" shows "Intro".
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemTitle, itemTitleText);
                this.playListItemTitle.setTextColor(itemSelectedColorColorAccentColorText_color_level_1);
                this.videoCenterBg.setVisibility(itemSelectedViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full rebind. It reads the variables when the click
        // happens, so later setItem or setPosition calls do not need to reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.motorItemRoot.setOnClickListener(mCallback2);
        }
    }
    /**
     * The mCallback2 listener calls this with source id 1. The id and the view go unused because
     * the row root is the only click source.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // item
        com.bytedance.auto.lite20.uishell.adapter.PlayItem item = mItem;
        // position
        int position = mPosition;
        // clickNull
        boolean clickNull = false;
        // click
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;



        // With no ItemClick set, the click is dropped. Otherwise the handler gets the latest
        // position, the motor_item_root id and the current item, which may be null.
        clickNull = (click) != (null);
        if (clickNull) {

            click.onClick(position, R.id.motor_item_root, item);
        }
    }

}
