/*
 * Binds one audio UgcContent, view type 1, to its row: the title, the formatted watch count, the
 * creation time and a cover image. A click anywhere on the row passes the adapter position to the
 * optional ContentAdapter listener given at construction.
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

public class AudioViewHolder extends BaseViewHolder<UgcContent> implements View.OnClickListener {
    Context context;
    ImageView mImage;
    TextView mTitle, mPlayCount, mCreateTime;
    ContentAdapter.OnItemClickListener onItemClickListener;

    public AudioViewHolder(@NonNull View itemView, Context context, @Nullable ContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        mImage = itemView.findViewById(R.id.audio_image);
        mTitle = itemView.findViewById(R.id.audio_title);
        mPlayCount = itemView.findViewById(R.id.play_count);
        mCreateTime = itemView.findViewById(R.id.create_time);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read at click time so the index matches the adapter's current list. A click during a
        // pending layout gives NO_POSITION and is ignored.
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
        // The long literal makes the scale by 1000 use 64-bit arithmetic before TimeUtils formats
        // the result.
        mCreateTime.setText(TimeUtils.timeFormat(Long.valueOf(content.createTime * 1000L)));

        // The default background serves as both the placeholder and the image after a failed load.
        // The cover is decoded at 150 by 100 pixels.
        Glide.with(context)
                .load(content.image)
                .placeholder(R.drawable.img_def_bg)
                .error(R.drawable.img_def_bg)
                .override(150, 100)
                .into(mImage);
    }
}
