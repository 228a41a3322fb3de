/*
 * Pages through a list of videos in a vertical pager, building and reusing one holder per page
 * view. Each video's type, clamped to the pool range, picks both the layout and the holder class.
 * The holder is stored as the view's tag, so a recycled view brings its holder back with it.
 * Callers replace the list through replaceItems and set refreshState before a data-set change,
 * since getItemPosition uses that state to decide whether existing pages are kept, moved or
 * rebuilt.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.provider.CarPlayFeedProvider;
import com.ss.android.ugc.aweme.carplay.provider.CarPlayFeedProviderImpl;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.utils.childmode.ChildModeUtils;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclingPagerAdapter {
    /**
     * The listener, entry source, touch listener and fragment are handed unchanged to every holder
     * created in createViewHolder.
     */
    protected DataCallback<FeedEvent> itemListener;
    protected String enterFrom;
    protected Fragment fragment;
    protected final View.OnTouchListener touchListener;
    /**
     * Width and height reach only holders created after they are set, so setHeight does not resize
     * pages that already exist.
     */
    protected int width;
    protected int height;
    protected boolean showTags;
    protected boolean visible;
    /**
     * Backing list, also exposed through getItems; code that changes it directly must call
     * notifyDataSetChanged for the pager to see the change.
     */
    public final List<Aweme> items = new ArrayList<>();
    protected boolean autoPlay = true;
    /**
     * 0 makes every page rebuild, 1 relocates pages by video id, and any other value, including
     * the default 2, keeps pages where they are.
     */
    protected int refreshState = 2;

    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }

    @Override
    protected final int getItemType(final int index) {
        // An out-of-range index yields no video and maps to type 0.
        final Aweme aweme = this.getAwemeAt(index);
        if (aweme != null) {
            return this.clampViewType(aweme);
        }
        return 0;
    }

    public final Aweme getAwemeAt(final int index) {
        if (index < 0 || index >= this.getCount()) {
            return null;
        }
        return items.get(index);
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public FeedListAdapter(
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
        super(context, inflater, viewTypeCount);
        this.itemListener = itemListener;
        this.enterFrom = enterFrom;
        this.fragment = fragment;
        this.touchListener = onTouchListener;
        this.width = width;
        this.height = height;
        this.showTags = showTags;
        this.autoPlay = autoPlay;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : items.size();
    }


    @Override
    public int getItemPosition(final Object object) {
        Logger.i("VideoPlayFlow", "getItemPosition, isRefreshing : " + refreshState);
        // POSITION_NONE tells the pager to destroy this page and instantiate it again.
        if (refreshState == 0) {
            return PagerAdapter.POSITION_NONE;
        }
        if (refreshState == 1) {
            // The holder is read from the page view's tag and its video id is searched in the
            // list; if that id now sits at index 3 the page moves to 3, and if it is gone the page
            // is dropped.
            final BaseFeedViewHolder holder = (BaseFeedViewHolder) ((View) object).getTag();
            final int sz = getCount();
            for (int i = 0; i < sz; i++) {
                final Aweme aweme = items.get(i);
                if (holder != null && StringUtils.equal(aweme.getAid(), holder.getAweme().getAid())) {
                    Logger.i("VideoPlayFlow", "getItemPosition, aweme index : " + i);
                    return i;
                }
            }
            return PagerAdapter.POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setRefreshState(final int isRefreshing) {
        this.refreshState = isRefreshing;
    }

    public final List<Aweme> getItems() {
        return items;
    }

    /**
     * The list is emptied first, so a null or empty argument leaves no items; notifyDataSetChanged
     * then makes the pager ask getItemPosition about each page.
     */
    public final void replaceItems(final List<Aweme> amItems) {
        items.clear();
        if (!CollectionUtils.isEmpty(amItems)) {
            items.addAll(amItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onItemRecycled(final View view) {
        final BaseFeedViewHolder holder = (BaseFeedViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        holder.onRecycle();
    }

    @Override
    protected final View createView(final int position, View convertView, final ViewGroup container) {
        final int type = getItemType(position);
        BaseFeedViewHolder holder;
        if (convertView == null) {
            // Image videos (type 2) inflate their layout into the container without attaching it;
            // every other type is inflated through CarPlayFeedProvider using the fragment's
            // context, so this branch needs a non-null fragment.
            if (type != 2) {
                CarPlayFeedProvider provider = (CarPlayFeedProviderImpl) LegoScheduler.getInflater(CarPlayFeedProviderImpl.class);
                // Child mode uses a fixed layout; otherwise the layout id comes from the
                // application's custom resource lookup by name.
                if(!ChildModeUtils.getInstance().enabled){
                    convertView = provider.inflate(fragment.getContext(), AwemeApplication.getInstance().getCustomResource("carplay_item_feed"));
                } else {
                    convertView = provider.inflate(fragment.getContext(), R.layout.carplay_item_feed_child);
                }
            } else {
                convertView = inflater.inflate(R.layout.carplay_item_feed_image, container, false);
            }

            holder = createViewHolder(convertView, type, position);
            // The tag links view and holder; getItemViewType and onItemRecycled read it back
            // later.
            convertView.setTag(holder);
        } else { // recycle
            holder = (BaseFeedViewHolder) convertView.getTag();
        }

        // Autoplay follows the fragment's visibility hint and is true when there is no fragment;
        // the constant true is passed for showTags, and the container must be a VerticalViewPager
        // for the cast below.
        boolean visibleHint = fragment == null || fragment.getUserVisibleHint();
        Aweme aweme = items.get(position);
        holder.bindAweme(aweme, true);
        holder.bindPosition(position, (VerticalViewPager) container, visibleHint);
        return convertView;
    }

    protected BaseFeedViewHolder createViewHolder(View convertView, int type, int position) {
        switch (type) {
            case 2:
                return new FeedImageViewHolder(width, convertView, itemListener, enterFrom, touchListener, fragment, height);
            default:
                return new VideoViewHolder(width, convertView, itemListener, enterFrom, touchListener, fragment, height, autoPlay, showTags);
        }
    }

    @Override
    protected final int getItemViewType(final View view) {
        // Holder types index the pool array, so getType must return a value below viewTypeCount; a
        // null view counts as type 0.
        return view == null ? 0 : ((BaseFeedViewHolder) view.getTag()).getType();
    }

    private int clampViewType(final Aweme aweme) {
        // With viewTypeCount 3, type 2 stays 2, while -1 or 5 becomes 0.
        final int type = aweme.getAwemeType();
        return type < 0 || type >= viewTypeCount ? 0 : type;
    }

    public final void updateFollowStatus(FollowStatus followStatus) {
        if (getCount() == 0) {
            return;
        }
        // Every video by the user named in followStatus gets the new status; this method does not
        // notify the pager.
        for (Aweme aweme : items) {
            if (aweme != null
                    && aweme.getAuthor() != null
                    && StringUtils.equal(aweme.getAuthor().getUid(), followStatus.getUserId())) {
                aweme.getAuthor().setFollowStatus(followStatus.getFollowStatus());
            }
        }
    }
    private static final String TAG = "d";
}
