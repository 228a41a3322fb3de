/*
 * Follow-tab feed panel that filters and gates its data, unfollows authors and reacts to EventBus
 * events. showData hands items to the parent only while pageController exists and is enabled;
 * otherwise it just ends the refresh. Unfollows start either from a confirmed FollowStatusEvent or
 * from page event type 29, and both send a request with action 0 through followManager. The
 * success callback runs onFollowStatusChanged, which also releases the player when the new status
 * is 0.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppSettings;
import com.ss.android.ugc.aweme.carplay.report.CarPlayReportEvent;
import com.ss.android.ugc.aweme.carplay.report.ReportSingleton;
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.event.FollowStatusEvent;
import com.ss.android.ugc.aweme.feed.listener.Toggleable;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;
import com.ss.android.ugc.aweme.follow.event.UserUpdateEvent;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.profile.presenter.FollowView;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FollowFeedPanel extends FullFeedFragmentPanel {

    /**
     * Items to drop from the next list passed through transformList; emptied after each use.
     */
    private final List<Aweme> removedAwemes = new ArrayList<>();

    public Toggleable pageController;
    private boolean firstLoad = true;

    /** Sends this page's unfollow requests; a success updates the items like any follow change. */
    private final FollowPresenter followManager = new FollowPresenter();

    public FollowFeedPanel(String homepageFeed, int displayWhat) {
        super(homepageFeed, displayWhat);
        followManager.bindView(new FollowView() {
            @Override
            public void onFollowSuccess(FollowStatus followStatus) {
                onFollowStatusChanged(followStatus);
            }

            @Override
            public void onFollowError(int actionType, Exception e) {
                Logger.d("FullFeed", "unfollow failed: " + e);
            }
        });
    }

    @Override public final void showData(List<Aweme> items, boolean hasMore) {
        // Binds the first item only on the first load and when the list is non-empty.
        if (this.firstLoad) {
            if (!CollectionUtils.isEmpty(items)) {
                onAwemeBound(items.get(0));
            }
            this.firstLoad = false;
        }

        // Without an enabled pageController the new items are not shown: the refresh state is set
        // to 2, the status view is hidden, the spinner is stopped and the adapter's visibility
        // follows hasMore. The toast appears only if the page is user-visible.
        if (this.pageController == null || !this.pageController.isEnabled()) {
            this.adapter.setRefreshState(2);
            this.mStatusView.reset();
            this.mStatusView.setVisibility(View.GONE);
            this.mRefreshLayout.setRefreshing(false);
            this.adapter.setVisible(hasMore);
            if (this.userVisible) {
                UIUtils.displayToast(getActivity(), R.string.cur_no_more);
            }
        } else {
            super.showData(items, hasMore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReportSingleton reportSingleton) {
        // Ignored unless this panel's fragment is active and user-visible; then the item in the
        // current view holder, if there is one, is reported with a CarPlayReportEvent.
        if (reportSingleton == null || !isFragmentActive() || !this.userVisible) {
            return;
        }
        BaseFeedViewHolder baseFeedViewHolder = getCurrentViewHolder();
        if (baseFeedViewHolder != null && baseFeedViewHolder.getAweme() != null) {
            Aweme aweme = baseFeedViewHolder.getAweme();
            EventBus.getDefault().post(new CarPlayReportEvent(aweme, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FollowStatusEvent event) {
        // Only the homepage_follow page acts; showing toggles playback of the current item, and
        // the long-press dislike setting is marked true on every such event.
        if (TextUtils.equals(this.pageType, "homepage_follow")) {
            BaseFeedViewHolder viewHolder = getCurrentViewHolder();

            if (viewHolder != null) {
                viewHolder.setPlaying(event.showing);
            }
            AppSettings.getInstance().getHasLongPressedDislike().setValue(Boolean.TRUE);
            User author = this.adapter.getAwemeAt(this.mViewPager.getCurrentItem()).getAuthor();
            String uid = author.getUid();
            // While the dislike layout is showing, its cancel options depend on whether the
            // current author is the signed-in user, and the method returns before any unfollow.
            if (event.showing) {
                DisFollowAwemeLayout layout = event.layoutRef.get();

                if (layout != null) {
                    layout.setCancelDisFollowOptions(
                            uid.equals(UserManager.inst().getCurUser().getUid()));
                }
                onDisFollowCanceled();
                return;
            }
            // A confirmed choice notifies user listeners and sends the unfollow; either way the
            // parent records the outcome under the disfollow label.
            if (event.confirmed) {
                EventBus.getDefault().post(new UserUpdateEvent(0, author));
                this.followManager.sendRequest(uid, Integer.valueOf(0));
            }
            super.onFollowChanged(event.confirmed, "disfollow");
        }
    }

    @Override protected final List<Aweme> transformList(List<Aweme> items) {
        // Mutates and returns the given list; removeAll matches entries by Aweme.equals.
        items.removeAll(this.removedAwemes);
        this.removedAwemes.clear();
        return items;
    }

    @Override
    public final void onFollowStatusChanged(FollowStatus followStatus) {
        super.onFollowStatusChanged(followStatus);
        // The parent update always runs; the player release needs a non-empty user id and a follow
        // status of 0.
        if (TextUtils.isEmpty(followStatus.getUserId())) {
            return;
        }
        if (followStatus.getFollowStatus() == 0) {
            PlayerController.release(false);
        }
    }

    @Override protected final void onPageEvent(FeedEvent e) {
        // Event type 29 unfollows the author of the page now shown and is not passed to the
        // parent; every other type is.
        if (e.type == 29) {
            Logger.d("FullFeed", "to set unfollow callback");
            String uid = adapter.getAwemeAt(mViewPager.getCurrentItem()).getAuthor().getUid();
            followManager.sendRequest(uid, Integer.valueOf(0));
            return;
        }
        super.onPageEvent(e);
    }
}
