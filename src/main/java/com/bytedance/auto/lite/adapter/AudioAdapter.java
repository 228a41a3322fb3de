/*
 * Shows a list of `Audio` rows with one row marked as the current track. The current row shows an
 * animated wave instead of the play icon and a pressed background. Playback state arrives as
 * `PlayEvent`s through EventBus and sets `mIsPlaying`, which pauses or resumes the wave on the
 * current row. `setAudioPos` moves the mark and refreshes only the old and new rows. Row layout
 * and holder fields depend on `AndroidUtils.isGQChannel()`, which is checked in both
 * `onCreateViewHolder` and the holder constructor.
 */
package com.bytedance.auto.lite.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.databinding.ItemAudioBinding;
import com.bytedance.auto.lite.databinding.ItemAudioGacBinding;
import com.bytedance.auto.lite.player.data.Audio;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {

    private static final String TAG = "AudioAdapter";
    /**
     * Glide decodes covers at 80×80 through `override`.
     */
    private static final int IMG_SIZE = 80;

    /**
     * Index of the marked row; it starts at 2 and the adapter never checks it against the list
     * size.
     */
    private int audioPos = 2;
    private List<Audio> list = new ArrayList<>();
    /**
     * Set only by `onMessageEvent`; read during binding to decide whether the wave animates.
     */
    private boolean mIsPlaying;
    private OnItemViewClickListener onItemViewClickListener;

    /**
     * Neither this method nor `setData` notifies the adapter; the caller must trigger a refresh.
     */
    public void clearData() {
        list.clear();
    }

    public int getAudioPos() {
        return audioPos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<Audio> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(AudioHolder holder, int position) {
        // A null entry still binds: its title is empty and it gets the default cover.
        final Audio audio = list.get(position);
        holder.mTitle.setText(audio != null ? audio.title : "");
        final boolean select = audioPos == position;
        // Views are only toggled when the holder's cached selection differs from the wanted one.
        // For example, a holder that last showed row 2 selected and is rebound to row 4 while
        // `audioPos` is 2 flips to the play icon and clear background.
        if (select != holder.isSelected) {
            holder.isSelected = select;
            if (select) {
                holder.mSpinKitView.setVisibility(View.VISIBLE);
                holder.mMainPlay.setVisibility(View.GONE);
                holder.mMainAudioBg.setBackgroundResource(R.drawable.text_pressed_def);
            } else {
                holder.mSpinKitView.setVisibility(View.GONE);
                holder.mMainPlay.setVisibility(View.VISIBLE);
                holder.mMainAudioBg.setBackgroundResource(R.color.transaction_color);
            }
        }

        // Without a cover URL no load is started; any pending load is cleared and the default
        // cover is shown.
        if (audio != null && !TextUtils.isEmpty(audio.coverUrl)) {
            RequestBuilder<?> requestBuilder = com.bumptech.glide.Glide
                    .with(holder.itemView.getContext())
                    .asDrawable()
                    .placeholder(R.mipmap.audio_def)
                    .error(R.mipmap.audio_def);
            requestBuilder.load(audio.coverUrl);
            // The load targets the 80×80 size given by `IMG_SIZE`, with `audio_def` shown while
            // loading and on error.
            requestBuilder.override(IMG_SIZE, IMG_SIZE)
                    .into(holder.mTouTiaoCoverUrl);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.mTouTiaoCoverUrl);
            holder.mTouTiaoCoverUrl.setImageResource(R.mipmap.audio_def);
        }

        // Only the visible wave, which belongs to the marked row, is paused or resumed; hidden
        // waves are left untouched.
        if (holder.mSpinKitView.getVisibility() == View.VISIBLE) {
            if (mIsPlaying) {
                holder.mSpinKitView.resume();
            } else {
                holder.mSpinKitView.pause();
            }
        }
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same channel check in `AudioHolder` decides which binding type to cast to, so both
        // checks must agree.
        ViewBinding binding = AndroidUtils.isGQChannel()
                ? ItemAudioGacBinding.inflate(LayoutInflater.from(parent.getContext()))
                : ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new AudioHolder(binding, onItemViewClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        switch (event.eventType) {
            case 0:
                mIsPlaying = false;
                notifyItemChanged(audioPos);
                break;
            case 1:
                mIsPlaying = true;
                notifyItemChanged(audioPos);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the old row, then the new one if it differs. For example, moving from 2 to 5
     * rebinds rows 2 and 5, while setting 2 again rebinds row 2 once.
     */
    public void setAudioPos(int audioPos) {
        int playPos = this.audioPos;
        this.audioPos = audioPos;
        notifyItemChanged(playPos);
        if (playPos != audioPos) {
            notifyItemChanged(audioPos);
        }
    }

    /**
     * Appends to the existing rows instead of replacing them; `clearData` is needed first for a
     * full reset.
     */
    public void setData(List<Audio> list) {
        this.list.addAll(list);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public static class AudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle;
        SpinKitView mSpinKitView;
        ImageView mTouTiaoCoverUrl;
        ImageView mMainPlay;
        RelativeLayout mMainAudioBg;
        ItemAudioBinding mBinding;

        ItemAudioGacBinding mBindingGac;
        private OnItemViewClickListener onItemViewClickListener;
        /**
         * Mirrors what the views currently show, so `onBindViewHolder` can skip redundant
         * visibility and background changes when the holder is recycled.
         */
        private boolean isSelected = false;

        public AudioHolder(ViewBinding binding, OnItemViewClickListener onItemViewClickListener) {
            super(binding.getRoot());
            // The constructor copies the same five views out of whichever binding was inflated, so
            // the rest of the adapter never needs to know the channel.
            if (AndroidUtils.isGQChannel()) {
                mBindingGac = (ItemAudioGacBinding) binding;
                mSpinKitView = mBindingGac.mainAudioWave;
                mTitle = mBindingGac.tvAudioMainTitle;
                mMainPlay = mBindingGac.mainAudioPlay;
                mTouTiaoCoverUrl = mBindingGac.toutiaoCoverUrl;
                mMainAudioBg = mBindingGac.mainAudioBg;
            } else {
                mBinding = (ItemAudioBinding) binding;
                mSpinKitView = mBinding.mainAudioWave;
                mTitle = mBinding.tvAudioMainTitle;
                mMainPlay = mBinding.mainAudioPlay;
                mTouTiaoCoverUrl = mBinding.toutiaoCoverUrl;
                mMainAudioBg = mBinding.mainAudioBg;
            }
            this.onItemViewClickListener = onItemViewClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // `NO_POSITION` occurs when the row was removed or a layout is still pending; such a
            // click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(view, position);
            }
        }
    }
}
