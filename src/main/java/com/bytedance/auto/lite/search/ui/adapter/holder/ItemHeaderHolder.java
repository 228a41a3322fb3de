/*
 * Shows a section header's title and reports taps on its more_layout area to the adapter's
 * OnItemClickListener with the header's view type and position. No listener is set on the rest of
 * the row.
 */
package com.bytedance.auto.lite.search.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.dataentity.search.ItemHeader;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class ItemHeaderHolder extends BaseViewHolder<ItemHeader> implements View.OnClickListener {

    private TextView mTitle;
    private View mMoreLayout;
    private MultiContentAdapter.OnItemClickListener onItemClickListener;

    public ItemHeaderHolder(View itemView,
            MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.tv_search_head);
        mMoreLayout = itemView.findViewById(R.id.more_layout);
        this.onItemClickListener = onItemClickListener;
        mMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_layout) {
            // A header that is no longer bound to an adapter position reports NO_POSITION and is
            // ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClick(getItemViewType(), pos);
        }
    }

    @Override
    public void bindView(ItemHeader data) {
        // Only the name is bound; the headerType set in addHead is not read here.
        mTitle.setText(data.name);
    }
}
