/*
 * Turns a list of Audio entries into numbered rows showing title, duration, creation time and play
 * count. One current row swaps its number for an animated wave and shows its title in the accent
 * color. currentPos starts at -1, meaning no row; setCurrentPos and setDefSelect move it, and each
 * move redraws the old and new rows. Sticky PlayEvents reach the EventBus subscriber and only
 * decide whether the current row's wave runs or pauses.
 */
package com.bytedance.auto.lite.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AlbumListAdapter
    extends RecyclerView.Adapter<AlbumListAdapter.AudioPopListHolder> {
    private static final String TAG = AlbumListAdapter.class.getSimpleName();
    private ArrayList<Audio> list = new ArrayList<>();
    private OnItemViewClickListener onItemViewClickListener;
    /**
     * An index into list; -1 means no row is current.
     */
    private int currentPos = -1;
    /**
     * Last play state taken from a PlayEvent; false until one arrives.
     */
    private boolean mIsPlaying;
    private Context context;

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null entry leaves the title and info texts as the recycled holder had them, but the number
     * and highlight are still set. Duration is multiplied by 1000 before TimeUtils.formatMS, and
     * createTime by 1000L before timeFormat. The number is 1-based, so position 4 shows 5.
     */
    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        AudioPopListHolder songHolder = (AudioPopListHolder) holder;
        Audio audio = list.get(position);
        if (audio != null) {
            songHolder.mTitle.setText(audio.title);
            songHolder.mDuration.setText(
                context.getString(R.string.play_duration, TimeUtils.formatMS((audio.duration) * 1000)));
            songHolder.mTime.setText(TimeUtils.timeFormat(audio.createTime * 1000L));
            songHolder.mPlayNum
                .setText(context.getString(R.string.audio_play_count,
                    ViewUtils.formatCount(context, audio.count)));
        }

        songHolder.mAudioNum.setText(String.valueOf(position + 1));
        if (currentPos == position) {
            songHolder.mAudioNum.setVisibility(View.INVISIBLE);
            songHolder.mWave.setVisibility(View.VISIBLE);
            songHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            if (mIsPlaying) {
                songHolder.mWave.resume();
            } else {
                songHolder.mWave.pause();
            }
        } else {
            songHolder.mWave.setVisibility(View.GONE);
            songHolder.mAudioNum.setVisibility(View.VISIBLE);
            songHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_level_1));

        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<Audio> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioPopListHolder holder, int position) {
        bindItemView(holder, position);
    }

    @NonNull
    @Override
    public AudioPopListHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_pop, parent, false);
        return new AudioPopListHolder(view, onItemViewClickListener);
    }

    /**
     * Because the subscription is sticky, the last posted PlayEvent is delivered on registration.
     * Type 1 sets playing and type 0 sets paused; other types are ignored. Only the current row is
     * redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        if (event.eventType == 1 || event.eventType == 0) {
            mIsPlaying = event.eventType == 1;
            notifyItemChanged(currentPos);
        }
    }

    public void setCurrentPos(int currentPos) {
        int lastPos = this.currentPos;
        this.currentPos = currentPos;
        notifyItemChanged(lastPos);
        notifyItemChanged(currentPos);
    }

    public void setDefSelect(AudioItem audioItem) {
        // Marks the first row whose groupId equals the item's mediaId, or -1 if none matches.
        // audioItem must not be null.
        int pos = IntStream.range(0, list.size()).filter(i -> audioItem.mediaId.equals(list.get(i).groupId)).findFirst().orElse(-1);
        int lastPos = this.currentPos;
        this.currentPos = pos;
        notifyItemChanged(lastPos);
        notifyItemChanged(pos);
    }

    /**
     * Appends to the existing entries rather than replacing them, then redraws every row.
     */
    public void setList(List<Audio> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Each holder keeps the listener passed when it was created, so only holders created after
     * this call get the new one.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public static class AudioPopListHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        TextView mAudioNum;
        TextView mTitle;
        TextView mPlayNum;
        TextView mTime;
        TextView mDuration;
        SpinKitView mWave;
        OnItemViewClickListener onItemViewClickListener;

        public AudioPopListHolder(View itemView, final OnItemViewClickListener listener) {
            super(itemView);
            this.onItemViewClickListener = listener;
            mAudioNum = itemView.findViewById(R.id.tv_audio_num);
            mTitle = itemView.findViewById(R.id.tv_audio_pop_title);
            mPlayNum = itemView.findViewById(R.id.tv_audio_play_num);
            mTime = itemView.findViewById(R.id.tv_audio_time);
            mDuration = itemView.findViewById(R.id.tv_audio_duration);
            mWave = itemView.findViewById(R.id.wave_audio);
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
