/*
 * Feed pager adapter that takes all of its setup from FeedListAdapter and changes only how holders
 * are chosen by view type.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;

public final class DetailFeedAdapter extends FeedListAdapter {
    public DetailFeedAdapter(
            final Context context,
            final LayoutInflater inflater,
            final int viewTypeCount,
            final DataCallback<FeedEvent> itemListener,
            final String enterFrom,
            final Fragment fragment,
            final View.OnTouchListener onTouchListener,
            final int width,
            final int height,
            final boolean autoPlay,
            final boolean showTags) {
        super(context, inflater, viewTypeCount, itemListener, enterFrom, fragment, onTouchListener, width, height, autoPlay, showTags);
    }

    @Override
    protected final BaseFeedViewHolder createViewHolder(View convertView, int viewType, int position) {
        // Type 0 gets a VideoViewHolder built directly from the inherited width, height, listener,
        // entry source, touch listener, fragment, autoplay and tag flags; any other type goes to
        // the parent, which returns an image holder for type 2 and a video holder otherwise.
        switch (viewType) {
            case 0:
                return new VideoViewHolder(width, convertView, itemListener, enterFrom, touchListener, fragment, height, autoPlay, showTags);
            default:
                return super.createViewHolder(convertView, viewType, position);
        }
    }
}
