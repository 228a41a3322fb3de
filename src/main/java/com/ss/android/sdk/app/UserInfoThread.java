/*
 * Fetches the current user's profile on a background thread, or sends a platform's access token or
 * auth code to a login or bind endpoint, and reports the result to a Handler. run builds the
 * request URL and performs a GET. It then branches on the response's message field. On success,
 * parseUserInfo turns the data object into a UserInfo, with one PlatformItem per bound account,
 * and posts it as message 1001. Every other outcome, including any thrown exception, falls through
 * to a single message 1002 whose arg1 holds an error code and whose arg2 echoes the request id so
 * the receiver can match replies to requests.
 */
package com.ss.android.sdk.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ixvonia.BaseThread;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.constants.AccountConsts;
import com.ss.android.newmedia.AppUtil;
import com.ss.android.sdk.data.PlatformItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoThread extends BaseThread {

    public static final String KEY_MESSAGE = "message";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "error";
    public static final String BUNDLE_ERROR_TIP = "bundle_error_tip";
    final Context mContext;
    final Handler mHandler;
    final int mReqId;
    final boolean mExchangeToken;
    final String mPlatform;
    final String mAccessToken;
    final String mExpiresIn;
    final String mUid;
    final String mSecret;
    final String mAuthCode;
    final int mExtValue;

    /** Get user info only */
    public UserInfoThread(Context context, Handler handler, int reqId, int extValue) {
        // Only the application context is kept, so this thread does not hold a reference to a
        // shorter-lived Activity while the request runs.
        mContext = context.getApplicationContext();
        mHandler = handler;
        mReqId = reqId;
        // With mExchangeToken false, run takes the plain profile branch, and all token fields stay
        // null.
        mExchangeToken = false;
        mPlatform = null;
        mAccessToken = null;
        mExpiresIn = null;
        mUid = null;
        mAuthCode = null;
        mExtValue = extValue;
        mSecret = null;
    }

    /**
     * Plain result holder passed to the Handler as Message.obj; bindMap is keyed by platform name
     * and may also contain the shared MOBILE item.
     */
    public static class UserInfo {

        public final Map<String, PlatformItem> bindMap = new HashMap<String, PlatformItem>();
        public String avatarUrl;
        public String screenName;
        public String userName;
        public String description;
        public boolean user_verified;
        public int gender;
        public boolean isGenerated;
        public long userId;
        public String sessionKey;
        /* 关联内容(PGC) */
        public String pgcAvatarUrl;
        public String pgcName;
        public long pgcMediaId;
    }

    /**
     * Missing scalar fields fall back to the opt* defaults (empty string, 0, false). A missing
     * "connects" array, or a connect entry without "platform", throws JSONException instead, so
     * the whole parse fails.
     */
    public static UserInfo parseUserInfo(JSONObject data) throws JSONException {
        UserInfo userInfo = new UserInfo();
        userInfo.userName = data.optString("name");
        userInfo.gender = data.optInt("gender");
        userInfo.screenName = data.optString("screen_name");
        userInfo.description = data.optString("description");
        userInfo.isGenerated = data.optBoolean("is_generated");
        userInfo.avatarUrl = data.optString("avatar_url");
        userInfo.userId = data.optLong("user_id", 0);
        userInfo.sessionKey = data.optString("session_key", "");
        userInfo.user_verified = data.optBoolean("user_verified");
        // mobile
        String mobile = data.optString("mobile");
        // Writes into the static PlatformItem.MOBILE, so each parse overwrites the mobile number
        // seen by every holder of that shared object, even when the number is empty.
        PlatformItem.MOBILE.mNickname = mobile;
        // The mobile item is added to bindMap only when a number is present; an empty or missing
        // "mobile" leaves it out.
        if (!TextUtils.isEmpty(mobile)) {
            userInfo.bindMap.put(PlatformItem.MOBILE.mName, PlatformItem.MOBILE);
        }
        // connects
        JSONArray connects = data.getJSONArray("connects");
        int len = connects.length();
        long now = System.currentTimeMillis();
        for (int i = 0; i < len; i++) {
            JSONObject item = connects.getJSONObject(i);
            String name = item.getString("platform");
            // Entries with an empty platform name are skipped, so they never appear in bindMap.
            if (name == null || name.length() == 0) {
                continue;
            }
            // Each connected account gets a fresh item with no icon or label resources; a later
            // entry with the same platform name replaces the earlier one in bindMap.
            PlatformItem p = new PlatformItem(name, 0, 0);
            p.mNickname = item.optString("platform_screen_name");
            p.mAvatar = item.optString("profile_image_url");
            p.mPlatformUid = item.optString("platform_uid");
            long expireIn = item.optLong("expires_in");
            // expires_in is read as seconds and turned into an absolute millisecond time. For
            // example, 3600 with now = 1,000,000 gives mExpire = 4,600,000. A value of zero or
            // less leaves mExpire at 0, but the raw value is still kept in mExpireIn.
            if (expireIn > 0) {
                p.mExpire = now + expireIn * 1000;
            }
            p.mExpireIn = expireIn;
            userInfo.bindMap.put(name, p);
        }
        // media
        JSONObject media = data.optJSONObject("media");
        // The media block is optional; without it, the three pgc fields keep their defaults (null,
        // 0, null).
        if (media != null) {
            userInfo.pgcAvatarUrl = media.optString("avatar_url");
            userInfo.pgcMediaId = media.optLong("id");
            userInfo.pgcName = media.optString("name");
        }
        return userInfo;
    }

    @Override
    public void run() {
        int what;
        Bundle extra = new Bundle();
        // Initialised before the try so the catch block can still pass it to url.contains when the
        // failure happens before the URL is built.
        String url = "";
        try {
            StringBuilder sb = new StringBuilder();
            if (mExchangeToken) {
                int authType = SpipeData.instance().getAuthType();
                // An auth type of 1 sends the token to the login endpoint; any other value sends
                // it to the bind endpoint. The same test later sets the login flag passed to
                // loginMonitor.
                if (authType == 1) {
                    sb.append(AccountConsts.AUTH_LOFIN);
                } else {
                    sb.append(AccountConsts.THIRD_BIND);
                }
                sb.append("?platform=").append(Uri.encode(mPlatform));
                // Each optional credential is added only when non-empty and is percent-encoded
                // with Uri.encode, so tokens containing & or = cannot split into extra query
                // parameters.
                if (!StringUtils.isEmpty(mAccessToken)) {
                    sb.append("&access_token=").append(Uri.encode(mAccessToken));
                }
                if (!StringUtils.isEmpty(mExpiresIn)) {
                    sb.append("&expires_in=").append(Uri.encode(mExpiresIn));
                }
                if (!StringUtils.isEmpty(mUid)) {
                    sb.append("&uid=").append(Uri.encode(mUid));
                }
                if (!StringUtils.isEmpty(mAuthCode)) {
                    sb.append("&code=").append(Uri.encode(mAuthCode));
                }
            } else {
                sb.append(SpipeData.USERINFO_URL);
            }
            url = sb.toString();
            String ret = NetworkUtils.executeGet(4096, url);
            // A null or empty body counts as failure with code 18. A non-JSON body, or one without
            // a message field, throws and is handled by the catch block.
            if (ret != null && ret.length() != 0) {
                JSONObject json = new JSONObject(ret);
                String message = json.getString(KEY_MESSAGE);
                if (STATUS_ERROR.equals(message)) {
                    if(!url.contains(SpipeData.USERINFO_URL))
                        loginMonitor(url, mPlatform, json.toString(), SpipeData.instance().getAuthType() == 1, false);
                    JSONObject err = json.getJSONObject("data");
                    String errName = err.optString("name");
                    // session_expired maps to 105 in both modes. connect_switch maps to 111 only
                    // when exchanging a token, and its description travels in the Bundle under
                    // BUNDLE_ERROR_TIP. Any other error name becomes 18.
                    if ("session_expired".equals(errName)) {
                        what = 105;
                    } else if (mExchangeToken && "connect_switch".equals(errName)) {
                        what = 111;
                        extra.putString(BUNDLE_ERROR_TIP, err.optString("description"));
                    } else {
                        what = 18;
                    }
                } else if (STATUS_SUCCESS.equals(message)) {
                    loginMonitor(url, mPlatform, "login success",SpipeData.instance().getAuthType() == 1, true);
                    UserInfo userInfo = parseUserInfo(json.getJSONObject("data"));
                    int extraInt;
                    // When exchanging a token, mExtValue is forwarded only if new_platform is the
                    // string "1"; otherwise arg1 is 0. A plain profile fetch always forwards
                    // mExtValue.
                    if (mExchangeToken) {
                        String newBind = json.optString("new_platform");
                        if ("1".equals(newBind)) {
                            extraInt = mExtValue;
                        } else {
                            extraInt = 0;
                        }
                    } else {
                        extraInt = mExtValue;
                    }
                    Message m = mHandler.obtainMessage(1001);
                    m.obj = userInfo;
                    m.arg1 = extraInt;
                    m.arg2 = mReqId;
                    mHandler.sendMessage(m);
                    // Returning here skips the failure message at the end, so each run posts
                    // exactly one of 1001 or 1002.
                    return;
                } else {
                    what = 18;
                    Logger.w("snssdk", "user_info status: " + message);
                }
            } else {
                loginMonitor(url, mPlatform, "response==null", SpipeData.instance().getAuthType() == 1, false);
                what = 18;
            }
        } catch (Throwable t) {
            // Any Throwable, including JSON parse errors and failures from parseUserInfo, is
            // turned into a message code by AppUtil.checkApiException.
            what = AppUtil.checkApiException(mContext, t);
            if(!url.contains(SpipeData.USERINFO_URL))
                loginMonitor(url, mPlatform, t.getMessage(), SpipeData.instance().getAuthType() == 1, false);
        }
        Message m = mHandler.obtainMessage(1002);
        m.arg1 = what;
        m.arg2 = mReqId;
        // The Bundle is empty except in the connect_switch case, but it is always attached so the
        // receiver can call getData without a null check.
        m.setData(extra);
        mHandler.sendMessage(m);
    }
    private void loginMonitor(String url, String platform, String oriStr, boolean isLogginApi, boolean isSuccess) {
    }

}
