/*
 * Shows a list of Video items whose layout, cover placeholder and extra text depend on the video's
 * type, and marks the current item with an overlay and a SpinKitView that runs or pauses with
 * playback. setData adds items, setCurrentPos moves the mark, and the sticky EventBus handler
 * records whether playback is running. All three only change state and request rebinds.
 * itemBindView reads mData, currentPos and mIsPlaying to draw a row, and clicks reach the listener
 * through the holder with the adapter position.
 */
package com.bytedance.auto.lite.video.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.video.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private static final String TAG = "VideoAdapter";
    /**
     * Returned as-is by getContentList, so callers share this list, and any change they make to it
     * is not followed by a notify call.
     */
    protected final List<Video> mData = new ArrayList<>();
    private OnItemViewClickListener onItemViewClickListener;
    private int currentPos = 0;
    private Context mContext;

    /**
     * The last play state from PlayEvent, which affects only the row at currentPos.
     */
    private boolean mIsPlaying;

    public VideoAdapter(final Context context) {
        mContext = context;
    }

    private void itemBindView(final VideoViewHolder holder, int position) {
        final Video video = mData.get(position);
        boolean selected = currentPos == position;

        // The holder remembers the selection it last displayed, and visibility and background are
        // switched only when that changes. A new holder starts at false, so for an unselected row
        // this block is skipped and the inflated layout's visibility stays.
        if (selected != holder.selected) {
            holder.selected = selected;
            LogUtils.i(TAG, "itemBIndVIew:" + selected);

            if (selected) {
                holder.mCenterBg.setVisibility(View.VISIBLE);
                holder.mTime.setVisibility(View.GONE);
                holder.mLoading.setBackgroundResource(R.color.transaction_black_60);
                holder.mSkipView.setVisibility(View.VISIBLE);
            } else {
                holder.mCenterBg.setVisibility(View.INVISIBLE);
                holder.mTime.setVisibility(View.VISIBLE);
                holder.mSkipView.setVisibility(View.GONE);
                holder.mLoading.setBackgroundResource(R.drawable.main_bg_start);
            }
        }

        holder.mTitle.setText(video.title);
        //设置时长或者全集
        if (video.type == 30) {
            holder.mTime.setText(mContext.getString(R.string.series_all, video.eidList.size()));
        } else {
            // Duration is in seconds and is converted to milliseconds, then narrowed to int for
            // formatting: 125 seconds becomes 125000 ms.
            holder.mTime.setText(TimeUtils.formatMS((int) TimeUnit.SECONDS.toMillis(video.duration)));
        }

        int color;
        if (video.type == 30 ||
                video.type == 20) {
            //设置电影标签
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(video.videoTag);
            //设置电影主演
            if (video.videoCelebrity != null &&
                    video.videoCelebrity.length() > 2) {
                holder.mTvCelebrity.setText(video.videoCelebrity);
                holder.mTvCelebrity.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCelebrity.setVisibility(View.GONE);
            }
        } else {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mTvCelebrity.setVisibility(View.GONE);
            // Title colouring by selection happens only in this branch, for types other than 20
            // and 30.
            color = ContextCompat.getColor(holder.mTitle.getContext(), R.color.colorAccent);
            int normalColor = ContextCompat.getColor(holder.mTitle.getContext(), R.color.text_color_level_1);
            holder.mTitle.setTextColor(currentPos != position ? normalColor : color);
        }


        // With a null context no cover request is made, and the image view keeps its previous
        // content.
        if (mContext != null) {
            RequestBuilder requestBuilder;
            if (video.type == 10) {
                // Type 10 covers use one placeholder and error drawable and all other types use
                // another. thumbnail(0.7f) also requests a copy at 70 percent of the target size,
                // which is shown while the full image loads.
                requestBuilder = Glide.with(mContext)
                        .load(video.coverImage)
                        .placeholder(R.drawable.ic_motor_video_def)
                        .error(R.drawable.ic_motor_video_def)
                        .thumbnail(0.7f);
            } else {
                requestBuilder = Glide.with(mContext)
                        .load(video.coverImage)
                        .placeholder(R.drawable.bg_xigua_video)
                        .error(R.drawable.bg_xigua_video)
                        .thumbnail(0.7f);
            }
            requestBuilder.into(holder.mImg);
        }
        // Only a visible spinner is resumed or paused, using the latest play state.
        if (holder.mSkipView.getVisibility() == View.VISIBLE) {
            if (mIsPlaying) {
                holder.mSkipView.resume();
            } else {
                holder.mSkipView.pause();
            }
        }
    }

    public List<Video> getContentList() {
        return mData;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is a layout id that onCreateViewHolder inflates. Type 10 rows always use
        // the port layout; other rows use the gac layout when AndroidUtils.isGQChannel returns
        // true, and the land layout otherwise.
        Video video = mData.get(position);
        if (video.type == 10) {
            return R.layout.item_player_list_port;
        }

        if (AndroidUtils.isGQChannel()) {
            return R.layout.item_player_list_gac;
        }
        return R.layout.item_player_list_land;
    }

    /**
     * Because it is sticky, the last posted sticky PlayEvent is delivered as soon as the adapter
     * registers, so mIsPlaying starts from the current state. Delivery is on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        // 3: playing, 2: paused
        if (event.eventType == 3 ||
                event.eventType == 2) {
            mIsPlaying = event.eventType == 3;
            notifyItemChanged(currentPos);
        }
    }

    public void setCurrentPos(int currentPos) {
        int pre = this.currentPos;
        this.currentPos = currentPos;
        notifyItemChanged(pre);
        notifyItemChanged(currentPos);
    }

    /**
     * Appends to the existing items without clearing them, then rebinds everything; a null list
     * adds nothing but still triggers the rebind.
     */
    public void setData(final List<Video> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        itemBindView(holder, position);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and gives the holder
        // the listener set at creation time.
        View view = LayoutInflater.from(mContext)
                .inflate(viewType, parent, false);

        return new VideoViewHolder(view, onItemViewClickListener);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle;
        TextView mTime;
        TextView mTvTag;
        TextView mTvCelebrity;
        ImageView mImg;
        View mLoading;
        View mCenterBg;
        SpinKitView mSkipView;

        private boolean selected = false;

        OnItemViewClickListener onItemViewClickListener;

        public VideoViewHolder(View itemView, OnItemViewClickListener onItemViewClickListener) {
            super(itemView);
            this.onItemViewClickListener = onItemViewClickListener;
            mTitle = itemView.findViewById(R.id.tv_video_title);
            mTvTag = itemView.findViewById(R.id.tv_video_tag);
            mTvCelebrity = itemView.findViewById(R.id.tv_video_celebrity);

            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.video_img_big);
            mLoading = itemView.findViewById(R.id.loading_layout_bg);
            mSkipView = itemView.findViewById(R.id.wave_skip);
            mCenterBg = itemView.findViewById(R.id.video_center_bg);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION is returned while the holder is not bound. Such clicks are ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(v, pos);
            }
        }
    }
}
