/*
 * Builds request parameter maps for the user's paged content lists, follow lists and friend
 * counts, and passes them to the ApiServer service, returning its Observable responses unchanged.
 * Each request method starts from a new HashMap and lets ApiUtils.addStoneParams fill in shared
 * fields first. It then adds its own paging keys, so those keys replace any shared entry with the
 * same name. Callers reach a single shared instance through getInstance.
 */
package com.bytedance.auto.lite.user.data;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.ugc.DataResult;
import com.bytedance.auto.lite.dataentity.ugc.FriendCount;
import com.bytedance.auto.lite.dataentity.ugc.FriendResult;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.network.apiservice.ApiServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class UserRepository {

    /**
     * Page size sent as "limit" by each of the five list requests; getFriendCount sends no limit.
     */
    private static final int PAGE_COUNT = 10;

    public static UserRepository getInstance() {
        return AuthorSingleHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, on the first
     * getInstance call. Class initialization runs once even when callers arrive concurrently.
     */
    private static class AuthorSingleHolder {
        private static final UserRepository instance = new UserRepository();
    }

    public static List<UgcContent> buildUserDouYinWorksData(List<UgcContent> data) {
        // peek sets the type on the caller's own objects, so the input list sees the change too.
        // The result is a new list holding the same elements. A null list throws
        // NullPointerException, and an empty list gives an empty list.
        return data.stream().peek(ugcContent -> ugcContent.type = "douyin_works").collect(Collectors.toList());
    }

    public Observable<BaseResponse2<DataResult>> getUserDouYinWorksList(long cursor) {
        HashMap<String, Object> map = new HashMap<>();
        ApiUtils.addStoneParams(map);
        // Cursor paging only: just limit and next_cursor are sent, so cursor 0 gives limit=10 and
        // next_cursor=0.
        map.put("limit", PAGE_COUNT);
        map.put("next_cursor", cursor);
        return ApiServer.getInstance().getServer().getUserDouYinWorksList(map);
    }

    public Observable<BaseResponse2<DataResult>> getUserCollectList(long offset) {
        HashMap<String, Object> map = new HashMap<>();
        ApiUtils.addStoneParams(map);
        map.put("limit", PAGE_COUNT);
        // Offset paging only, with no cursor key; offset 20 sends limit=10 and offset=20 along
        // with the shared fields.
        map.put("offset", offset);
        return ApiServer.getInstance().getServer().getUserCollectList(map);
    }

    public Observable<BaseResponse2<DataResult>> getUserLikeList(long offset, long cursor) {
        HashMap<String, Object> map = new HashMap<>();
        ApiUtils.addStoneParams(map);
        map.put("limit", PAGE_COUNT);
        map.put("offset", offset);
        // Sends both offset and next_cursor, so the caller must keep track of both between pages.
        map.put("next_cursor", cursor);
        return ApiServer.getInstance().getServer().getUserLikeList(map);
    }


    // 获取当前用户的关注列表
    public Observable<BaseResponse2<FriendResult>> getFollowerList(long offset, long maxTime) {
        HashMap<String, Object> map = new HashMap<>();
        ApiUtils.addStoneParams(map);
        map.put("limit", PAGE_COUNT);
        map.put("offset", offset);
        // The follow list pages by offset together with max_time, and so does the fan list.
        map.put("max_time", maxTime);
        return ApiServer.getInstance().getServer().getFollowerList(map);
    }

    // 获取当前用户的粉丝列表
    public Observable<BaseResponse2<FriendResult>> getFansList(long offset, long maxTime) {
        HashMap<String, Object> map = new HashMap<>();
        ApiUtils.addStoneParams(map);
        map.put("limit", PAGE_COUNT);
        map.put("offset", offset);
        map.put("max_time", maxTime);
        return ApiServer.getInstance().getServer().getFansList(map);
    }

    // 获取当前用户的关注粉丝互相关注的数量
    public Observable<BaseResponse2<FriendCount>> getFriendCount() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends only the shared parameters, with no paging keys.
        ApiUtils.addStoneParams(map);
        return ApiServer.getInstance().getServer().getFriendCount(map);
    }

}
