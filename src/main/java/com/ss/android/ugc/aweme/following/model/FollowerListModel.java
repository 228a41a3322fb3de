package com.ss.android.ugc.aweme.following.model;

/**
 * Pages the users who follow the given user.
 */
public class FollowerListModel extends FollowUserListModel {
    public FollowerListModel(String userId) {
        super(userId);
    }

    @Override
    protected String listName() {
        return "follower";
    }
}
