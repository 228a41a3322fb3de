/*
 * Binds one music search result into a row: title, author name, formatted duration, use count, and
 * a cover image loaded with Glide. It reports row taps to the adapter's OnItemClickListener with
 * this holder's view type and position. The views are looked up once in the constructor and
 * refilled on every bindView, so a recycled row shows only its latest data.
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
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.search.DouYinMusic;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class DouYinMusicHolder extends BaseViewHolder<DouYinMusic> implements View.OnClickListener {

    private MultiContentAdapter.OnItemClickListener onItemClickListener;
    private TextView mMusicName;
    private TextView mUserName;
    private ImageView mHeadImg;
    private TextView mDuration;
    private TextView mUseCount;
    private Context mContext;

    public DouYinMusicHolder(View itemView,
            MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mMusicName = itemView.findViewById(R.id.tv_music_name);
        mUserName = itemView.findViewById(R.id.tv_music_user);
        mHeadImg = itemView.findViewById(R.id.audio_image);
        mDuration = itemView.findViewById(R.id.tv_music_time);
        mUseCount = itemView.findViewById(R.id.tv_audio_use);
        this.onItemClickListener = onItemClickListener;
        mContext = itemView.getContext();
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on rows that are no longer bound to an adapter position are skipped, and a null
        // listener also ignores the tap.
        int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemViewType(), pos);
        }
    }

    @Override
    public void bindView(DouYinMusic data) {
        mMusicName.setText(data.detail.title);
        mUserName.setText(data.detail.authorName);
        // On the "jl" channel the duration is wrapped in the play_duration string; on other
        // channels the bare formatted value is shown. In both cases itemDuration is multiplied by
        // 1000 and cast to int, so 95 becomes 95000 before formatMS.
        if ("jl".equals(AndroidUtils.getChannel())) {
            mDuration.setText(mContext.getString(R.string.play_duration,
                    TimeUtils.formatMS((int) (data.detail.itemDuration * 1000L))));
        } else {
            mDuration.setText(
                    TimeUtils.formatMS((int) (data.detail.itemDuration * 1000L)));
        }
        // The use count is formatted by ViewUtils.getDigCount and then placed into the user_use
        // string.
        mUseCount.setText(
                mContext.getString(R.string.user_use,
                        ViewUtils.getDigCount(mContext, data.detail.itemUsedCount)));
        // Loads the cover at a requested 120 by 120 pixels and shows img_def_bg while loading and
        // on failure; this step is skipped when the context is null.
        if (mContext != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(data.detail.itemPhoto)
                    .error(R.drawable.img_def_bg))
                    .placeholder(R.drawable.img_def_bg))
                    .override(120))
                    .into(mHeadImg);
        }
    }
}
