/*
 * Wraps the three UGC actions (follow, digg/like and collect) and the status query in guarded
 * network calls. Each action first checks login and network state. If either check fails it starts
 * a login or shows a toast and returns false. Otherwise it builds a parameter map plus a separate
 * `charles` map of stone params, reports an `event_ugc_action` analytics event and subscribes to
 * the `ApiServer` call on the IO scheduler with results delivered on the main thread. Successful
 * responses pass through `checkResponse`; digg and collect also post a `UgcEvent`. The status
 * query only builds and returns the `Observable`, leaving subscription to the caller.
 */
package com.bytedance.auto.lite.account.utils;

import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.UgcEvent;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.ugc.UgcStatus;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.util.NetUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class UgcUtils {

    private static final String TAG = "UgcUtils";
    //user_type
    public static final String USER_TOUTIAO = "toutiao";
    public static final String USER_DOUYIN = "douyin";

    //content_type
    public static final String CONTENT_LONG_VIDEO = "lvideo";
    public static final String CONTENT_VIDEO = "video";
    public static final String CONTENT_ARTICLE = "article";
    public static final String CONTENT_AUDIO = "audio";

    //category_type
    public static final String CATEGORY_TOUTIAO = "toutiao";
    public static final String CATEGORY_DOUYIN = "douyin";
    public static final String CATEGORY_MOTOR = "motor";
    public static final String CATEGORY_XIGUA = "xigua";

    // follow source
    public static final String FOLLOW_AUDIO = "111006";
    public static final String FOLLOW_VIDEO = "111005";
    public static final String FOLLOW_SEARCH = "111001";
    public static final String FOLLOW_AUTHOR = "111000";

    // Expired login: log out and start a new login
    private static void checkResponse(final int errno) {
        // Only these two errno values trigger anything; any other value, including a normal
        // success, is ignored here. Callers invoke this from `onSuccess` after
        // `observeOn(mainThread)`, so the toast is shown on the main thread as Android requires.
        if (102000 == errno
                || 102001 == errno) {
            ToastUtils.show(R.string.login_expired, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            AccountManager.instance().logout();
            AccountManager.instance().login();
        }
    }

    /**
     * Returns true once the request is dispatched, not when it succeeds; the server outcome is
     * only logged. `cancel` true asks the server to undo the follow.
     */
    public static boolean follow(final String targetUserType, final String targetUserId,
                                 final String source, final boolean cancel) {
        // The order of the checks matters: a logged-out user is sent to login even when offline,
        // and the offline toast appears only for logged-in users.
        if (!AccountManager.instance().isLogin()) {
            AccountManager.instance().login();
            return false;
        } else if (!NetUtils.isNetworkAvailable(AndroidUtils.getAppContext())) {
            ToastUtils.show(R.string.network_offline, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            return false;
        } else if (TextUtils.isEmpty(targetUserId)) {
            return false;
        }

        Map<String, Object> map = new HashMap<>();
        // The stone params go into this second map, which is sent as its own argument beside the
        // action fields rather than merged into them.
        Map<String, Object> charles = new HashMap<>();
        map.put("target_user_type", targetUserType);
        map.put("target_user_id", targetUserId);
        map.put("source", source);
        // The server receives the flag as 1/0, while the analytics event below records it as the
        // strings "true"/"false".
        map.put("cancel", cancel ? 1 : 0);
        ApiUtils.addStoneParams(charles);
        LogUtils.d(TAG, "follow(), params: " + map);
        final ApiServer server = ApiServer.getInstance();
        // The event is reported before the request is sent, so it is logged even if the request
        // later fails.
        EventReporter.report("event_ugc_action", 2, jsonObject -> {
            jsonObject.put("action", "follow");
            jsonObject.put("cancel", cancel ? "true" : "false");
        });
        // The request runs on the RxJava IO scheduler and callbacks come back on the Android main
        // thread.
        server.getServer().follow(map, charles).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<BaseResponse2<Object>>() {
            @Override
            protected void onFailed(Throwable t) {
                LogUtils.e(TAG, "follow(), onFailed: " + t.getMessage());
            }

            @Override
            protected void onSuccess(BaseResponse2<Object> response) {
                // `msg` and `errno` are read from the response body; a network-level error goes to
                // `onFailed` instead and never reaches `checkResponse`.
                LogUtils.d(TAG, "follow(), onSuccess: " + response.msg);
                checkResponse(response.errno);
            }

            @Override
            protected void onAddDisposable(Disposable disposable) {

            }
        });
        return true;
    }

    /**
     * Same guard, map and threading as `follow`, but without an id check; `groupId` is sent as a
     * long under `item_id`.
     */
    public static boolean diggLike(final String categoryType, final String itemType,
                                   long groupId, final boolean didiLiked) {
        if (!AccountManager.instance().isLogin()) {
            AccountManager.instance().login();
            return false;
        } else if (!NetUtils.isNetworkAvailable(AndroidUtils.getAppContext())) {
            ToastUtils.show(R.string.network_offline, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> charles = new HashMap<>();
        map.put("category_type", categoryType);
        map.put("item_type", itemType);
        map.put("item_id", groupId);
        // `didiLiked` true means the item is already liked, so the request is sent as a cancel
        // (1).
        map.put("cancel", didiLiked ? 1 : 0);
        ApiUtils.addStoneParams(charles);
        LogUtils.d(TAG, "diggLike(), params: " + map);
        EventReporter.report("event_ugc_action", 2, jsonObject -> {
            jsonObject.put("action", "digg");
            jsonObject.put("cancel", didiLiked ? "true" : "false");
        });
        final ApiServer server = ApiServer.getInstance();
        server.getServer().diggLike(map, charles).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<BaseResponse2<Object>>() {
            @Override
            protected void onFailed(Throwable t) {
                LogUtils.e(TAG, "diggLike(), onFailed: " + t.getMessage());
            }

            @Override
            protected void onSuccess(BaseResponse2<Object> response) {
                LogUtils.d(TAG, "diggLike(), onSuccess: " + response.msg);
                checkResponse(response.errno);
                // The event is posted after `checkResponse`, so it still goes out when the errno
                // triggers a re-login. A cancel posts `UgcEvent(2)`; a new like posts
                // `UgcEvent(1)`.
                EventBus.getDefault().post(didiLiked ? new UgcEvent(2) : new UgcEvent(1));
            }

            @Override
            protected void onAddDisposable(Disposable disposable) {

            }
        });

        return true;
    }

    /**
     * Mirrors `diggLike` against the collect endpoint, with the same guards and the same 1/0
     * cancel flag.
     */
    public static boolean collect(final String categoryType, final String itemType,
                                  long groupId, final boolean cancel) {
        if (!AccountManager.instance().isLogin()) {
            AccountManager.instance().login();
            return false;
        } else if (!NetUtils.isNetworkAvailable(AndroidUtils.getAppContext())) {
            ToastUtils.show(R.string.network_offline, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> charles = new HashMap<>();
        map.put("category_type", categoryType);
        map.put("item_type", itemType);
        map.put("item_id", groupId);
        map.put("cancel", cancel ? 1 : 0);
        ApiUtils.addStoneParams(charles);
        LogUtils.d(TAG, "collect(), params: " + map);
        final ApiServer server = ApiServer.getInstance();
        EventReporter.report("event_ugc_action", 2, jsonObject -> {
            jsonObject.put("action", "collect");
            jsonObject.put("cancel", cancel ? "true" : "false");
        });
        server.getServer().collect(map, charles).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<BaseResponse2<Object>>() {
            @Override
            protected void onFailed(Throwable t) {
                LogUtils.e(TAG, "collect(), onFailed: " + t.getMessage());
            }

            @Override
            protected void onSuccess(BaseResponse2<Object> response) {
                LogUtils.d(TAG, "collect(), onSuccess: " + response.msg);
                checkResponse(response.errno);
                // A cancel posts `UgcEvent(4)`; a new collect posts `UgcEvent(3)`.
                EventBus.getDefault().post(cancel ? new UgcEvent(4) : new UgcEvent(3));
            }

            @Override
            protected void onAddDisposable(Disposable disposable) {

            }
        });
        return true;
    }


    /**
     * Author-only query: passes nulls so only `author_id` is set.
     */
    public static Observable<BaseResponse2<UgcStatus>> getCheckUgcStatusObservable(final String authorId) {
        return getCheckUgcStatusObservable(null, null, authorId);
    }

    /**
     * Item-only query: `categoryType` is sent as `item_type` and `itemId` as `group_ids`.
     */
    public static Observable<BaseResponse2<UgcStatus>> getCheckUgcStatusObservable(final String categoryType,
                                                                            final String itemId) {
        return getCheckUgcStatusObservable(categoryType, itemId, null);
    }

    public static Observable<BaseResponse2<UgcStatus>> getCheckUgcStatusObservable(final String categoryType,
                                                                            final String itemId, final String authorId) {
        // Returns null rather than an `Observable` when logged out or offline, so every caller
        // must check for null before subscribing. Unlike the actions, it starts no login and shows
        // no toast.
        if (!AccountManager.instance().isLogin()) {
            return null;
        } else if (!NetUtils.isNetworkAvailable(AndroidUtils.getAppContext())) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Empty or null arguments are left out of the map entirely rather than sent as blank
        // values.
        if (!TextUtils.isEmpty(categoryType)) {
            params.put("item_type", categoryType);
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("group_ids", itemId);
        }
        if (!TextUtils.isEmpty(authorId)) {
            params.put("author_id", authorId);
        }
        // Here the stone params are merged into the same map as the query fields, unlike the
        // actions, which send them separately.
        ApiUtils.addStoneParams(params);
        LogUtils.d(TAG, "checkUgcStatus(), params: " + params);
        final ApiServer server = ApiServer.getInstance();
        // The returned `Observable` is neither subscribed nor given schedulers here; the caller
        // chooses both.
        return server.getServer().getUgcStatus(params);
    }
}
