/*
 * View callbacks for a follow request: the resulting status on success, or the attempted action
 * type and the error.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

public interface FollowView extends BaseView {
    void onFollowError(int actionType, Exception e);

    void onFollowSuccess(FollowStatus followStatus);
}
