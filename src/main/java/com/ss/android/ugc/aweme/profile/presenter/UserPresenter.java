/*
 * Loads one user's profile by id through ProfileFetcher. On success it passes the User to the view
 * and refreshes its counts; isError records whether the latest load failed.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.profile.api.ProfileFetcher;
import com.ss.android.ugc.aweme.profile.model.User;

public final class UserPresenter extends UserInfoPresenter {
    /**
     * Cleared on every success and set on every failure, so it reflects only the most recent
     * result.
     */
    public boolean isError = false;

    public UserPresenter() {
        setModel(new BaseModel<User>() {
            @Override
            public final boolean checkArgs(Object... args) {
                return args != null && args.length == 1;
            }

            @Override
            public final boolean load(Object... args) {
                if (!super.load(args)) {
                    return false;
                }
                // args[0] must be a String id; String.valueOf turns a null id into the text "null"
                // in the URL.
                ProfileFetcher.getInstance().fetchProfile(this.handler, "https://api.example/app/v1/user/?user_id=" + String.valueOf((String) args[0]));
                return true;
            }
        });
    }

    @Override
    public final void onFailure(Exception e) {
        super.onFailure(e);
        this.isError = true;
    }

    @Override
    public final void onSuccess() {
        this.isError = false;
        User user = this.model == null ? null : (User) this.model.getData();
        if (user != null && this.view != null) {
            this.view.onUserLoaded(user);
            updateCounts(user);
        }
    }
}
