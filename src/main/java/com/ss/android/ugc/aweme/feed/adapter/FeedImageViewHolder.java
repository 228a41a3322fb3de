/*
 * Binding loads the bound aweme's video origin cover into the feed_image view through
 * AwemeImageLoader. The player lifecycle calls (show, hide, start, stop, mute, position and
 * detail) do nothing. setPlaying only records a flag, which isPlaying reports back. onRelease
 * drops the aweme, so getAweme returns null until the next bind or setAweme.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.event.FeedDetailData;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The page of an image item (aweme type 2): its cover picture, filling the page, with the page's
 * touch listener. Nothing plays, so the play and mute calls only keep their state.
 */
public class FeedImageViewHolder extends BaseFeedViewHolder {
    /**
     * Taken from the item view when the holder is built.
     */
    private final Context context;
    private final RemoteImageView imageView;
    private Aweme aweme;
    private boolean playing;

    /** Takes the same awemeFrom and pageType as VideoViewHolder; the picture fills the page. */
    public FeedImageViewHolder(int awemeFrom, View itemView, DataCallback<FeedEvent> itemListener, String enterFrom,
                               View.OnTouchListener touchListener, Fragment fragment, int pageType) {
        this.context = itemView.getContext();
        this.imageView = itemView.findViewById(R.id.feed_image);
        // The page's touch handling is attached only when a listener is given; otherwise the view
        // keeps its own.
        if (touchListener != null) {
            itemView.setOnTouchListener(touchListener);
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public int getType() {
        // 2 is the aweme type of image items.
        return 2;
    }

    @Override
    public void bindAweme(Aweme aweme, boolean showTags) {
        this.aweme = aweme;
        // A null aweme, or one without a video, is still stored, but the image view keeps whatever
        // picture it showed before.
        if (aweme != null && aweme.getVideo() != null) {
            AwemeImageLoader.displayModel(imageView, aweme.getVideo().getOriginCover());
        }
    }

    @Override
    public void bindPosition(int position, VerticalViewPager viewPager, boolean autoPlay) {
    }

    @Override
    public void bindDetail(FeedDetailData feedDetailData) {
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public Aweme getAweme() {
        return aweme;
    }

    @Override
    public void setAweme(Aweme aweme) {
        // setAweme binds through the same path as bindAweme, passing true for showTags.
        bindAweme(aweme, true);
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRelease() {
        // Only the aweme reference is cleared; the playing flag and the loaded picture remain.
        this.aweme = null;
    }
}
