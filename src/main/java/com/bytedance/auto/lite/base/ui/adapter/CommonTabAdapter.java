/*
 * Shows a list of strings as rows, highlights one row and reports clicks, but never moves the
 * highlight on its own. setList replaces the titles and rebinds every row, while setCurrentPos
 * moves the highlight by rebinding only the two rows involved. onBindViewHolder derives each row's
 * text, colours and click handler from list and currentPos, and the caller decides whether a click
 * should lead to setCurrentPos.
 */
package com.bytedance.auto.lite.base.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The older program's left-hand tab column (audio nav, search result types, friends, motor
 * categories): one text row per title, the row at currentPos drawn selected, a click handed to
 * the listener with its position.
 */
public class CommonTabAdapter extends RecyclerView.Adapter<CommonTabAdapter.TabHolder> {
    /**
     * The adapter's own copy of the titles; setList refills it, so later changes to the caller's
     * list do not reach the rows.
     */
    private final List<String> list = new ArrayList<>();
    private OnItemViewClickListener onItemViewClickListener;
    /**
     * Index of the highlighted row. It is not checked against the list size, so a value past the
     * end highlights nothing.
     */
    private int currentPos = 0;

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels and truncated; at density 2.0 the padding is 32 px on every
        // side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        return new TabHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        holder.title.setText(list.get(position));
        boolean selected = position == currentPos;
        holder.title.setSelected(selected);
        holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(),
                selected ? R.color.text_color_level_1 : R.color.text_color_level_3));
        // The unselected branch sets 0, a fully transparent colour, so a recycled holder that was
        // selected before loses its highlight.
        holder.title.setBackgroundColor(selected
                ? ContextCompat.getColor(holder.title.getContext(), R.color.text_color_level_5)
                : 0);
        // A new listener is set on each bind. It reads the position at click time, which can be
        // NO_POSITION (-1) while the row is being removed.
        holder.title.setOnClickListener(v -> {
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<String> titles) {
        list.clear();
        // A null list clears the tabs instead of throwing.
        if (titles != null) {
            list.addAll(titles);
        }
        notifyDataSetChanged();
    }

    /** Rebinds the old and the new row so that only the new one shows selected. */
    public void setCurrentPos(int pos) {
        int old = currentPos;
        currentPos = pos;
        // Both rows are rebound; if pos equals the old value, the same row is simply rebound
        // twice.
        notifyItemChanged(old);
        notifyItemChanged(pos);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TabHolder(@NonNull View itemView) {
            super(itemView);
            // The row built in onCreateViewHolder is the TextView itself, so this cast always
            // holds.
            title = (TextView) itemView;
        }
    }
}
