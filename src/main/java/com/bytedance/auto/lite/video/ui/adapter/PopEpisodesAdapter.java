/*
 * Shows a numbered list of episodes in which the current one carries a loading overlay and a
 * SpinKitView animation that runs or pauses with playback. setCurrentPos moves the highlight,
 * setList replaces the items, and onMessageEvent takes play state from EventBus. Each of these
 * only records state and asks RecyclerView to rebind, and onBindViewHolder then draws every row
 * from mCurrentPos and mIsPlaying. The constructor's view type picks one of two row layouts for
 * all rows. Clicks pass through the holder to the listener with the row's adapter position.
 */
package com.bytedance.auto.lite.video.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.video.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopEpisodesAdapter extends RecyclerView.Adapter<PopEpisodesAdapter.EpisodesViewHolder> {
    public static final int VIEW_SMALL = 0;
    public static final int VIEW_LARGE = 1;
    public static final String TAG = "PopEpisodesAdapter";
    private final List<String> mData = new ArrayList<>();
    private OnItemViewClickListener mOnItemViewClickListener;
    private int mCurrentPos = 0;
    private boolean mIsPlaying;
    /**
     * Fixed at construction: VIEW_SMALL selects the small row layout, and any other value selects
     * the regular one.
     */
    private final int mItemViewType;

    public PopEpisodesAdapter(int itemViewType) {
        super();
        mItemViewType = itemViewType;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself is returned as the view type, so onCreateViewHolder can
        // inflate viewType directly, and all rows share one type.
        if (mItemViewType == VIEW_SMALL) {
            return R.layout.item_episode_small;
        } else {
            return R.layout.item_episode;
        }
    }

    /**
     * Called only while this adapter is registered with an EventBus, and delivered on the main
     * thread, so the rebind request is made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        // 3: playing, 2: paused
        if (event.eventType == 3 ||
                event.eventType == 2) {
            mIsPlaying = event.eventType == 3;
            // Only the current row shows the animation, so only that row is rebound.
            notifyItemChanged(mCurrentPos);
        }
    }

    public void setCurrentPos(int currentPos) {
        int pre = mCurrentPos;
        mCurrentPos = currentPos;
        // Moving from 2 to 5 rebinds rows 2 and 5; setting 3 while already at 3 rebinds row 3
        // once, with no duplicate notify.
        notifyItemChanged(pre);
        if (pre != mCurrentPos) {
            notifyItemChanged(mCurrentPos);
        }
    }

    public void setList(List<String> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public void onBindViewHolder(EpisodesViewHolder holder, int position) {
        // Episode numbers are 1-based, so position 0 shows 1, and the text comes from the position
        // rather than from the item strings.
        holder.mCount.setText(String.valueOf(position + 1));
        if (mCurrentPos == position) {
            holder.mLoading.setVisibility(View.VISIBLE);
            holder.mSkipView.setVisibility(View.VISIBLE);
            if (mIsPlaying) {
                holder.mSkipView.resume();
            } else {
                holder.mSkipView.pause();
            }
        } else {
            holder.mLoading.setVisibility(View.GONE);
            holder.mSkipView.setVisibility(View.GONE);
        }
    }

    @Override
    public EpisodesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        // The listener is handed to each holder when it is created, so setOnItemViewClickListener
        // must be called before rows are created, and holders made earlier keep the old value.
        return new EpisodesViewHolder(view, mOnItemViewClickListener);
    }

    public static class EpisodesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mCount;
        View mLoading;
        SpinKitView mSkipView;
        OnItemViewClickListener onItemViewClickListener;

        public EpisodesViewHolder(View itemView, OnItemViewClickListener onItemViewClickListener) {
            super(itemView);
            this.onItemViewClickListener = onItemViewClickListener;
            mCount = itemView.findViewById(R.id.tv_episode_count);
            mLoading = itemView.findViewById(R.id.loading_layout_bg);
            mSkipView = itemView.findViewById(R.id.wave_skip);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION is returned while the holder is not bound to an adapter position. Such
            // clicks are dropped.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(v, pos);
            }
        }
    }

}
