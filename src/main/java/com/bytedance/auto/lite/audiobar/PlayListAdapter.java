/*
 * Shows a list of Audio items in a RecyclerView and marks one of them, the current item, with a
 * wave animation and an accent-coloured title. The list arrives through setPlayList or
 * addPlayList, and the current index through setCurrentPosition. Pause and resume arrive as
 * PlayEvent objects in onMessageEvent. Each of these paths ends in a RecyclerView notify call, so
 * bindItemView redraws the affected rows. Clicks travel from each ViewHolder to the
 * OnItemClickListener it was given when it was created.
 */
package com.bytedance.auto.lite.audiobar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.TimeUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.player.data.Audio;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
  private String TAG = "PlayListAdapter";
  private ArrayList<Audio> mPlayList = new ArrayList<>();
  private OnItemClickListener mOnItemClickListener;
  private Context context;
  /**
   * Index of the current item in mPlayList, or -1 for none; an index outside 0..size-1 is kept but
   * never redrawn.
   */
  private int mPosition = -1;
  /**
   * Starts true, so the current row's wave runs until a pause event arrives.
   */
  private boolean mIsPlaying = true;

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }

  public PlayListAdapter(Context context) {
    this.context = context.getApplicationContext();
  }

  public void addPlayList(boolean regularTimes, List<Audio> audios) {
    if (audios == null) {
      return;
    }
    // true appends; false prepends and shifts mPosition by the inserted count so the same audio
    // stays marked, e.g. current 2 with 3 items prepended becomes 5.
    if (regularTimes) {
      mPlayList.addAll(audios);
    } else {
      mPlayList.addAll(0, audios);
      if (mPosition >= 0) {
        mPosition += audios.size();
      }
    }
    notifyDataSetChanged();
  }

  private void bindItemView(ViewHolder holder, final int position) {
    Audio audio = mPlayList.get(position);
    if (audio != null) {
      holder.mTitle.setText(audio.title);
      // Scales the duration by 1000 before formatting, e.g. 90 becomes 90000; createTime is
      // multiplied as a long, so its product is computed in 64 bits.
      int duration = audio.duration * 1000;
      holder.mDuration.setText(context.getString(R.string.play_duration, TimeUtils.formatMS(duration)));
      holder.mTime.setText(TimeUtils.timeFormat(audio.createTime * 1000L));
      holder.mPlayNum.setText(context.getString(R.string.audio_play_count,
          ViewUtils.formatCount(context, audio.count)));
    }

    // Row labels are 1-based: position 0 shows 1.
    holder.mAudioNum.setText(String.valueOf(position + 1));

    if (mPosition == position) {
      holder.mAudioNum.setVisibility(View.INVISIBLE);
      holder.mWave.setVisibility(View.VISIBLE);
      holder.mTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
      // The wave is paused or resumed on every bind, so a recycled holder follows mIsPlaying
      // rather than keeping its last state.
      if (!mIsPlaying) {
        holder.mWave.pause();
      } else {
        holder.mWave.resume();
      }
    } else {
      // Non-current rows reset their visibility and colour, because the holder may be recycled
      // from the row that was current.
      holder.mWave.setVisibility(View.GONE);
      holder.mAudioNum.setVisibility(View.VISIBLE);
      holder.mTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_level_1));
    }

  }

  @Override
  public int getItemCount() {
    return mPlayList.size();
  }

  public List<Audio> getPlayList() {
    // Returns the backing list itself, so changes made through it trigger no notify call.
    return mPlayList;
  }

  public int getPosition() {
    return mPosition;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    bindItemView(holder, position);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_pop, parent, false);
    return new ViewHolder(view, mOnItemClickListener);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PlayEvent event) {
    LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
    // Only types 0 and 1 change state; any other type is logged and ignored.
    switch (event.eventType) {
      case 0: // paused
        mIsPlaying = false;
        notifyCurrentItemChanged();
        break;
      case 1: // resumed
        mIsPlaying = true;
        notifyCurrentItemChanged();
        break;
    }
  }

  private void notifyCurrentItemChanged() {
    if (mPosition < 0 || mPosition >= mPlayList.size()) {
      // 正在播放的音频不在展示列表中
      return;
    }
    notifyItemChanged(mPosition);
  }

  public void setCurrentPosition(int position) {
    int lastPosition = mPosition;
    mPosition = position;
    // Redraws the previously marked row first so it loses its highlight, then the new one.
    if (lastPosition >= 0) {
      notifyItemChanged(lastPosition);
    }
    notifyCurrentItemChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    // Holders already created keep the listener they were given; only holders created after this
    // call receive the new one.
    mOnItemClickListener = listener;
  }

  public void setPlayList(List<Audio> playList) {
    if (playList == null) {
      return;
    }
    // Replaces the contents but leaves mPosition unchanged; a null list leaves everything as it
    // was.
    mPlayList.clear();
    mPlayList.addAll(playList);
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView mAudioNum;
    TextView mTitle;
    TextView mPlayNum;
    TextView mTime;
    SpinKitView mWave;
    OnItemClickListener onItemClickListener;
    TextView mDuration;

    public ViewHolder(View itemView,
        final OnItemClickListener onItemClickListener) {
      super(itemView);
      this.onItemClickListener = onItemClickListener;
      mAudioNum = itemView.findViewById(R.id.tv_audio_num);
      mTitle = itemView.findViewById(R.id.tv_audio_pop_title);
      mPlayNum = itemView.findViewById(R.id.tv_audio_play_num);
      mTime = itemView.findViewById(R.id.tv_audio_time);
      mDuration = itemView.findViewById(R.id.tv_audio_duration);
      mWave = itemView.findViewById(R.id.wave_audio);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      int adapterPosition = getAdapterPosition();
      // NO_POSITION means the holder is not tied to an adapter row at the moment, so the click is
      // dropped.
      if (adapterPosition == RecyclerView.NO_POSITION) {
        return;
      }
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(view, adapterPosition);
      }
    }
  }

}
