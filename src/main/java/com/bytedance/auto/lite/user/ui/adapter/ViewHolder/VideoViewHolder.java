/*
 * Binds one video-style UgcContent, of view type 2, 3 or 5, to its row: the title, watch count,
 * creation time, a cover image, and either a duration or a type icon. A click on the row reports
 * the current adapter position to the optional ContentAdapter listener.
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

public class VideoViewHolder extends BaseViewHolder<UgcContent> implements View.OnClickListener {
    Context context;
    ImageView mImage, mTypeImage;
    TextView mTitle, mPlayCount, mDuration, mCreateTime;
    ContentAdapter.OnItemClickListener onItemClickListener;

    public VideoViewHolder(@NonNull View itemView, Context context, @Nullable ContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        mImage = itemView.findViewById(R.id.video_image);
        mTypeImage = itemView.findViewById(R.id.content_type_icon);
        mTitle = itemView.findViewById(R.id.video_title);
        mPlayCount = itemView.findViewById(R.id.play_count);
        mDuration = itemView.findViewById(R.id.duration);
        mCreateTime = itemView.findViewById(R.id.create_time);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taken at click time. NO_POSITION means the row is between layouts, and the click is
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

        // view type 5 shows the type icon instead of the duration
        if (content.getViewType() == 5) {
            // RecyclerView pools holders by view type, so a holder that takes this branch is only
            // rebound to type 5 items. Each branch therefore sets only the views it needs.
            mDuration.setVisibility(View.INVISIBLE);
            mTypeImage.setVisibility(View.VISIBLE);
        } else {
            mTypeImage.setVisibility(View.INVISIBLE);
            // The int cast happens before the scale, so a duration of 125 becomes 125000 for
            // formatMS.
            mDuration.setText(TimeUtils.formatMS((int) (content.duration) * 1000));// duration is in seconds
        }

        mCreateTime.setText(TimeUtils.timeFormat(Long.valueOf(content.createTime * 1000L)));
        // Decoded at 240 by 140 pixels, larger than the audio and article covers. The placeholder
        // and error image are both the default background.
        Glide.with(context)
                .load(content.image)
                .placeholder(R.drawable.img_def_bg)
                .error(R.drawable.img_def_bg)
                .override(240, 140)
                .into(mImage);
    }
}
