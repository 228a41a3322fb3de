/*
 * Removes one follower through a server call. On success it drops that user from the attached
 * follower list, tells the list which position was removed and posts a RemoveFollowerEvent. The
 * model's load keeps the User on the outer presenter so the background task and onSuccess use the
 * same object. Failures only show a toast.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.following.ui.FollowerListFragment;
import com.ss.android.ugc.aweme.profile.event.RemoveFollowerEvent;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public final class RemoveFollowerPresenter extends BasePresenter<BaseModel<User>, FollowerListFragment> {
    /**
     * Static, so one value is shared by every instance. It is passed as the last
     * executeWithCallback argument, where the other presenters pass 0.
     */
    public static int retryDelay;
    User user;

    public RemoveFollowerPresenter() {
        setModel(new BaseModel<User>() {
            @Override
            public final boolean checkArgs(Object... args) {
                // Takes exactly one argument: the User to remove.
                return args != null && args.length == 1;
            }

            @Override
            public final boolean load(Object... args) {
                if (!super.load(args)) {
                    return false;
                }
                RemoveFollowerPresenter.this.user = (User) args[0];
                TaskExecutor.getInstance().executeWithCallback(this.handler, new Callable<BaseResponse>() {
                    @Override
                    public final BaseResponse call() throws Exception {
                        String userId = RemoveFollowerPresenter.this.user.getUid();
                        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/app/v1/remove/follower/?user_id=");
                        urlBuilder.addParam("user_id", userId);
                        return ApiClient.execute(0, urlBuilder.toString(), BaseResponse.class, null, null);
                    }
                }, RemoveFollowerPresenter.retryDelay);
                return true;
            }
        });
    }

    @Override
    public final void onFailure(Exception e) {
        // The toast goes to the current activity with a fixed failure string; the exception itself
        // is not shown.
        UIUtils.displayToast(AwemeApplication.getInstance().getCurrentActivity(), AwemeApplication.getApplication().getResources().getString(R.string.remove_follower_failure));
    }

    @Override
    public final void onSuccess() {
        // The index is taken before removal so onItemRemoved gets the row's former position.
        // indexOf depends on User equality, and a user no longer in the list gives -1.
        int pos = this.view.getModel().getItems().indexOf(this.user);
        this.view.getModel().getItems().remove(this.user);
        this.view.onItemRemoved(pos);
        EventBus.getDefault().post(new RemoveFollowerEvent());
    }
}
