package com.ss.android.account.session;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.account2.platform.PlatformBinding;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.profile.api.UserApi;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the signed-in user's info on a worker thread (AccountManager.requestUserInfo) and tells
 * the session's handler: 1001 with a {@link UserInfoResult}, or 1002 with the error code in arg1
 * (12 no connection, 15 network error, 105 the session is no longer signed in).
 */
public class UserInfoTask implements Runnable {
    static final String USER_URL = "https://api.example/aweme/v1/user/";

    private final Context context;
    private final Handler handler;
    private final int type;
    private final int source;

    public UserInfoTask(Context context, Handler handler, int type, int source) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.source = source;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            sendError(12);
            return;
        }
        User user;
        try {
            user = UserApi.fetchUser(USER_URL);
        } catch (Exception e) {
            sendError(15);
            return;
        }
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            sendError(105);
            return;
        }
        UserInfoResult result;
        try {
            result = UserInfoResult.from(user);
        } catch (NumberFormatException e) {
            sendError(105);
            return;
        }
        Message msg = handler.obtainMessage(1001, result);
        handler.sendMessage(msg);
    }

    private void sendError(int code) {
        Message msg = handler.obtainMessage(1002);
        msg.arg1 = code;
        handler.sendMessage(msg);
    }

    /** The signed-in user's info as the session keeps it (AccountManager.applyAccountInfo). */
    public static class UserInfoResult {
        /** 0 or below means nobody is signed in. */
        public long userId;
        public String userName;
        public String screenName;
        public int gender;
        public String description;
        public String avatarUrl;
        public boolean userVerified;
        public String pgcAvatarUrl;
        public String pgcName;
        public long pgcMediaId;
        /** Bound third-party platforms by platform name. */
        public final Map<String, PlatformBinding> platformBindings = new HashMap<>();

        /** Throws NumberFormatException when the uid is not numeric. */
        static UserInfoResult from(User user) {
            UserInfoResult result = new UserInfoResult();
            result.userId = Long.parseLong(user.getUid());
            result.userName = user.getNickname();
            result.screenName = user.getNickname();
            result.gender = user.getGender();
            result.description = user.getSignature();
            if (user.getAvatarMedium() != null) {
                List<String> urls = user.getAvatarMedium().getUrlList();
                if (urls != null && !urls.isEmpty()) {
                    result.avatarUrl = urls.get(0);
                }
            }
            result.userVerified = user.isVerified();
            return result;
        }
    }
}
