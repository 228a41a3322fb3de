/*
 * Backs a row of dot indicators: setData rebuilds one EmojiIndex per page and marks one selected,
 * setIndex moves the selection, and each bound ImageView mirrors its item's selected flag. count
 * and currentIndex are kept beside the list for callers.
 */
package com.bytedance.ies.dmt.ui.input.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiIndicatorAdapter extends RecyclerView.Adapter<EmojiIndicatorAdapter.IndicatorViewHolder> {
    List<EmojiIndex> emojiIndices = new ArrayList<>();
    int count = 0;
    int currentIndex;

    public int getCount() {
        return count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override public int getItemCount() {
        return emojiIndices.size();
    }

    public void setData(int count, int index) {
        this.count = count;
        emojiIndices.clear();
        for (int i = 0; i < count; i++) {
            emojiIndices.add(new EmojiIndex("", i));
            // An index outside 0..count-1 selects no dot and leaves currentIndex at its previous
            // value, so setData(3, 5) gives three unselected dots.
            if (i == index) {
                currentIndex = index;
                emojiIndices.get(currentIndex).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        // Reselecting the current dot only needs that one item redrawn.
        if (index == currentIndex) {
            emojiIndices.get(currentIndex).setSelected(true);
            notifyItemChanged(currentIndex);
        } else {
            // Every other dot is cleared, so at most one stays selected; an index past the end
            // clears them all and keeps currentIndex.
            for (int i = 0; i < emojiIndices.size(); i++) {
                if (i == index) {
                    currentIndex = index;
                    emojiIndices.get(currentIndex).setSelected(true);
                } else {
                    emojiIndices.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override public void onBindViewHolder(IndicatorViewHolder holder, int position) {
        holder.bind(emojiIndices.get(position));
    }

    @Override public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorViewHolder(new ImageView(parent.getContext()));
    }

    public static class IndicatorViewHolder extends BaseViewHolder<EmojiIndex> {
        ImageView imageView;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            // Each dot is a 6dp square with 4dp margins on every side, so neighbouring dots sit
            // 8dp apart.
            int margin = (int)UIUtils.dip2Px(itemView.getContext(), 4.0F);
            int size = (int)UIUtils.dip2Px(itemView.getContext(), 6.0F);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(size, size);
            layoutParams.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(layoutParams);
            imageView = (ImageView)itemView;
            imageView.setImageResource(R.drawable.uikit_bg_emoji_dot_indicator);
        }

        @Override public void bind(EmojiIndex item) {
            super.bind(item);
            // The view's selected state follows the item's flag, letting the dot drawable show
            // which page is current.
            imageView.setSelected(item.isSelected());
        }
    }
}
