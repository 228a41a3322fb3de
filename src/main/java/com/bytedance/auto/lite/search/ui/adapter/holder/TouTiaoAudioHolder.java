/*
 * Displays one audio search result row in a RecyclerView and passes taps on it to a shared
 * listener. The constructor looks up the row's views once and registers the holder as the row's
 * click listener. bindView later fills the title, creation time and cover from the item's detail.
 * onClick sends the row's view type and adapter position to the item listener, which decides what
 * to open.
 */
package com.bytedance.auto.lite.search.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.dataentity.search.TouTiaoAudio;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class TouTiaoAudioHolder extends BaseViewHolder<TouTiaoAudio> implements View.OnClickListener {

    private MultiContentAdapter.OnItemClickListener onItemClickListener;

    Context mContext;
    TextView mTitle;
    TextView mCreateTime;
    ImageView mImage;
    TextView mPlayCount;

    public TouTiaoAudioHolder(View itemView,
                    MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        // May be null, in which case taps are ignored after the position check.
        this.onItemClickListener = onItemClickListener;

        mContext = itemView.getContext();
        mImage = itemView.findViewById(R.id.audio_image);
        mTitle = itemView.findViewById(R.id.audio_title);
        mPlayCount = itemView.findViewById(R.id.play_count);
        mCreateTime = itemView.findViewById(R.id.create_time);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is NO_POSITION while the row is being removed or a layout is pending, so
        // such taps are dropped instead of being sent with an invalid index.
        int index = getAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemViewType(), index);
        }
    }

    @Override
    public void bindView(TouTiaoAudio data) {
        // Without a detail there is nothing to show, so the method returns without touching any
        // view.
        if (data.detail == null) {
            return;
        }

        mTitle.setText(data.detail.title);
        // createTime is in seconds and is scaled to milliseconds before formatting, e.g. 1,500
        // becomes 1,500,000. The Glide request below shows the default background while loading
        // and on error, and decodes the cover at 150 by 100 pixels.
        mCreateTime.setText(TimeUtils.timeFormat(Long.valueOf(data.detail.createTime * 1000L)));

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(data.detail.image)
                .error(R.drawable.img_def_bg))
                .placeholder(R.drawable.img_def_bg))
                .override(150, 100))
                .into(mImage);
    }
}
