/*
 * Holds the signed-in account for the whole process as one shared object: user id, names, gender,
 * session key, avatar, PGC fields and per-platform binding and selection flags, along with
 * endpoint URLs and action and error codes. init must run once before instance() is used. Fetching
 * and logout run on background threads given mHandler, whose messages handleMsg applies on the
 * main thread, persisting changes through saveData into SharedPreferences and telling weakly held
 * listeners. The counters mChangeId, mRefreshingId and mRefreshedId, together with
 * mLastRefreshTime, let onResume decide whether a new user-info fetch is due.
 */
package com.ss.android.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.util.thread.ApiThread;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.constants.CommonConstants;
import com.ss.android.newmedia.AppUtil;
import com.ss.android.newmedia.R;
import com.ss.android.newmedia.thread.AbsApiThread;
import com.ss.android.sdk.SpipeItem;
import com.ss.android.sdk.data.PlatformItem;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SpipeData implements WeakHandler.IHandler {

    /**
     * Set only by init; instance() throws until then.
     */
    private static SpipeData mInstance;
    private static final String PKG_NAME = "com.ss.spipe";
    /**
     * Name of the SharedPreferences file that saveData writes all of the KEY_* entries below into.
     */
    static final String SETTING_SP = "com.ss.spipe_setting";
    static final String KEY_SELECTED_PLATFORMS = "platforms";
    static final String KEY_PUBLISH_SELECTED_PLATFORMS = "publish_selected_platforms";
    static final String KEY_EXPIRE_PLATFORMS = "expire_platforms";
    static final String KEY_SHOWED_PLATFORMS = "showed_platforms";
    static final String KEY_LAST_SHOW_WEIBO_EXPIRED_TIME = "last_show_weibo_expired_time";
    static final String KEY_SESSION = "session";
    static final String KEY_IS_LOGIN = "is_login";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_SESSION_KEY = "session_key";
    static final String KEY_USER_NAME = "user_name";
    static final String KEY_USER_GENDER = "user_gender";
    static final String KEY_SCREEN_NAME = "screen_name";
    static final String KEY_USER_VERIFIED = "user_verified";
    static final String KEY_AVATAR_URL = "avatar_url";
    static final String KEY_USER_DESCRIPTION = "user_description";
    static final String KEY_USER_SCORE = "user_score";
    static final String KEY_PGC_MEDIAID = "pgc_mediaid";
    static final String KEY_PGC_AVATAR_URL = "pgc_avatar_url";
    static final String KEY_PGC_NAME = "pgc_name";

    public static final int AUTH_LOGIN = 1;
    public static final int AUTH_BIND = 2;

    public static final int GENDER_NONE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final String LOGIN_URL = api("/2/auth/login/v2/");// 登录
    public static final String UNBIND_URL = api("/2/auth/logout/");//解除绑定
    public static final String SSO_CALLBACK_URL = api("/2/auth/sso_callback/v2/");//登录成功返回
    // 获取用户信息
    public static final String USERINFO_URL = api("/2/user/info/");
    public static final String USER_LOGOUT_URL =  api("/passport/user/logout");
    public static final String USERUPDATE_URL = api("/2/user/update/v2/");// 修改用户名和头像
    public static final String MODIFY_GENDER_URL = buildIUrl("/2/essay/zone/modify_gender/");// 修改性别
    public static final String ACCOUNT_UPLOAD_AVATAR = api("/2/user/upload_photo/");// 设置头像
    public static final String BATCH_ACTION_URL_V3 = api("/user_data/batch_action/");
    public static final String BATCH_ACTION_URL = api("/2/data/batch_item_action/");
    public static final String APP_SHARE_URL = api("/2/data/v2/app_share/");

    /**
     * Holds the PlatformItem.MOBILE and PlatformItem.TOUTIAO objects themselves, so flags written
     * here change those shared items. onUserInfoRefreshed walks this array, while saveData and
     * invalidateSession walk mPlatforms.
     */
    private final PlatformItem[] mAllPlatforms;
    /**
     * Same array object as mAllPlatforms.
     */
    private final PlatformItem[] mConnectablePlatforms;
    /**
     * Only TOUTIAO; also referenced by mSocialPlatforms.
     */
    private final PlatformItem[] mPlatforms;
    private final PlatformItem[] mShareablePlatforms;
    private final PlatformItem[] mSocialPlatforms;
    private String mAvatarUrl;
    protected WeakReference<SpipeItem> mSpipeItemRef;
    final Context mContext;
    private int authType = AUTH_LOGIN;
    private boolean mDataLoaded;
    private int mGender;
    private String mErrorConnectSwitchTip;
    /**
     * Atomic so isLogin and isPlatformBinded can read the flag from any thread while the main
     * thread updates it.
     */
    private AtomicBoolean mIsLogin = new AtomicBoolean(false);
    private boolean mIsGenerated;
    private String mUserName = "";
    private String mScreenName = "";
    private String mUserDescription = "";
    private int mUserScore = 0;
    private long mUserId = 0;
    private String mSessionKey = "";
    private boolean mUserVerified;

    /**
     * Bumped only by invalidateSession; it marks a new account state that needs refreshing.
     */
    private int mChangeId = 0;
    /**
     * Change id of the fetch in flight, or -1 once a user-info result or error has arrived.
     */
    private int mRefreshingId = 0;
    /**
     * Change id for which user info was last fetched successfully; equal to mChangeId means the
     * data is current.
     */
    private int mRefreshedId = 0;
    /**
     * Time the last fetch was started, in milliseconds; onResume measures its 25 s and 20 min
     * intervals from it.
     */
    private long mLastRefreshTime = 0;

    private PlatformItem mExpiredPlatformItem = null;
    private long mPgcMediaId = 0;
    private String mPgcAvatarUrl = "";
    private String mPgcName = "";
    private long mLastShowWeiboExpiredTime = 0;
    /**
     * Listeners are held weakly and may be collected, so the notify loops skip null entries.
     */
    private WeakContainer<OnAccountRefreshListener> mListeners = new WeakContainer<OnAccountRefreshListener>();
    private WeakContainer<OnUserUpdateListener> mUpdateListeners = new WeakContainer<>();

    public final static int MSG_NOTIFY_ACCOUNT_REFRESH = 1000;
    public final static int MSG_USERINFO_OK = 1001;
    public final static int MSG_USERINFO_ERROR = 1002;
    public final static int MSG_COMMENTS_OK = 1003;
    public final static int MSG_COMMENTS_ERROR = 1004;
    public final static int MSG_ACTION_OK = 1005;
    public final static int MSG_ACTION_ERROR = 1006;
    public final static int MSG_USERNAME_OK = 1007;
    public final static int MSG_USERNAME_ERROR = 1008;
    public final static int MSG_POST_OK = 1009;
    public final static int MSG_POST_ERROR = 1010;
    public final static int MSG_COMMENT_ACTION_OK = 1011;
    public final static int MSG_COMMENT_ACTION_ERROR = 1012;
    public final static int MSG_STATS_OK = 1013;
    public final static int MSG_STATS_ERROR = 1014;
    public final static int MSG_GET_UPDATES_OK = 1015;
    public final static int MSG_GET_UPDATES_ERROR = 1016;
    public final static int MSG_LOGOUT_OK = 1017;
    public final static int MSG_LOGOUT_ERROR = 1018;
    public final static int MSG_UNBIND_OK = 1019;
    public final static int MSG_UNBIND_ERROR = 1020;
    public final static int MSG_DESC_OK = 1021;
    public final static int MSG_DESC_ERROR = 1022;
    public final static int MSG_AVATAR_OK = 1023;
    public final static int MSG_AVATAR_ERROR = 1024;
    public final static int MSG_DELETE_COMMENT_OK = 1025;
    public final static int MSG_DELETE_COMMENT_ERROR = 1026;
    public final static int MSG_DELETE_ESSAY_OK = 1027;
    public final static int MSG_DELETE_ESSAY_ERROR = 1028;
    public final static int MSG_ESSAY_PROFILE_OK = 1029;
    public final static int MSG_ESSAY_PROFILE_ERROR = 1030;
    public final static int MSG_ESSAY_LOCAL_REPIN_COUNT = 1031;
    public final static int MSG_HIDEN_INTEGRAL_DLG = 1032;
    public final static int MSG_BATCH_ACTION = 1033;

    public final static int MSG_REPORT_OK = 1034;
    public final static int MSG_REPORT_ERROR = 1035;
    public final static int MSG_MODIFY_GENDER_OK = 1036;
    public final static int MSG_MODIFY_GENDER_ERROR = 1037;

    public final static int MSG_CONTACTS_ERROR = 1051;
    public final static int MSG_CONTACTS_EMPTY = 1052;

    public static final int REQ_CODE_AUTH = 1001;
    public static final int REQ_CODE_WEB_OAUTH = 32972;
    public final static int REQ_CODE_WEIBO_SSO = 32973;
    public static final int REQ_CODE_QZONE_SSO = 32974;

    /**
     * Bound to the main looper, so handleMsg and every listener callback run on the UI thread
     * whichever thread posted the message.
     */
    protected final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);

    public static final String TAG = "snssdk";
    public static final String SS_NAME = "snssdk";

    public static final String PLAT_NAME_TOUTIAO = "toutiao";
    public static final String PLAT_NAME_MOBILE = "mobile";

    public static final String BUNDLE_PLATFORM = "platform";
    public static final String BUNDLE_CALLBACK_URL = "callback";
    public static final String BUNDLE_REPEAT_BIND_ERROR = "repeat_bind_error";
    public static final String BUNDLE_AUTH_EXT_VALUE = "auth_ext_value";
    public static final String BUNDLE_CHECK_FIRST_AUTH = "check_first_auth";
    /**
     * The index of each name is its action id, e.g. "share_qq" sits at 15 to match
     * ACTION_ID_SHARE_QQ; the null entries at 0, 14 and 16 are ids with no name.
     */
    private static final String[] ACTION_ARRAY = {null, "digg", "bury", "download", "repin", "unrepin", "play", "share",
            "comment", "dislike", "undislike", "share_weixin", "share_wx_moments", "share_system", null, "share_qq",
            null, "share_qzone", "like", "unlike"};
    /**
     * Reverse lookup from action name to id, filled from ACTION_ARRAY in the static block.
     */
    private static final ConcurrentHashMap<String, Integer> ACTION_MAP;
    public final static String ACTION_DIGG = "digg";
    public final static String ACTION_BURY = "bury";
    public final static String ACTION_DOWNLOAD = "download";
    public final static String ACTION_REPIN = "repin";
    public final static String ACTION_UNREPIN = "unrepin";
    public final static String ACTION_PLAY = "play";
    public final static String ACTION_SHARE = "share";
    public final static String ACTION_COMMENT = "comment";
    public final static String ACTION_DISLIKE = "dislike";
    public final static String ACTION_UNDISLIKE = "undislike";
    public final static String ACTION_LIKE = "like";
    public final static String ACTION_UNLIKE = "unlike";
    public final static String ACTION_SHARE_WEIXIN = "share_weixin";
    public final static String ACTION_SHARE_WX_MOMENTS = "share_wx_moments";
    public final static String ACTION_SHARE_SYSTEM = "share_system";
    public final static String ACTION_SHARE_QQ = "share_qq";
    public final static String ACTION_SHARE_QZONE = "share_qzone";
    public final static int ACTION_ID_DIGG = 1;
    public final static int ACTION_ID_BURY = 2;
    public final static int ACTION_ID_DOWNLOAD = 3;
    public final static int ACTION_ID_REPIN = 4;
    public final static int ACTION_ID_UNREPIN = 5;
    public final static int ACTION_ID_PLAY = 6;
    public final static int ACTION_ID_SHARE = 7;
    public final static int ACTION_ID_COMMENT = 8;
    public final static int ACTION_ID_DISLIKE = 9;
    public final static int ACTION_ID_UNDISLIKE = 10;
    public final static int ACTION_ID_SHARE_WEIXIN = 11;
    public final static int ACTION_ID_SHARE_WX_MOMENTS = 12;
    public final static int ACTION_ID_SHARE_SYSTEM = 13;
    public final static int ACTION_ID_SHARE_QQ = 15;
    public final static int ACTION_ID_SHARE_QZONE = 17;
    public final static int ACTION_ID_LIKE = 18;
    public final static int ACTION_ID_UNLIKE = 19;

    public static final int OP_ERROR_NO_CONNECTION = 12;
    public static final int OP_ERROR_NETWORK_TIMEOUT = 14;
    public static final int OP_ERROR_NETWORK_ERROR = 15;
    public static final int OP_ERROR_UNKNOWN = 18;
    public static final int OP_ERROR_SSL = 21;
    public static final int OP_ERROR_SESSION_EXPIRE = 105;
    public static final int OP_ERROR_NAME_EXISTED = 106;
    public static final int OP_ERROR_INVALID_NAME = 107;
    public static final int OP_ERROR_PLATFORM_EXPIRE = 108;
    public static final int OP_ERROR_ITEM_ACTION_FAIL = 109;
    public static final int OP_ERROR_ANTISPAM = 110;
    public static final int OP_ERROR_CONNECT_SWITCH = 111;
    public static final int OP_ERROR_UGC_POST_TOO_FAST = 112;
    public static final int OP_ERROR_UGC_POST_ACTIVITY_END = 113;
    public static final int OP_ERROR_NOT_LOGIN = 113;
    public static final int OP_ERROR_PHONE_EXISTED = 1001;

    public final static int MASK_PLATFORM_INDEX = 0x0000000F;
    public final static int FLAG_NEW_PLATFORM = 128;

    public final static int REQ_LOGIN_SHARE_WHEN_FAVOR = 1004;
    public final static int REQ_LOGIN_COMMENT = 1003;
    public final static int REQ_LOGIN_SHARE_QUICK = 1005;
    public final static int REQ_LOGIN_SHARE_WHEN_DIGG_BURY = 1006;

    /**
     * Set when logout starts and whenever a user-info result is applied.
     */
    long mLastAuthTime = 0;

    private static String api(String path) {
        return CommonConstants.API_URL_PREFIX_API + path;
    }

    private static String buildIUrl(String path) {
        return CommonConstants.API_URL_PREFIX_I + path;
    }

    static {
        // Starts at 1 and skips empty slots, so null entries never become keys; e.g. "repin" maps
        // to 4 and "like" to 18.
        int count = ACTION_ARRAY.length;
        ACTION_MAP = new ConcurrentHashMap<>();
        for (int i = 1; i < count; i++) {
            if (!StringUtils.isEmpty(ACTION_ARRAY[i])) {
                ACTION_MAP.put(ACTION_ARRAY[i], i);
            }
        }
    }

    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to the
     * Activity passed in.
     */
    private SpipeData(Context context) {
        mContext = context.getApplicationContext();
        mDataLoaded = false;
        mAllPlatforms = new PlatformItem[]{PlatformItem.MOBILE, PlatformItem.TOUTIAO};
        mConnectablePlatforms = mAllPlatforms;
        PlatformItem[] socialPlatforms = new PlatformItem[1];
        socialPlatforms[0] = PlatformItem.TOUTIAO;
        mPlatforms = socialPlatforms;
        mSocialPlatforms = mPlatforms;
        PlatformItem[] shareablePlatforms = new PlatformItem[1];
        shareablePlatforms[0] = PlatformItem.TOUTIAO;
        mShareablePlatforms = shareablePlatforms;
    }

    /**
     * Only the first call creates the instance; later calls keep it and ignore their context.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new SpipeData(context);
        }
        if (Logger.debug()) {
            Logger.d("Process", " SpipeData = " + mInstance.toString() + " pid = " + android.os.Process.myPid());
        }
    }

    /**
     * Throws IllegalStateException when called before init.
     */
    public static SpipeData instance() {
        if (mInstance == null) {
            throw new IllegalStateException("SpipeData not inited");
        }
        return mInstance;
    }

    public void addAccountListener(OnAccountRefreshListener listener) {
        mListeners.add(listener);
    }

    /**
     * Runs on the logout thread. Success requires a JSON reply whose "message" is "success"; an
     * empty body or any other message falls through with error 18 (OP_ERROR_UNKNOWN). A missing
     * key or bad JSON throws and is mapped to an error code by AppUtil.checkApiException. Either
     * way the outcome reaches handleMsg through mHandler.
     */
    void doLogout() {
        int error = 18;
        try {
            String response = NetworkUtils.executeGet(1024, USER_LOGOUT_URL);
            if (StringUtils.isEmpty(response)) {
                Logger.d("aweme:logout", "receive empty response after {SpipeData.doLogout()}");
            } else {
                JSONObject result = new JSONObject(response);
                // getString throws when "message" is absent; the catch below turns that into an
                // error code.
                if ("success".equals(result.getString("message"))) {
                    mHandler.sendEmptyMessage(MSG_LOGOUT_OK);
                    return;
                }
            }
        } catch (Throwable t) {
            error = AppUtil.checkApiException(mContext, t);
        }
        Message msg = mHandler.obtainMessage(MSG_LOGOUT_ERROR);
        msg.arg1 = error;
        mHandler.sendMessage(msg);
    }

    public int getAuthType() {
        return authType;
    }

    public long getUserId() {
        return mUserId;
    }

    /**
     * Runs on the main thread for every message posted to mHandler; any other code is ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_ACCOUNT_REFRESH:
                // A positive arg1 is a failure tip resource id. invalidateSession posts this
                // message with arg1 0, which listeners receive as success with tip 0.
                if (msg.arg1 > 0) {
                    notifyAccountListeners(false, msg.arg1);
                } else {
                    notifyAccountListeners(true, 0);
                }
                break;
            case MSG_USERINFO_OK:
                // Marks the current change id as refreshed and clears the in-flight id, so
                // onResume applies only the 20-minute rule until the next change.
                mRefreshedId = mChangeId;
                mRefreshingId = -1;
                onUserInfoRefreshed(msg);
                break;
            case MSG_USERINFO_ERROR:
                mRefreshingId = -1;
                handleUserinfoError(msg);
                break;
            case MSG_USERNAME_OK:
                // The new name replaces both the user name and the screen name; listeners are told
                // of success even when obj is not a String.
                if (msg.obj instanceof String) {
                    mUserName = (String) msg.obj;
                    mScreenName = mUserName;
                }
                notifyUserUpdateListeners(true, 0, null);
                break;
            case MSG_USERNAME_ERROR:
                String error = msg.obj instanceof String ? (String) msg.obj : null;
                notifyUserUpdateListeners(false, msg.arg1, error);
                break;
            case MSG_LOGOUT_OK:
                // invalidateSession() posts MSG_NOTIFY_ACCOUNT_REFRESH itself, so listeners hear
                // of the logout through that message.
                invalidateSession();
                return;
            case MSG_LOGOUT_ERROR:
                onLogoutError(msg.arg1);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the error code in arg1 to a tip string and reports a failed refresh to the account
     * listeners. Codes not listed keep the unknown-failure tip.
     */
    protected void handleUserinfoError(Message msg) {
        int tipResId = R.string.ss_states_fail_unknown;
        switch (msg.arg1) {
            case OP_ERROR_SESSION_EXPIRE:
                // Marks the current state refreshed; if a session was live, invalidateSession then
                // bumps mChangeId and sets both counters to the new value.
                mRefreshedId = mChangeId;
                tipResId = R.string.ss_states_fail_session_expire;
                // Passes false because the notifyAccountListeners call below already reports this
                // failure; true would also post a success-style refresh.
                invalidateSession(false);
                break;
            case OP_ERROR_CONNECT_SWITCH:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // Keeps the server's tip text from the message data under "bundle_error_tip";
                    // the listeners still get only the resource id.
                    mErrorConnectSwitchTip = bundle.getString("bundle_error_tip");
                }
                tipResId = R.string.ss_states_fail_bind_account;
                break;
            case OP_ERROR_NETWORK_TIMEOUT:
                tipResId = R.string.ss_states_fail_network_timeout;
                break;
            case OP_ERROR_NETWORK_ERROR:
                tipResId = R.string.ss_states_fail_network_error;
                break;
            case OP_ERROR_NO_CONNECTION:
                tipResId = R.string.ss_states_fail_no_connection;
                break;
        }
        notifyAccountListeners(false, tipResId);
    }

    public void invalidateSession() {
        invalidateSession(true);
    }

    public boolean isLogin() {
        return mIsLogin.get();
    }

    /**
     * False when logged out or when name is empty. Otherwise true only when an entry in
     * mAllPlatforms with exactly that name has mLogin set.
     */
    public boolean isPlatformBinded(String name) {
        if (mIsLogin.get() && !StringUtils.isEmpty(name)) {
            int length = mAllPlatforms.length;
            for (int i = 0; i < length; i++) {
                PlatformItem item = mAllPlatforms[i];
                if (item.mLogin && item.mName.equals(name)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns at once; doLogout runs on a high-priority AbsApiThread, and the result comes back as
     * MSG_LOGOUT_OK or MSG_LOGOUT_ERROR.
     */
    public void logout() {
        mLastAuthTime = System.currentTimeMillis();
        AbsApiThread thread = new AbsApiThread("LogoutThread", ApiThread.Priority.HIGH) {
            @Override
            public void run() {
                doLogout();
            }
        };
        thread.start();
    }

    /**
     * Reports a refresh result to every live account listener; tipResId is a string resource, or 0
     * for the success posted by invalidateSession.
     */
    void notifyAccountListeners(boolean success, int tipResId) {
        Iterator it = mListeners.iterator();
        while (it.hasNext()) {
            OnAccountRefreshListener listener = (OnAccountRefreshListener) it.next();
            if (listener != null) {
                listener.onAccountRefresh(success, tipResId);
            }
        }
    }

    void notifyUserUpdateListeners(boolean success, int errorCode, String error) {
        Iterator it = mUpdateListeners.iterator();
        while (it.hasNext()) {
            OnUserUpdateListener listener = (OnUserUpdateListener) it.next();
            if (listener != null) {
                listener.onUserUpdate(success, errorCode, error);
            }
        }
    }

    /**
     * Only timeout, network error and no connection get their own text; every other code,
     * including 18 from an empty reply, shows the unknown-failure text.
     */
    void onLogoutError(int error) {
        int resId = R.string.ss_logout_fail_unknown;
        switch (error) {
            case OP_ERROR_NETWORK_TIMEOUT:
                resId = R.string.ss_logout_fail_network_timeout;
                break;
            case OP_ERROR_NETWORK_ERROR:
                resId = R.string.ss_logout_fail_network_error;
                break;
            case OP_ERROR_NO_CONNECTION:
                resId = R.string.ss_logout_fail_no_connection;
                break;
        }
        notifyAccountListeners(false, resId);
    }

    /**
     * Does nothing while a fetch for the current change id is in flight. Because all three
     * counters start at 0, it also does nothing until the first result sets mRefreshingId to -1,
     * and again after invalidateSession until a result arrives.
     */
    public void onResume(Activity a) {
        if (mChangeId != mRefreshingId) {
            long curTime = System.currentTimeMillis();
            // refresh after 25s when out of date, otherwise after 20 minutes
            if ((mChangeId == mRefreshedId || curTime - mLastRefreshTime <= 25000)
                    && (mChangeId != mRefreshedId || curTime - mLastRefreshTime <= 1200000)) {
                return;
            }
            // With no network the in-flight id stays unchanged, so the next resume checks again.
            if (NetworkUtils.isNetworkAvailable(a)) {
                mRefreshingId = mChangeId;
                getUserInfo(a, mRefreshingId);
            }
        }
    }

    /**
     * Applies a user-info result. A UserInfo with userId > 0 counts as a login: changed fields are
     * copied and marked for saving, and user id and session key are also passed to AppLog. A
     * userId of 0 or less while logged in clears the profile locally. Any other obj changes
     * nothing and reports failure with the unknown tip.
     */
    public void onUserInfoRefreshed(Message msg) {
        int tipResId = R.string.ss_states_fail_unknown;
        boolean needSave = false;
        boolean success = false;
        mLastAuthTime = System.currentTimeMillis();
        if (msg.obj instanceof UserInfoThread.UserInfo) {
            UserInfoThread.UserInfo info = (UserInfoThread.UserInfo) msg.obj;
            if (info.userId > 0) {
                success = true;
                boolean wasLogin = mIsLogin.get();
                if (!mIsLogin.get()) {
                    needSave = true;
                    mIsLogin.set(true);
                    try {
                        // Errors from the cookie sync are swallowed so they never block the login
                        // update.
                        CookieSyncManager.getInstance().sync();
                    } catch (Throwable ignored) {
                    }
                }
                if (mUserId != info.userId) {
                    needSave = true;
                    mUserId = info.userId;
                    AppLog.setUserId(mUserId);
                }
                if (!StringUtils.equal(mUserName, info.userName)) {
                    needSave = true;
                    mUserName = info.userName;
                }
                if (!StringUtils.equal(mScreenName, info.screenName)) {
                    needSave = true;
                    mScreenName = info.screenName;
                }
                if (mGender != info.gender) {
                    needSave = true;
                    mGender = info.gender;
                }
                if (!StringUtils.equal(mUserDescription, info.description)) {
                    needSave = true;
                    mUserDescription = info.description;
                }
                if (!StringUtils.equal(mAvatarUrl, info.avatarUrl)) {
                    needSave = true;
                    mAvatarUrl = info.avatarUrl;
                }
                if (mUserVerified != info.user_verified) {
                    needSave = true;
                    mUserVerified = info.user_verified;
                }
                // The session key comes from SessionUtils rather than from the UserInfo payload.
                String newSessionKey = SessionUtils.tryGetSessionId();
                if (!StringUtils.equal(mSessionKey, newSessionKey)) {
                    needSave = true;
                    mSessionKey = newSessionKey;
                    AppLog.setSessionKey(mSessionKey);
                }
                if (!StringUtils.equal(mPgcAvatarUrl, info.pgcAvatarUrl)) {
                    needSave = true;
                    mPgcAvatarUrl = info.pgcAvatarUrl;
                }
                if (!StringUtils.equal(mPgcName, info.pgcName)) {
                    needSave = true;
                    mPgcName = info.pgcName;
                }
                if (mPgcMediaId != info.pgcMediaId) {
                    needSave = true;
                    mPgcMediaId = info.pgcMediaId;
                }
                mIsGenerated = info.isGenerated;
                // Rebuilds binding state from info.bindMap by platform name: each platform's
                // mLogin is cleared, then set again with its expiry, nickname, avatar and uid when
                // the map has an entry.
                for (PlatformItem p : mAllPlatforms) {
                    p.mLogin = false;
                    // On a fresh login, leftover share and publish selections are cleared so they
                    // cannot carry over to the new account.
                    if (!wasLogin) {
                        if (p.mSelected || p.mPublishSelected) {
                            needSave = true;
                        }
                        p.mSelected = false;
                        p.mPublishSelected = false;
                    }
                    PlatformItem bound = info.bindMap.get(p.mName);
                    if (bound != null) {
                        p.mLogin = true;
                        p.mExpire = bound.mExpire;
                        p.mExpireIn = bound.mExpireIn;
                        p.mNickname = bound.mNickname;
                        p.mAvatar = bound.mAvatar;
                        p.mPlatformUid = bound.mPlatformUid;
                        // On a fresh login the selections were just cleared, so any bound platform
                        // forces a save.
                        if (!wasLogin && (!p.mSelected || !p.mPublishSelected)) {
                            needSave = true;
                        }
                        // -1 resets the expiry-tip time; saveData writes it only when it is
                        // positive.
                        p.mNotTipExpiredTime = -1;
                    }
                }
                // On success the message's arg1 is handed to the listeners as the tip.
                tipResId = msg.arg1;
                mIsLogin.set(true);
            } else if (mIsLogin.get()) {
                mIsLogin.set(false);
                mUserId = 0;
                mSessionKey = "";
                mUserName = "";
                mGender = 0;
                mScreenName = "";
                mAvatarUrl = "";
                mUserDescription = "";
                mUserScore = 0;
                mUserVerified = false;
                needSave = true;
            }
        }
        if (needSave) {
            saveData(mContext);
        }
        notifyAccountListeners(success, tipResId);
    }

    /**
     * Starts a fetch at once with the current in-flight id, which may be -1, without touching the
     * counters; only mLastRefreshTime is updated.
     */
    public void refreshUserInfo(Context context) {
        getUserInfo(context, mRefreshingId);
    }

    public void removeAccountListener(OnAccountRefreshListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Writes the whole in-memory account and platform state in one editor commit. Platform lists
     * are comma-joined names from mPlatforms, e.g. "toutiao" when TOUTIAO is logged in and
     * selected, or "" when none qualify. The "showed" list ignores login state.
     */
    public void saveData(Context context) {
        int i;
        StringBuilder selected = new StringBuilder();
        boolean first = true;
        PlatformItem[] platforms = mPlatforms;
        int count = platforms.length;
        for (i = 0; i < count; i++) {
            PlatformItem platform = platforms[i];
            if (platform.mLogin && platform.mSelected) {
                if (!first) {
                    selected.append(",");
                }
                selected.append(platform.mName);
                first = false;
            }
        }
        String selectedStr = selected.toString();
        StringBuilder publishSelected = new StringBuilder();
        first = true;
        platforms = mPlatforms;
        count = platforms.length;
        for (i = 0; i < count; i++) {
            PlatformItem platform = platforms[i];
            if (platform.mLogin && platform.mPublishSelected) {
                if (!first) {
                    publishSelected.append(",");
                }
                publishSelected.append(platform.mName);
                first = false;
            }
        }
        String publishSelectedStr = publishSelected.toString();
        StringBuilder showed = new StringBuilder();
        first = true;
        platforms = mPlatforms;
        count = platforms.length;
        for (i = 0; i < count; i++) {
            PlatformItem platform = platforms[i];
            if (platform.mRecommendShowed) {
                if (!first) {
                    showed.append(",");
                }
                showed.append(platform.mName);
                first = false;
            }
        }
        String showedStr = showed.toString();
        // Maps platform name to mNotTipExpiredTime for platforms whose value is above 0; an empty
        // result is stored as "{}".
        JSONObject expireObj = new JSONObject();
        platforms = mPlatforms;
        count = platforms.length;
        for (i = 0; i < count; i++) {
            PlatformItem platform = platforms[i];
            if (platform.mNotTipExpiredTime > 0) {
                try {
                    expireObj.put(platform.mName, platform.mNotTipExpiredTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        SharedPreferences sp = context.getSharedPreferences(SETTING_SP, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_SELECTED_PLATFORMS, selectedStr);
        editor.putString(KEY_PUBLISH_SELECTED_PLATFORMS, publishSelectedStr);
        editor.putString(KEY_EXPIRE_PLATFORMS, expireObj.toString());
        editor.putString(KEY_SHOWED_PLATFORMS, showedStr);
        // Removes the KEY_SESSION entry; the session is stored under KEY_SESSION_KEY instead.
        editor.remove(KEY_SESSION);
        editor.putBoolean(KEY_IS_LOGIN, mIsLogin.get());
        editor.putLong(KEY_USER_ID, mUserId);
        editor.putString(KEY_SESSION_KEY, mSessionKey);
        editor.putString(KEY_USER_NAME, mUserName);
        editor.putInt(KEY_USER_GENDER, mGender);
        editor.putString(KEY_SCREEN_NAME, mScreenName);
        editor.putBoolean(KEY_USER_VERIFIED, mUserVerified);
        editor.putString(KEY_AVATAR_URL, mAvatarUrl);
        editor.putString(KEY_USER_DESCRIPTION, mUserDescription);
        editor.putInt(KEY_USER_SCORE, mUserScore);
        editor.putLong(KEY_PGC_MEDIAID, mPgcMediaId);
        editor.putString(KEY_PGC_AVATAR_URL, mPgcAvatarUrl);
        editor.putString(KEY_PGC_NAME, mPgcName);
        editor.putLong(KEY_LAST_SHOW_WEIBO_EXPIRED_TIME, mLastShowWeiboExpiredTime);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Returns this so calls can be chained; the value is stored as given, and the class declares
     * AUTH_LOGIN and AUTH_BIND for it.
     */
    public SpipeData setAuthType(int type) {
        authType = type;
        return this;
    }

    private void getUserInfo(Context context, int changeId) {
        getUserInfo(context, changeId, 0);
    }

    /**
     * Stamps the start time before launching so onResume's throttling counts from the request; the
     * result reaches handleMsg as MSG_USERINFO_OK or MSG_USERINFO_ERROR.
     */
    private void getUserInfo(Context context, int changeId, int delayMseconds) {
        mLastRefreshTime = System.currentTimeMillis();
        new UserInfoThread(context, mHandler, changeId, delayMseconds).start();
    }

    /**
     * Clears the session only if logged in: profile fields are reset, AppLog gets id 0 and an
     * empty key, and platform logins in mPlatforms are dropped. A local "session_expire" broadcast
     * goes out and the state is saved. With notify, a refresh message is posted even when already
     * logged out.
     */
    public void invalidateSession(boolean notify) {
        if (mIsLogin.get()) {
            mIsLogin.set(false);
            mUserId = 0;
            AppLog.setUserId(mUserId);
            mSessionKey = "";
            AppLog.setSessionKey(mSessionKey);
            mUserName = "";
            mGender = 0;
            mScreenName = "";
            mUserDescription = "";
            mUserScore = 0;
            mUserVerified = false;
            // Starts a new change id and marks it both in flight and refreshed, so onResume stays
            // idle until a fetch result arrives.
            mRefreshingId = (++mChangeId);
            mRefreshedId = mRefreshingId;
            PlatformItem[] platforms = mPlatforms;
            int count = platforms.length;
            for (int index = 0; index < count; index++) {
                PlatformItem p = platforms[index];
                p.mLogin = false;
            }
            Intent intent = new Intent("session_expire");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            saveData(mContext);
        }
        if (notify) {
            mHandler.sendEmptyMessage(MSG_NOTIFY_ACCOUNT_REFRESH);
        }
    }
}
