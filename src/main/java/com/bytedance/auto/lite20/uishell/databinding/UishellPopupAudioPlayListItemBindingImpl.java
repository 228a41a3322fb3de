/*
 * Turns a PlayItem into an audio play-list row: cover image, one-based index, formatted play
 * count, title text and colour, and visibility that depends on selection. Setters store a
 * variable, OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only what they cover. Clicks on the row root go through a
 * generated listener to _internalCallbackOnClick, which reads the current click, position and item
 * fields at click time.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener;

public class UishellPopupAudioPlayListItemBindingImpl extends UishellPopupAudioPlayListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag are listed here; the cover card is put in
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_list_item_cover, 6);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public UishellPopupAudioPlayListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row and fills a seven-slot array: slots 0 to 5 hold the tagged
        // views and slot 6 holds the cover card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UishellPopupAudioPlayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags that mapBindings relied on leaves each view's tag free for other code.
        this.audioPlayItemRoot.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.playListItemIndex.setTag(null);
        this.playListItemPlayCount.setTag(null);
        this.playListItemPlayState.setTag(null);
        this.playListItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets the listener and all
        // item-driven values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, resets the flags to the full-rebind bit alone; 0x8 falls
                // inside both the 0x8 and 0x9 masks, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a freshly built binding reports pending work until it
            // executes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; an id this layout does not use returns false so the caller knows it
        // was ignored.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.adapter.PlayItem) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes an Integer, so a null value for position throws
            // NullPointerException.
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

    @Override
    public void setItem(@Nullable com.bytedance.auto.lite20.uishell.adapter.PlayItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 drives every item-dependent view; the view update itself waits for
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No view reads position, so bit 0x2 changes nothing on screen; the click handler
            // picks up the new value directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The listener reads mClick at click time, so a new handler takes effect without
            // re-setting the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // marks its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.auto.lite20.uishell.adapter.PlayItem Item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String indexStr = null;
        java.lang.String itemCoverUrl = null;
        int itemIsSelectInt8Int1024 = 0;
        java.lang.Long itemPlayCount = null;
        boolean itemIsSelected = false;
        int itemIsSelectedJavaLangBooleanFalseItemIsSelected = 0;
        int colorText_color_level_1ItemIsSelectColorAccentColorText_color_level_1 = 0;
        int itemPosition1 = 0;
        long longOfItemPlayCount = 0;
        java.lang.String integerToStringIndexStr = null;
        java.lang.String uishellContentNoTitleItemTitle = null;
        boolean itemTitleEmpty = false;
        int itemIsSelectInt8Int0 = 0;
        java.lang.String itemPlayCountFormatPlayCount = null;

        // 0x9 is the item bit or the full-rebind bit; either one recomputes all derived values.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the defaults stand: null title and URL, play count unboxed to
                // 0, not selected, id 0. The row then shows index "1", the no-title text,
                // formatPlayCount(0) and the normal title colour.
                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.coverUrl
                    itemCoverUrl = Item.getCoverUrl();
                    // read item.playCount
                    itemPlayCount = Item.getPlayCount();
                    // read item.isSelected()
                    itemIsSelected = Item.isSelected();
                    // read item.id
                    itemPosition1 = Item.getId();
                }
                // These selection branch bits go only to the local copy, never back to
                // mDirtyFlags.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemIsSelected) {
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


                    // read item.title.empty
                    itemTitleEmpty = android.text.TextUtils.isEmpty(itemTitle);
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.playCount)
                longOfItemPlayCount = androidx.databinding.ViewDataBinding.safeUnbox(itemPlayCount);
                // read item.isSelected() ? View.VISIBLE : View.GONE
                itemIsSelectInt8Int0 = ((itemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.isSelected() ? @color/colorAccent : @color/text_color_level_1
                colorText_color_level_1ItemIsSelectColorAccentColorText_color_level_1 = androidx.databinding.ViewDataBinding.getColorFromResource(playListItemTitle, itemIsSelected ? R.color.colorAccent : R.color.text_color_level_1);
                // read item.isSelected() ? View.GONE : View.VISIBLE
                itemIsSelectedJavaLangBooleanFalseItemIsSelected = ((itemIsSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read (item.id + 1)
                itemIsSelectInt8Int1024 = (itemPosition1) + (1);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemTitleEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.title
                uishellContentNoTitleItemTitle = itemTitle;
                // read Long.toString((item.id + 1))
                indexStr = java.lang.Long.toString(itemIsSelectInt8Int1024);
                // read formatPlayCount(item.playCount)
                itemPlayCountFormatPlayCount = com.bytedance.auto.lite20.uishell.util.UiShellUtilKt.formatPlayCount(longOfItemPlayCount);


                // read indexStr
                integerToStringIndexStr = (indexStr);
            // Titles that TextUtils.isEmpty treats as empty, null or "", fall back to the
            // uishell_content_no_title string; otherwise the title is shown as is.
            if((dirtyFlags & 0x9L) != 0) {
                // read item.title.empty ? @string/uishell_content_no_title : item.title
                uishellContentNoTitleItemTitle = itemTitleEmpty ? this.playListItemTitle.getResources().getString(R.string.uishell_content_no_title) : uishellContentNoTitleItemTitle;
            }
        }
        // The listener is attached only on a full rebind, such as after construction or
        // invalidateAll, not on ordinary variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.audioPlayItemRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Loads the cover URL into the third view, passing the default cover drawable and two
            // null arguments to the adapter.
            com.bytedance.auto.lite20.uishell.ext.BindingAdapterKt.bindImageUrl(this.mboundView3, itemCoverUrl, AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.uishell_ic_default_cover), null, null);
            // Index text is item id plus one, not the adapter position: an item with id 4 shows
            // "5".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemIndex, integerToStringIndexStr);
            // Index and play-state icon are complementary: a selected row hides the number and
            // shows the icon, an unselected row the reverse.
            this.playListItemIndex.setVisibility(itemIsSelectedJavaLangBooleanFalseItemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemPlayCount, itemPlayCountFormatPlayCount);
            this.playListItemPlayState.setVisibility(itemIsSelectInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemTitle, uishellContentNoTitleItemTitle);
            // Selected rows colour the title with colorAccent and others with text_color_level_1,
            // resolved through the title view's resources.
            this.playListItemTitle.setTextColor(colorText_color_level_1ItemIsSelectColorAccentColorText_color_level_1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position1 = mPosition;
        // item
        com.bytedance.auto.lite20.uishell.adapter.PlayItem Item = mItem;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.bytedance.auto.lite.base.ui.ItemClick Click = mClick;



        // Fields are read at click time, so the values passed are the latest ones set even if no
        // rebind has run since.
        clickJavaLangObjectNull = (Click) != (null);
        if (clickJavaLangObjectNull) {




            // A null handler makes the click a no-op; otherwise the handler receives the position,
            // the row root's id and the item, which may be null.
            Click.onClick(position1, R.id.audio_play_item_root, Item);
        }
    }
    // dirty flag: 0x1 item, 0x2 position, 0x4 click, 0x8 full rebind;
    // higher bits record the selected and empty-title branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
