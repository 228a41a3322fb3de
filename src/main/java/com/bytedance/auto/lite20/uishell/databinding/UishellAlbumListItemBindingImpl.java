/*
 * Fills one play list row from a PlayItem: its index, a title with a fallback, a formatted
 * duration and play count, and a selection state that swaps the index for the play-state icon and
 * recolors the title. Row clicks go to ItemClick along with the current position and item. No
 * LiveData is observed, so only the three setters set dirty bits. The click listener is created
 * once in the constructor and attached on the first full binding pass.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.uishell.BR;
import com.bytedance.auto.lite20.uishell.R;

public class UishellAlbumListItemBindingImpl extends UishellAlbumListItemBinding implements com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider guideline lacks binding expressions; it takes slot 6.
        sViewsWithIds.put(R.id.album_item_divider, 6);
    }

    /**
     * One listener with source id 1; clicks are routed to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback3;

    public UishellAlbumListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UishellAlbumListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.albumPlayItemRoot.setTag(null);
        this.playListItemDuration.setTag(null);
        this.playListItemIndex.setTag(null);
        this.playListItemPlayCount.setTag(null);
        this.playListItemPlayState.setTag(null);
        this.playListItemTitle.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener exists when the first pass attaches it.
        mCallback3 = new com.bytedance.auto.lite20.uishell.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 appears in both tested masks (0x9 and 0x8), so this bit refreshes every
                // view and attaches the listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bytedance.auto.lite20.uishell.adapter.PlayItem) variable);
        }
        else if (BR.position == variableId) {
            // Casting Object to int unboxes an Integer, so a null value throws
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
            // Bit 0x1 triggers the 0x9 block that refreshes every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No view depends on position; it is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Like position, click is read only at click time, so no view changes here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so updates made during binding trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemDuration = null;
        com.bytedance.auto.lite20.uishell.adapter.PlayItem item = mItem;
        boolean itemIsSelected = false;
        java.lang.String androidStringUishellContentNoTitleAndItemTitle = null;
        boolean itemTitleAndroidEmptyBooleanItemTitle = false;
        int itemIsSelectedPlayStateVisibility = 0;
        java.lang.Long itemPlayCount = null;
        int itemIsSelectedTitleColor = 0;
        java.lang.String itemTitle = null;
        int itemIsSelectedAndroidVISIBLEAndroidGONE = 0;
        java.lang.String androidTextBoxedItemIdAndroid1 = null;
        int itemId = 0;

        // Item bit or full invalidation. A null item gives a null title, count and duration,
        // selected false and id 0.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read item == null ? null : item.getTitle()
                    itemTitle = ((item == null) ? (null) : (item.getTitle()));
                    // read item == null ? null : item.getPlayCount()
                    itemPlayCount = ((item == null) ? (null) : (item.getPlayCount()));
                    // read item == null ? false : item.isSelected()
                    itemIsSelected = ((item == null) ? (false) : (item.isSelected()));
                    // read item == null ? 0 : item.getId()
                    itemId = ((item == null) ? (0) : (item.getId()));
                    // read item == null ? null : item.getDuration()
                    itemDuration = ((item == null) ? (null) : (item.getDuration()));
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemIsSelected) {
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
                    // read android.text.TextUtils.isEmpty(itemTitle)
                    itemTitleAndroidEmptyBooleanItemTitle = android.text.TextUtils.isEmpty(itemTitle);
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemTitleAndroidEmptyBooleanItemTitle) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read itemId + 1
                    itemId = itemId + 1;
                    androidTextBoxedItemIdAndroid1 = java.lang.String.valueOf(itemId);


                    // read item.selected ? @color/colorAccent : @color/text_color_level_1
                    itemIsSelectedTitleColor = ((itemIsSelected) ? (getColorFromResource(playListItemTitle, R.color.colorAccent)) : (getColorFromResource(playListItemTitle, R.color.text_color_level_1)));
                    // read item.selected ? GONE : VISIBLE
                    itemIsSelectedAndroidVISIBLEAndroidGONE = ((itemIsSelected) ? (View.GONE) : (View.VISIBLE));

                    // read android.text.TextUtils.isEmpty(itemTitle) ? @string/uishell_content_no_title : itemTitle
                    androidStringUishellContentNoTitleAndItemTitle = ((itemTitleAndroidEmptyBooleanItemTitle) ? (playListItemTitle.getResources().getString(R.string.uishell_content_no_title)) : (itemTitle));


                    // read item.selected ? VISIBLE : GONE
                    itemIsSelectedPlayStateVisibility = ((itemIsSelected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox maps a null duration to 0 and a null play count to 0L before formatting,
            // so a missing value is shown as formatted zero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemDuration, com.bytedance.auto.lite.base.util.TimeUtils.formatSecond(androidx.databinding.ViewDataBinding.safeUnbox(itemDuration)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemIndex, androidTextBoxedItemIdAndroid1);
            this.playListItemIndex.setVisibility(itemIsSelectedAndroidVISIBLEAndroidGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemPlayCount, com.bytedance.auto.lite20.uishell.util.UiShellUtilKt.formatPlayCount(androidx.databinding.ViewDataBinding.safeUnbox(itemPlayCount)));
            this.playListItemPlayState.setVisibility(itemIsSelectedPlayStateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playListItemTitle, androidStringUishellContentNoTitleAndItemTitle);
            this.playListItemTitle.setTextColor(itemIsSelectedTitleColor);
        }
        // mCallback3 never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.albumPlayItemRoot.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the handler gets the latest position and item even
        // before a pending rebind runs.
        com.bytedance.auto.lite20.uishell.adapter.PlayItem item = mItem;
        int position = mPosition;
        // click != null
        boolean clickJavaLangObjectNull = false;
        com.bytedance.auto.lite.base.ui.ItemClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        // With no ItemClick set, the click is ignored.
        if (clickJavaLangObjectNull) {



            // Passes the row root's id so the receiver can tell which view was clicked.
            click.onClick(position, R.id.album_play_item_root, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): item.selected is false
        flag 5 (0x20L): item.selected is true
        flag 6 (0x40L): android.text.TextUtils.isEmpty(itemTitle) is false
        flag 7 (0x80L): android.text.TextUtils.isEmpty(itemTitle) is true
        flag 8 (0x100L): item.selected is false
        flag 9 (0x200L): item.selected is true
        flag 10 (0x400L): item.selected is false
        flag 11 (0x800L): item.selected is true
    flag mapping end*/
}
