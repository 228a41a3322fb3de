/*
 * Fetches pages of users for one user id from a list endpoint whose path segment comes from
 * listName, running the blocking call on TaskExecutor with the result delivered to the inherited
 * handler. Paging is by time: a fresh request sends max_time 0, and a further page sends the
 * min_time of the last answer. onDataLoaded clears the rows unless the mode is 4, then appends the
 * page and stores the next cursor and hasMore. Subclasses supply only the list name.
 */
package com.ss.android.ugc.aweme.following.model;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages one user's followers or followings, newest first. load(mode): 1 starts over, 4 asks for
 * the users before the oldest one shown.
 */
public abstract class FollowUserListModel extends ListModel<User, FollowUserListModel.UserListResponse> {

    public static class UserListResponse extends BaseResponse {
        /**
         * One field accepts either key, so the same class parses both lists.
         */
        @SerializedName(value = "followers", alternate = {"followings"})
        public List<User> users;
        /**
         * Oldest time in this page; it becomes the next max_time.
         */
        @SerializedName("min_time")
        public long minTime;
        @SerializedName("has_more")
        public boolean hasMore;
        @SerializedName("total")
        public int total;
    }

    interface UserListApi {
        @GET("/aweme/v1/user/{list}/list/")
        ListenableFuture<UserListResponse> fetchUsers(@Path("list") String list, @Query("user_id") String userId,
                                                     @Query("max_time") long maxTime, @Query("count") int count);
    }

    private static final int PAGE_SIZE = 20;
    /**
     * Shared by every instance of both subclasses and created on the first fetch under the class
     * lock.
     */
    private static UserListApi api;

    private final String userId;
    private final List<User> items = new ArrayList<>();
    private long maxTime;
    private boolean hasMore;

    protected FollowUserListModel(String userId) {
        this.userId = userId;
    }

    /** "follower" or "following". */
    protected abstract String listName();

    @Override
    protected void loadRefresh(Object... args) {
        request(0);
    }

    @Override
    protected void loadMore(Object... args) {
        request(maxTime);
    }

    /**
     * listName is read on the calling thread and captured; the static fetch then needs no instance
     * state on the worker.
     */
    private void request(final long before) {
        final String list = listName();
        TaskExecutor.getInstance().executeWithCallback(handler, () -> fetch(list, userId, before), 0);
    }

    /**
     * Blocks on the future on the worker thread. A null or unsuccessful answer becomes
     * ApiServerException, code -1 when null, so the handler receives an error instead of data.
     */
    private static UserListResponse fetch(String list, String userId, long maxTime) throws Exception {
        synchronized (FollowUserListModel.class) {
            if (api == null) {
                api = RetrofitFactory.createRetrofit("https://api.example").create(UserListApi.class);
            }
        }
        UserListResponse response;
        try {
            response = api.fetchUsers(list, userId, maxTime, PAGE_SIZE).get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
        if (response == null || !response.isSuccess()) {
            throw new ApiServerException(response == null ? -1 : response.status_code,
                    response == null ? "empty response" : response.status_msg);
        }
        return response;
    }

    @Override
    protected void onDataLoaded(UserListResponse result) {
        this.data = result;
        // Any mode but 4 starts over. Example: with 20 rows shown, a mode 4 page of 20 gives 40
        // rows, and a mode 1 page gives 20.
        if (this.mode != 4) {
            items.clear();
        }
        if (result.users != null) {
            items.addAll(result.users);
        }
        this.maxTime = result.minTime;
        this.hasMore = result.hasMore;
        // An empty or missing page marks the end even if hasMore is true.
        this.loadingEnd = result.users == null || result.users.isEmpty();
    }

    public List<User> getItems() {
        return items;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<User> getData() {
        return items;
    }
}
