/*
 * Base for presenters that load a User. updateCounts pushes the user's aweme and favoriting counts
 * to an attached view, and failures are ignored unless a subclass overrides onFailure.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.profile.model.User;

public abstract class UserInfoPresenter extends BasePresenter<BaseModel<User>, UserInfoView> {
    public final void updateCounts(User user) {
        if (this.view != null) {
            this.view.onAwemeCountLoaded(user.getAwemeCount());
            this.view.onFavoriteCountLoaded(user.getFavoritingCount());
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
