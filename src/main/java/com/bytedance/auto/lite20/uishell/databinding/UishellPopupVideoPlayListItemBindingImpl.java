/*
 * Binds one row of the video playlist popup to a PlayItem, showing its cover (with a video
 * placeholder image), title, duration and selected state, and forwards clicks on the row root.
 * Setters store item, position or click, set a dirty bit and request a rebind. executeBindings
 * atomically takes the bits, reads the item once when it or a full rebind is pending, and updates
 * text, colors and visibility. The click listener is attached on a full rebind and reads the
 * current variables only when the row is tapped.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;

public class UishellPopupVideoPlayListItemBindingImpl extends UishellPopupVideoPlayListItemBinding implements com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This covers views with an id but no binding expression. The cover card lands in slot 8,
        // after tagged views 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_list_item_cover, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slot 6 has no public field. It is shown only for an unselected item. Slot 1, above, holds
     * the cover image.
     */
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags: 0x1 item, 0x2 position, 0x4 click, 0x8 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UishellPopupVideoPlayListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots from the inflated tree. The count must remain one more than
        // the highest slot, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UishellPopupVideoPlayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (0). The slots follow the base constructor's order: 8
        // is the cover card, 7 duration, 3 play-state icon, 4 playing tip, 5 title, 2 center
        // background, and 0 the root layout last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing each tag after mapping drops the binding markers used to find the view.
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.playListItemDuration.setTag(null);
        this.playListItemPlayState.setTag(null);
        this.playListItemPlayingTips.setTag(null);
        this.playListItemTitle.setTag(null);
        this.videoCenterBg.setTag(null);
        this.xiguaVideoItemRoot.setTag(null);
        // This links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback4 = new com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener(this, 1);
        // This overwrites the all-ones initial flags with 0x8 alone, so the first pass updates
        // every view and sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It satisfies both the 0x9 item mask and the 0x8
                // listener mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits 0x2 and 0x4 also count here, even though executeBindings changes no view for
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave every field untouched and return false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.adapter.PlayItem) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes the value, so it must be a non-null Integer.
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
            // 0x1 joins 0x8 in the 0x9 mask that triggers the item-driven view updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No view uses position. The click callback reads mPosition directly, so this bit only
            // keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // As with position, the handler is read at click time rather than bound to a view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to rebind for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets bits that setters raise during this
        // pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.bytedance.auto.lite20.uishell.adapter.PlayItem item = mItem;
        java.lang.String itemCoverUrl = null;
        int itemSelectedViewVISIBLEViewGONE = 0;
        boolean itemSelected = false;
        java.lang.Integer itemDuration = null;
        int itemSelectedViewGONEViewVISIBLE = 0;
        int itemSelectedColorColorAccentColorText_color_level_1 = 0;
        int safeUnboxItemDuration = 0;
        java.lang.String timeUtilsFormatSecondItemDuration = null;
        boolean itemTitleIsEmpty = false;
        java.lang.String itemTitleText = null;

        // Only an item change or a full rebind enters here. Changing position or click alone
        // updates nothing.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item yields a null title and cover, selected false and a null duration.
                // safeUnbox maps the null duration to 0, and the title falls back to
                // uishell_content_no_title.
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

                // The placeholder drawable is resolved through AppCompatResources from the image's
                // own context and handed to bindImageUrl together with the cover URL.
                com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.mboundView1, itemCoverUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.uishell_video_placeholder), null, null);
        }
        // When selected, the center background, play-state icon and playing tip show, while the
        // duration and slot-6 view are GONE. When unselected, the opposite holds.
        if ((dirtyFlags & 0x9L) != 0) {

                this.mboundView6.setVisibility(itemSelectedViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemDuration, timeUtilsFormatSecondItemDuration);
                this.playListItemDuration.setVisibility(itemSelectedViewGONEViewVISIBLE);
                this.playListItemPlayState.setVisibility(itemSelectedViewVISIBLEViewGONE);
                this.playListItemPlayingTips.setVisibility(itemSelectedViewVISIBLEViewGONE);
                // An empty or null title becomes the no-title string. For example, a title ""
                // shows that string, while "Intro" stays "Intro". The title is tinted colorAccent
                // when selected, otherwise text_color_level_1.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemTitle, itemTitleText);
                this.playListItemTitle.setTextColor(itemSelectedColorColorAccentColorText_color_level_1);
                this.videoCenterBg.setVisibility(itemSelectedViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full rebind. Since it reads variables when clicked,
        // later setter calls leave it valid.
        if ((dirtyFlags & 0x8L) != 0) {

            this.xiguaVideoItemRoot.setOnClickListener(mCallback4);
        }
    }
    /**
     * The listener built with id 1 calls this. The id and the clicked view are unused because the
     * root is the only clickable source.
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



        // Without an ItemClick, the tap is ignored. Otherwise it receives the latest position, the
        // xigua_video_item_root id and the current item, which may be null.
        clickNull = (click) != (null);
        if (clickNull) {

            click.onClick(position, R.id.xigua_video_item_root, item);
        }
    }

}
