/*
 * Feeds a ViewPager with one page per emoji page across all emoji types, reading counts, types and
 * emoji lists from the panel model behind the emoji type view. Each page is built fresh: an emoji
 * grid once its type reports loading complete, otherwise a loading panel. Taps on grid cells reach
 * the input view as either a delete key or the emoji's text.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.input.IEmojiType;
import com.bytedance.ies.dmt.ui.input.IInputView;
import com.bytedance.ies.dmt.ui.input.tab.IEmojiTypeView;

import java.util.List;

public final class EmojiPageAdapter extends PagerAdapter {

  private IInputView mInputView;
  private IEmojiTypeView mEmojiTypeView;

  public EmojiPageAdapter(IInputView inputView, IEmojiTypeView emojiTypeView) {
    this.mInputView = inputView;
    this.mEmojiTypeView = emojiTypeView;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    return mEmojiTypeView.getEmojiPanelModel().getPageCount();
  }

  /**
   * Returning POSITION_NONE makes the pager treat every existing page as stale on
   * notifyDataSetChanged, so a page first shown as loading is rebuilt as a grid once its data
   * arrives.
   */
  @Override public int getItemPosition(@NonNull Object object) {
    return PagerAdapter.POSITION_NONE;
  }

  @Override public View instantiateItem(ViewGroup container, int position) {
    IEmojiType emojiType =
        mEmojiTypeView.getEmojiPanelModel().getEmojiTypeByPageIndex(position);
    // A null type means the position lies past the model's total page count; that case and an
    // unloaded type both fall through to the loading panel.
    if (emojiType != null && emojiType.isLoadComplete()) {
      EmojiGridView emojiGridView =
          new EmojiGridView(container.getContext(), emojiType.emojiType());
      List<BaseEmoji> emojis =
          mEmojiTypeView.getEmojiPanelModel().getEmojisByPageIndex(position);
      emojiGridView.setEmojis(emojis);

      View view = emojiGridView.getPanel();
      // 只有在childview不是container的child时才add
      if (container.indexOfChild(view) < 0) {
        container.addView(view);
      }
      emojiGridView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
          // The list captured here is the one given to setEmojis, so a cell's position maps
          // straight to its emoji.
          BaseEmoji emoji = emojis.get(position);
          // The entry carrying the delete icon acts as a backspace key instead of inserting text.
          if (emoji.getIconId() == R.drawable.uikit_ic_emoji_input_delete) {
            mInputView.onKeyCode(KeyEvent.KEYCODE_DEL);
          } else {
            mInputView.inputEmoji(emoji.getText());
          }
        }
      });
      return view;
    }
    // 如果数据尚未load过来，先显示loading
    View loadingView = new EmojiLoadingView(container.getContext()).getPanel();
    if (container.indexOfChild(loadingView) < 0) {
      container.addView(loadingView);
    }
    return loadingView;
  }

  @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
