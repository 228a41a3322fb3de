package com.ss.android.ugc.aweme.following.presenter;

import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.following.model.FollowerListModel;

/**
 * Drives a follower list: pages FollowerListModel into the list screen.
 */
public class FollowerListPresenter extends ListPresenter<FollowerListModel> {
}
