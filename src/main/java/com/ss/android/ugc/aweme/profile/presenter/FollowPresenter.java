/*
 * Runs a follow or unfollow request in the background and fans a successful result out to the
 * view, a sticky event-bus post, a per-user status cache and monitor reports. The model's load
 * stores userId and actionType on the outer presenter before submitting the task, so requestFollow
 * and onFailure read those fields. An optional third argument supplies the relation value.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.follow.widget.FollowStatusCache;
import com.ss.android.ugc.aweme.presenter.BaseModelPresenter;
import com.ss.android.ugc.aweme.profile.api.FollowApi;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.utils.MonitorReporter;

import org.greenrobot.eventbus.EventBus;

public final class FollowPresenter extends BaseModelPresenter<BaseModel<FollowStatus>, FollowView> {
    /**
     * Set from args[1] by each load; onFailure uses it to choose which failure report to send.
     */
    int actionType;
    String userId;

    public FollowPresenter() {
        setModel(new BaseModel<FollowStatus>() {
            private Object requestFollow(Object[] args) {
                // With three arguments, args[2] is forwarded as the relation value; with two, -1
                // is forwarded so FollowApi omits it.
                if (args.length == 3) {
                    return FollowApi.followUser(FollowPresenter.this.userId, FollowPresenter.this.actionType, ((Integer) args[2]).intValue());
                }
                return FollowApi.followUser(FollowPresenter.this.userId, FollowPresenter.this.actionType, -1);
            }

            @Override
            public final boolean checkArgs(Object... args) {
                // Accepts only two or three arguments: user id, action type and an optional
                // relation value.
                return args != null && (args.length == 2 || args.length == 3);
            }

            @Override
            public final boolean load(final Object... args) {
                // When the base load returns false, nothing is stored or submitted.
                if (!super.load(args)) {
                    return false;
                }
                FollowPresenter.this.userId = (String) args[0];
                FollowPresenter.this.actionType = ((Integer) args[1]).intValue();
                // The whole args array is captured so requestFollow can tell whether a relation
                // value was given.
                TaskExecutor.getInstance().executeWithCallback(this.handler, () -> requestFollow(args), 0);
                return true;
            }
        });
    }

    @Override
    public final boolean checkArgs(Object... args) {
        return super.checkArgs(args);
    }

    @Override
    public final void onSuccess() {
        FollowStatus followStatus = this.model == null ? null : (FollowStatus) this.model.getData();
        if (followStatus != null) {
            // The view callback, sticky post and cache update need an attached view; the monitor
            // report below runs either way.
            if (this.view != null) {
                this.view.onFollowSuccess(followStatus);
                EventBus.getDefault().postSticky(followStatus);
                FollowStatusCache.getInstance();
                // The cache entry is keyed by the user id that FollowApi copied onto the status.
                FollowStatusCache.getCache(followStatus.getUserId()).postValue(followStatus);
            }
            User user = new User();
            user.setUid(followStatus.getUserId());
            user.setFollowStatus(followStatus.getFollowStatus());
            // Statuses 1 and 2 count as a successful follow and 0 as a successful unfollow; any
            // other value sends no report.
            if (followStatus.getFollowStatus() == 1 || followStatus.getFollowStatus() == 2) {
                MonitorReporter.INSTANCE.reportFollowUser(true, null);
            } else if (followStatus.getFollowStatus() == 0) {
                MonitorReporter.INSTANCE.reportUnfollowUser(true, null);
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Unlike success, failure reports are sent only while a view is attached. Action 1 reports
        // a follow failure, 0 an unfollow failure, and other values report nothing.
        if (this.view != null) {
            this.view.onFollowError(this.actionType, e);
            if (this.actionType == 1) {
                MonitorReporter.INSTANCE.reportFollowUser(false, e);
            } else if (this.actionType == 0) {
                MonitorReporter.INSTANCE.reportUnfollowUser(false, e);
            }
        }
    }
}
