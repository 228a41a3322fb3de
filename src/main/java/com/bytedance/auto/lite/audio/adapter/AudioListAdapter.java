/*
 * Turns Audio entries into grid cells showing a cover image and a title. The cell at the current
 * position shows a center background, a bold accent title and a wave that runs or pauses with the
 * play state. updateData replaces the whole list and setCurrentPos moves the highlight. Sticky
 * PlayEvents received by the EventBus subscriber update the play state. Each holder keeps the
 * click listener that was set when it was created.
 */
package com.bytedance.auto.lite.audio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.player.data.Audio;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AudioListAdapter
    extends RecyclerView.Adapter<AudioListAdapter.AudioContentHolder> {
    private static final String TAG = AudioListAdapter.class.getSimpleName();
    private final List<Audio> mData;
    /**
     * Integer.MIN_VALUE means no row is highlighted, since it never equals a bound position.
     */
    private int currentPos = Integer.MIN_VALUE;
    private OnItemViewClickListener onItemViewClickListener;
    /**
     * false until the first PlayEvent of type 0 or 1.
     */
    private boolean mIsPlaying;

    public AudioListAdapter() {
        mData = new ArrayList<>();
    }

    /**
     * Each branch sets every visibility, color and typeface that the other branch changes, because
     * holders are recycled between highlighted and plain cells.
     */
    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        AudioContentHolder contentHolder = (AudioContentHolder) holder;
        Context context = contentHolder.itemView.getContext();
        contentHolder.mTitle.setText(mData.get(position).title);
        if (currentPos == position) {
            contentHolder.mCenterBg.setVisibility(View.VISIBLE);
            contentHolder.mWave.setVisibility(View.VISIBLE);
            contentHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            contentHolder.mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (mIsPlaying) {
                contentHolder.mWave.resume();
            } else {
                contentHolder.mWave.pause();
            }
        } else {
            contentHolder.mCenterBg.setVisibility(View.INVISIBLE);
            contentHolder.mWave.setVisibility(View.GONE);
            contentHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_level_2));
            contentHolder.mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Covers are loaded as bitmaps at 120 by 120 pixels, showing the default audio image while
        // loading and on failure.
        String picUrl = mData.get(position).coverUrl;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                                                     .asBitmap();
        requestBuilder.load(picUrl)
                      .placeholder(R.mipmap.audio_def)
                      .error(R.mipmap.audio_def)
                      .override(120)
                      .into(contentHolder.mImg);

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
        return super.getItemViewType(position);
    }

    /**
     * Returns the backing list itself, not a copy; the activity passes this same list to the audio
     * bar's play list.
     */
    public List<Audio> getList() {
        return mData;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioContentHolder holder, int position) {
        bindItemView(holder, position);
    }

    @NonNull
    @Override
    public AudioContentHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_audio_content, parent, false);
        return new AudioContentHolder(view, onItemViewClickListener);
    }

    /**
     * Type 1 sets playing and type 0 sets paused; other types are ignored. Only the current cell
     * is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        if (event.eventType == 1 || event.eventType == 0) {
            mIsPlaying = event.eventType == 1;
            notifyItemChanged(currentPos);
        }
    }

    /**
     * Redraws both the new and the previous cell so that the highlight moves.
     */
    public void setCurrentPos(int pos) {
        int lastPos = currentPos;
        this.currentPos = pos;
        notifyItemChanged(pos);
        notifyItemChanged(lastPos);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    /**
     * The list is cleared first, so a null argument leaves the grid empty.
     */
    public void updateData(List<Audio> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class AudioContentHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        private ImageView mImg;
        private TextView mTitle;
        private SpinKitView mWave;
        private View mCenterBg;
        private OnItemViewClickListener onItemViewClickListener;

        public AudioContentHolder(View itemView, final OnItemViewClickListener onItemViewClickListener) {
            super(itemView);
            this.onItemViewClickListener = onItemViewClickListener;
            mImg = itemView.findViewById(R.id.audio_head_img);
            mTitle = itemView.findViewById(R.id.audio_title);
            mWave = itemView.findViewById(R.id.audio_wave);
            mCenterBg = itemView.findViewById(R.id.audio_center_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // NO_POSITION occurs while the item is being removed or a layout is pending; such
            // clicks are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(view, position);
            }
        }
    }
}
