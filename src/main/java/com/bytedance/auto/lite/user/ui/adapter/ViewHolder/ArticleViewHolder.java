/*
 * Binds one article UgcContent to its row: the title, the formatted watch count, the creation time
 * and a cover image loaded with Glide. The whole row is clickable and reports its adapter position
 * to the ContentAdapter listener given at construction, which may be null.
 */
package com.bytedance.auto.lite.user.ui.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.ContentAdapter;

public class ArticleViewHolder extends BaseViewHolder<UgcContent> implements View.OnClickListener {
    Context context;
    ImageView mImage;
    TextView mTitle, mPlayCount, mCreateTime;
    ContentAdapter.OnItemClickListener onItemClickListener;

    public ArticleViewHolder(@NonNull View itemView, Context context, @Nullable ContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        mImage = itemView.findViewById(R.id.article_image);
        mTitle = itemView.findViewById(R.id.article_title);
        mPlayCount = itemView.findViewById(R.id.play_count);
        mCreateTime = itemView.findViewById(R.id.create_time);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than stored at bind time, so the index stays correct after
        // inserts or removals. NO_POSITION means the row has no current position, and the click is
        // dropped.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick(v, position);
        }
    }

    @Override
    public void bindView(UgcContent content) {
        mTitle.setText(content.name);
        mPlayCount.setText(context.getString(R.string.author_play_count, ViewUtils.formatCount(context, content.watchCount)));
        // The 1000L makes the multiplication a long, so large values do not wrap. For example,
        // 1,700,000,000 × 1000 = 1,700,000,000,000, which is past the int limit of 2,147,483,647.
        mCreateTime.setText(TimeUtils.timeFormat(Long.valueOf(content.createTime * 1000L)));
        // Decodes the cover at 150 by 100 pixels and shows the default background while loading.
        // No separate error image is set.
        Glide.with(context)
                .load(content.image)
                .placeholder(R.drawable.img_def_bg)
                .override(150, 100)
                .into(mImage);
    }
}
