/*
 * Handles a tap on a follow button for one User. Taps that ClickDebouncer counts as fast (300 ms
 * window) are ignored. When the network is unavailable, it shows a toast and reports a failed
 * follow or unfollow to MonitorReporter. When the user is logged out, it opens login and defers
 * the toggle to a login callback. Otherwise it toggles at once through
 * UserFollowBlock.toggleFollow and then fires the block's mobClick callback, if one is set.
 */
package com.ss.android.ugc.aweme.follow.widget;

import android.view.View;

import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.utils.ClickDebouncer;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.login.LoginNavigator;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.utils.MonitorReporter;

public final class FollowClickListener implements View.OnClickListener {
    /**
     * Supplies the host activity, the follow view and the click callback; its own user, not the
     * user field, decides which failure gets reported when offline.
     */
    final UserFollowBlock block;
    final User user;

    public FollowClickListener(UserFollowBlock block, User user) {
        this.block = block;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isFastClick(view, 300L)) {
            if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                DmtToast.makeNegativeToast(AwemeApplication.getApplication(), R.string.network_unavailable).show();
                // 1 means the user's follow status is 0, so the tap was a follow attempt; 0 means
                // an unfollow.
                int followAction = UserFollowBlock.getFollowAction(this.block.user);
                if (followAction == 1) {
                    MonitorReporter.INSTANCE.reportFollowUser(false, new NetworkNotAvailabeException());
                } else if (followAction == 0) {
                    MonitorReporter.INSTANCE.reportUnfollowUser(false, new NetworkNotAvailabeException());
                }
            } else if (!UserManager.inst().isLogin()) {
                LoginNavigator.navigateToLogin("click_follow");
                // The callback is registered against the follow view's class and checks login
                // again, so the toggle runs only if the user is logged in at that point.
                LoginCallbackUtils.requireLogin(this.block.hostActivity, this.block.followView.getClass(), new LoginCallbackUtils.LoginActionCallback() {
                    @Override
                    public final void onAction() {
                        if (UserManager.inst().isLogin()) {
                            UserFollowBlock.toggleFollow(FollowClickListener.this.block, FollowClickListener.this.user);
                            if (FollowClickListener.this.block.clickListener != null) {
                                FollowClickListener.this.block.clickListener.mobClick();
                            }
                        }
                    }
                });
            } else {
                UserFollowBlock.toggleFollow(this.block, this.user);
                if (this.block.clickListener != null) {
                    this.block.clickListener.mobClick();
                }
            }
        }
    }
}
