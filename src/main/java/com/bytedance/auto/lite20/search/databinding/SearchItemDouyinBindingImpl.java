/*
 * Concrete binding for search_item_douyin that fills a video result card from a ResultItem. The
 * setters store their value, set a dirty bit, notify observers and request a rebind.
 * executeBindings then reads the bits to decide which groups of views to update: the item bit and
 * the full-rebind bit both refresh the images, texts, like count and right padding, and the holder
 * bit rewires the cover click. A click reaches _internalCallbackOnClick through a generated
 * OnClickListener, which passes the current item to the consumer set as itemClick.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BindingAdapterKt;
import com.bytedance.auto.lite20.search.BR;
import com.bytedance.auto.lite20.search.BindingUtilKt;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.Author;
import com.bytedance.auto.lite20.search.data.Count;
import com.bytedance.auto.lite20.search.data.ResultItem;
import com.bytedance.auto.lite20.search.generated.callback.OnClickListener;

/**
 * Implements the generated Listener so mCallback6 can call back into _internalCallbackOnClick.
 */
public class SearchItemDouyinBindingImpl extends SearchItemDouyinBinding implements com.bytedance.auto.lite20.search.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // image_bg and like_icon have ids but no binding tags, so they are given fixed slots 6 and 7
    // in the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_bg, 6);
    sViewsWithIds.put(R.id.like_icon, 7);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View.OnClickListener mCallback6;

  public SearchItemDouyinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the bindings array size: the root in slot 0, tagged views in 1 to 5, and id-only views
    // in 6 and 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SearchItemDouyinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order follows the layout's tags: 4 author image, 5 author name, 1 cover image, 6
    // card, 3 title, 2 like count, 7 like icon.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        );
    // The tags marked these views for mapBindings and are no longer needed once the views are
    // located.
    this.authorImage.setTag(null);
    this.authorName.setTag(null);
    this.image.setTag(null);
    this.itemTitle.setTag(null);
    this.likeCount.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 identifies this click source, although the callback handler does not read the
    // id.
    mCallback6 = new OnClickListener(this, 1);
    // Replaces the all-ones starting flags with 0x8 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind flag, and it matches both the 0x9 and 0xc masks in
        // executeBindings, so every group is redrawn.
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
      setItem((com.bytedance.auto.lite20.search.data.ResultItem) variable);
    }
    else if (BR.itemClick == variableId) {
      setItemClick((java.util.function.Consumer) variable);
    }
    else if (BR.viewHolder == variableId) {
      setViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.bytedance.auto.lite20.search.data.ResultItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 makes the next pass recompute every item-derived view, the same group as the
      // full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  public void setItemClick(@Nullable java.util.function.Consumer ItemClick) {
    this.mItemClick = ItemClick;
    synchronized(this) {
      // No mask in executeBindings checks 0x2; the click handler reads mItemClick at click time,
      // so a new consumer needs no redraw.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemClick);
    super.requestRebind();
  }
  public void setViewHolder(@Nullable androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
    synchronized(this) {
      // Bit 0x4 falls within mask 0xc, so only the cover's click wiring is redone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewHolder);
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
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // sets fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ResultItem item = mItem;
    RecyclerView.ViewHolder viewHolder = mViewHolder;
    float viewPaddingRightAndroidDimenSearchSpace0dpMboundView0AndroidDimenSearchSpace16dp = 0f;
    boolean itemTitleLengthInt0 = false;
    java.lang.String itemAuthorName = null;
    java.lang.String itemAuthorAvatarUrl = null;
    java.lang.String itemCoverUrl = null;
    java.lang.String itemTitle = null;
    long itemCountLikeCount = 0L;
    java.lang.String stringValueOfItemAuthorName = null;

    // 0x9 means the item changed or a full rebind is pending.
    if ((dirtyFlags & 0x9L) != 0) {
      Author itemAuthor = null;
      Count itemCount = null;
      int itemPosition = 0;

      // With a null item, every value keeps its default: null strings, a like count of 0 and a
      // position of 0.
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.author
        itemAuthor = item.getAuthor();
        // read item.coverUrl
        itemCoverUrl = item.getCoverUrl();
        // read item.count
        itemCount = item.getCount();
        // read item.position
        itemPosition = item.getPosition();
      }

      // read item.title.length()
      int itemTitleLength = ((itemTitle) != null) ? (itemTitle).length() : 0;

      // With a null author, the name stays null and String.valueOf turns it into the text "null"
      // shown in authorName.
      if (itemAuthor != null) {
        // read item.author.name
        itemAuthorName = itemAuthor.getName();
        // read item.author.avatarUrl
        itemAuthorAvatarUrl = itemAuthor.getAvatarUrl();
      }

      // Position is zero-based, so adding 1 makes each fifth item a multiple of 5: position 4
      // gives 5, which is a row end, while position 0 gives 1, which is not.
      itemPosition++;

      if (itemCount != null) {
        // read item.count.likeCount
        itemCountLikeCount = itemCount.getLikeCount();
      }
      // The title view is shown only when the title has at least one character; null counts as
      // length 0.
      itemTitleLengthInt0 = itemTitleLength > 0;
      // read String.valueOf(item.author.name)
      stringValueOfItemAuthorName = java.lang.String.valueOf(itemAuthorName);
      // every fifth item ends the row and gets no right padding
      boolean itemPositionIsRowEnd = (itemPosition % 5) == 0;
      // Bits 0x20 and 0x10 record which padding branch was taken; no later check in this method
      // reads them.
      if ((dirtyFlags & 0x9L) != 0) {
        if (itemPositionIsRowEnd) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      // Position 9 gives 10 % 5 == 0, so the right padding is search_space_0dp; position 3 gives
      // 4, so it is search_space_16dp.
      viewPaddingRightAndroidDimenSearchSpace0dpMboundView0AndroidDimenSearchSpace16dp = ((itemPositionIsRowEnd)) ? (mboundView0.getResources().getDimension(R.dimen.search_space_0dp)) : (mboundView0.getResources().getDimension(R.dimen.search_space_16dp));
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // When the avatar URL is null, search_img_default is passed as the drawable for the author
      // image.
      BindingAdapterKt.bindImageUrl(this.authorImage, itemAuthorAvatarUrl, AppCompatResources.getDrawable(this.authorImage.getContext(), R.drawable.search_img_default), null, java.lang.Boolean.valueOf(true), 0, 0);
      TextViewBindingAdapter.setText(this.authorName, stringValueOfItemAuthorName);
      // The cover uses its own vertical placeholder, search_img_vertical_default.
      BindingAdapterKt.bindImageUrl(this.image, itemCoverUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.search_img_vertical_default), null, null, 195, 261);
      TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
      BindingAdapterKt.show(this.itemTitle, itemTitleLengthInt0);
      // formatCountText receives 0 when the item has no count object.
      BindingUtilKt.formatCountText(this.likeCount, itemCountLikeCount);
      ViewBindingAdapter.setPaddingRight(this.mboundView0, viewPaddingRightAndroidDimenSearchSpace0dpMboundView0AndroidDimenSearchSpace16dp);
    }
    // 0xc means the view holder changed or a full rebind is pending; the item and consumer are not
    // needed to wire the click.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingUtilKt.onItemClick(this.image, mCallback6, viewHolder);
    }
  }
  /**
   * With a single click source, the handler ignores both sourceId and the clicked view.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    com.bytedance.auto.lite20.search.data.ResultItem item = mItem;
    // itemClick
    java.util.function.Consumer itemClick = mItemClick;
    // itemClick != null
    boolean itemClickJavaLangObjectNull = false;

    // A null consumer makes the click do nothing, while a non-null consumer receives the item even
    // if that item is null.
    itemClickJavaLangObjectNull = (itemClick) != (null);
    if (itemClickJavaLangObjectNull) {
        itemClick.accept(item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
        flag 4 (0x10L): (item.position + 1) % 5 == 0 ? view.space_0dp : view.space_16dp == false
        flag 5 (0x20L): (item.position + 1) % 5 == 0 ? view.space_0dp : view.space_16dp == true
    flag mapping end*/
}
