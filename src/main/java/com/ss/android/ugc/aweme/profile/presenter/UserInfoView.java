/*
 * View callbacks for a loaded user profile and for its aweme and favorite counts, delivered
 * separately.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.profile.model.User;

public interface UserInfoView extends BaseView {
    void onAwemeCountLoaded(int count);

    void onFavoriteCountLoaded(int count);

    void onUserLoaded(User user);
}
