/*
 * Shows one page of emojis as a seven-column grid of icons. Its adapter reads a private list that
 * setEmojis replaces and then refreshes, so the grid only changes through that method.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils;

import java.util.ArrayList;
import java.util.List;

/** One page of the emoji panel: a grid of emoji icons. */
public class EmojiGridView {
    private static final int COLUMNS = 7;

    private final GridView gridView;
    /**
     * Holds a copy of what setEmojis was given, so later changes to the caller's list do not show
     * until it is set again.
     */
    private final List<BaseEmoji> emojis = new ArrayList<>();

    public EmojiGridView(Context context, int emojiType) {
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one, and only creates a new
                // view otherwise.
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // Each cell is 32dp square: 64 px at density 2.0.
                int size = (int) UIUtils.dip2Px(parent.getContext(), 32);
                icon.setLayoutParams(new GridView.LayoutParams(size, size));
                icon.setImageResource(emojis.get(position).getIconId());
                return icon;
            }
        });
    }

    /**
     * Clears before copying, so a shorter page drops the old page's extra icons.
     */
    public void setEmojis(List<BaseEmoji> list) {
        emojis.clear();
        emojis.addAll(list);
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Both getPanel and getGridView return the same GridView.
     */
    public View getPanel() {
        return gridView;
    }

    public GridView getGridView() {
        return gridView;
    }
}
