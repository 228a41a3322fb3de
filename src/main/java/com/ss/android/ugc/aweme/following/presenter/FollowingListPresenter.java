package com.ss.android.ugc.aweme.following.presenter;

import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.following.model.FollowingListModel;

/**
 * Drives a following list: pages FollowingListModel into the list screen.
 */
public class FollowingListPresenter extends ListPresenter<FollowingListModel> {
}
