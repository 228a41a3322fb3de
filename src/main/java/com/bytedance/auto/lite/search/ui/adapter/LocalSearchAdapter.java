/*
 * Shows a list of local search strings in a RecyclerView and passes taps to one OnItemSearchClick
 * callback with the row's adapter position. A tap on a row or on its clear icon is reported
 * through that callback. The adapter keeps its own list: setList refills it, clearLocalSearch
 * empties it, and both then refresh the whole list. Each holder captures the callback when it is
 * created, so holders made before setOnItemSearchClick keep the older value.
 */
package com.bytedance.auto.lite.search.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.search.R;

import java.util.ArrayList;
import java.util.List;

public class LocalSearchAdapter extends RecyclerView.Adapter<LocalSearchAdapter.LocalSearchHolder> {

    /**
     * Entries shown by the adapter; getList returns this live list, so changes made through it
     * show only after a notify call.
     */
    private List<String> list = new ArrayList<>();
    private OnItemSearchClick onItemSearchClick;
    private Context context;

    public LocalSearchAdapter(Context context) {
        this.context = context;
    }

    public void clearLocalSearch() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * When more is false the source list must have at least two entries, since subList(0, 2)
     * throws otherwise; for example, five entries collapse to the first two, and with more true
     * all five are copied.
     */
    public void setList(List<String> list, boolean more) {
        this.list.clear();
        // Collapsed view shows only the first two entries.
        if (!more) {
            this.list.addAll(list.subList(0, 2));
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public LocalSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_local_search, parent, false);
        return new LocalSearchHolder(view, onItemSearchClick);
    }

    public void setOnItemSearchClick(OnItemSearchClick onItemSearchClick) {
        this.onItemSearchClick = onItemSearchClick;
    }

    @Override
    public void onBindViewHolder(final LocalSearchHolder holder, final int position) {
        holder.mTitle.setText(list.get(position));
    }

    public static class LocalSearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle;
        View mClear;
        OnItemSearchClick onItemSearchClick;

        public LocalSearchHolder(View itemView, OnItemSearchClick onItemSearchClick) {
            super(itemView);
            this.onItemSearchClick = onItemSearchClick;
            mClear = itemView.findViewById(R.id.img_search_clear);
            mTitle = itemView.findViewById(R.id.tv_search_title);
            itemView.setOnClickListener(this);
            mClear.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer bound to an adapter position, so the click is
            // dropped.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Only the clear icon reports onItemClear; taps anywhere else on the row report
            // onItemClick.
            if (v.getId() == R.id.img_search_clear) {
                onItemSearchClick.onItemClear(v, pos);
            } else {
                onItemSearchClick.onItemClick(v, pos);
            }
        }
    }

    public interface OnItemSearchClick {

        void onItemClick(View view, int pos);

        void onItemClear(View view, int pos);
    }
}
