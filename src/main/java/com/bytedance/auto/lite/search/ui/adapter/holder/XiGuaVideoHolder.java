/*
 * Displays one video search result row with its title, author, play count, release time, duration
 * and cover, and passes taps on it to a shared item listener. Views are looked up once in the
 * constructor and filled on each bindView call. onClick reports the row's view type and adapter
 * position so the listener can choose what to open.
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
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.search.XiGuaVideo;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class XiGuaVideoHolder extends BaseViewHolder<XiGuaVideo> implements View.OnClickListener {

    private MultiContentAdapter.OnItemClickListener onItemClickListener;
    private TextView mTitle;
    private TextView mDuration;
    private TextView mUserName;
    private TextView mPlayCount;
    private TextView mStartTime;
    private ImageView mImgBg;

    /**
     * Taken from the item view in the constructor and used for string resources and for the Glide
     * request.
     */
    private Context mContext;

    public XiGuaVideoHolder(View itemView,
            MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mTitle = itemView.findViewById(R.id.tv_video_name);
        mUserName = itemView.findViewById(R.id.tv_video_user);
        mPlayCount = itemView.findViewById(R.id.tv_video_play_count);
        mStartTime = itemView.findViewById(R.id.tv_video_start_time);
        mDuration = itemView.findViewById(R.id.tv_video_time);
        mImgBg = itemView.findViewById(R.id.img_bg);

        this.onItemClickListener = onItemClickListener;
        mContext = itemView.getContext();

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION means the row is being removed or a layout is pending, so the tap is
        // ignored.
        int index = getAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemViewType(), index);
        }
    }

    @Override
    public void bindView(XiGuaVideo data) {
        XiGuaVideo.Detail detail = data.detail;
        // Without a detail the method returns before any view is set.
        if (detail == null) {
            return;
        }
        mTitle.setText(detail.title);
        // The release time is in seconds and is scaled to milliseconds, e.g. 2,000 becomes
        // 2,000,000, before TimeUtils formats it.
        mStartTime.setText(TimeUtils.timeFormat(Long.valueOf(detail.itemReleaseTime * 1000L)));
        // The raw play number is first shortened by ViewUtils.formatCount and then placed into the
        // author_play_count string resource.
        mPlayCount.setText(
                mContext.getString(R.string.author_play_count,
                        ViewUtils.formatCount(mContext, detail.itemPlayNumber)));
        // The duration is taken as whole seconds and multiplied by 1000 for formatMS, e.g. 125
        // becomes 125000.
        mDuration.setText(TimeUtils.formatMS((int) detail.itemDuration * 1000));
        mUserName.setText(mContext.getString(R.string.toutiao_author, detail.authorName));

        // The cover shows img_def_bg while loading and on error, and is decoded at 240 by 140
        // pixels.
        if (mContext != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(detail.itemPhoto)
                    .error(R.drawable.img_def_bg))
                    .placeholder(R.drawable.img_def_bg))
                    .override(240, 140))
                    .into(mImgBg);
        }
    }
}
