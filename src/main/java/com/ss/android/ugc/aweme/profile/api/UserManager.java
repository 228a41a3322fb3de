/*
 * Keeps the signed-in user's profile in memory, copies it into the private preferences file
 * "aweme_user", and sends profile reads and edits to the server as background tasks. The single
 * instance from inst() loads the stored fields when it is built. Each network call goes through
 * TaskExecutor, and its result comes back as a Message, either to a Handler the caller passes or
 * to this manager's main-looper handler. On that handler, handleMsg merges fetched users, reacts
 * to session and ban error codes, and runs the login path. updateCurUser copies changed fields
 * onto mCurUser, saves the whole record when anything differs, and notifies weakly held update
 * listeners. Logout clears memory, storage and WebView cookies, and can start locally or through
 * AccountManager's refresh callback.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ss.android.account.session.AccountManager;
import com.ss.android.account.session.AccountRefreshListener;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.AppSettings;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.app.ad.AvatarRefreshEvent;
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiException;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.main.state.FeatureFlags;
import com.ss.android.ugc.aweme.login.loginlog.LoginLogManager;
import com.ss.android.ugc.aweme.platform.greatwall.GreatwallPlatformHandler;
import com.ss.android.ugc.aweme.profile.model.AvatarResponse;
import com.ss.android.ugc.aweme.profile.model.BindModel;
import com.ss.android.ugc.aweme.profile.model.FollowerDetail;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.web.jsbridge.JsBridgeEvent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is the IHandler for its own mHandler, so messages posted to that handler land in
 * handleMsg. It also acts as an AccountRefreshListener, but only while doLogout is waiting for
 * AccountManager to answer.
 */
public class UserManager implements WeakHandler.IHandler, AccountRefreshListener {
    /**
     * The String constants that follow are entry names in the aweme_user preferences file. Some of
     * them also serve as field names sent to the server through UserApi.updateUser by update().
     */
    private static final String ALLOW_STATUS = "allow_status";
    public static final String AUTHORITY_STATUS = "authority_status";
    public static final String AVATAR_LARGER = "avatar_larger";
    public static final String AVATAR_MEDIUM = "avatar_medium";
    public static final String AVATAR_THUMB = "avatar_thumb";
    public static final String AVATAR_URI = "avatar_uri";
    private static final String AWEME_COUNT = "aweme_count";
    private static final String AWEME_ID = "aweme_id";
    private static final String AWEME_USER = "aweme_user";
    private static final String BIND_PHONE = "bind_phone";
    public static final String BIRTHDAY = "birthday";
    public static final String CITY = "city";
    private static final String COMMERCE_INFO = "commerce_info";
    private static final String COMMERCE_USER_LEVEL = "commerce_user_level";
    public static final String CREATE_TIME = "create_time";
    private static final String CUSTOM_VERIFY = "custom_verify";
    private static final String ENTERPRISE_VERIFY = "enterprise_verify";
    private static final String FANS_COUNT = "fans_count";
    private static final String FAVORITING_COUNT = "favoriting_count";
    private static final String FOLLOWERS_DETAIL = "followers_detail";
    private static final String FOLLOWER_COUNT = "follower_count";
    private static final String FOLLOWING_COUNT = "following_count";
    private static final String FOLLOW_STATUS = "allow_status";
    public static final String GENDER = "gender";
    private static final String HIDE_LOCATION = "hide_loction";
    private static final String HIDE_SEARCH = "hide_search";
    private static final String IS_USER_LOGIN = "is_user_login";
    private static final String IS_VERIFIED = "is_verified";
    /**
     * The int constants are Message.what codes passed to TaskExecutor. The results of the
     * profile-edit calls, codes 0 to 5, go to the caller's Handler. Codes handled in handleMsg
     * only take effect when the result reaches mHandler.
     */
    public static final int MESSAGE_ALLOW_STATUS_UPDATE = 5;
    public static final int MESSAGE_AVATAR_UPDATE = 4;
    public static final int MESSAGE_BIRTHDAY_UPDATE = 3;
    public static final int MESSAGE_CHECK_IN = 113;
    public static final int MESSAGE_GENDER_UPDATE = 1;
    public static final int MESSAGE_LOGIN_USER = 117;
    public static final int MESSAGE_NICKNAME_UPDATE = 0;
    public static final int MESSAGE_QUERY_WEIBO_INFO = 120;
    private static final int MESSAGE_REGISTER_NOTICE = 114;
    public static final int MESSAGE_SIGNATURE_UPDATE = 2;
    public static final int MESSAGE_UPLOAD_AVATAR = 111;
    private static final int MESSAGE_UPLOAD_CONTACTS = 115;
    public static final int MESSAGE_USER = 112;
    public static final int MESSAGE_USER_ID_UPDATE = 116;
    public static final int MESSAGE_USER_RECOMMEND_NEW_FRIENDS = 118;
    public static final int MESSAGE_WEIBO_BIND_STATUS_UPDATE = 119;
    /**
     * isOldUser compares this value with the user's create time. A stored create time of 0 is
     * always below it.
     */
    public static final long NEW_USER_DIVIDE_TIME = 1506787200;
    public static final String NICKNAME = "nickname";
    private static final String ORIGINAL_MUSICIAN = "original_musician";
    public static final String POD_ID = "poi_id";
    /**
     * Given in milliseconds, because shouldRefresh compares it with a difference of
     * System.currentTimeMillis() values.
     */
    private static final long REFRESH_DURATION = 180000;
    private static final String REGISTER_STATUS = "register_status";
    public static final String SCHOOL = "school_name";
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_TYPE = "school_type";
    public static final String SHARE_INFO = "share_info";
    public static final String SHARE_QR = "share_qr";
    private static final String SHOW_RECOMMEND = "show_recommend";
    public static final String SIGNATURE = "signature";
    public static final String STAR = "star";
    public static final String STORY_COUNT = "story_count";
    private static final String SYNC_TOUTIAO = "sync_to_toutiao";
    private static final String THIRD_NAME = "third_name";
    private static final String TOTAL_FAVORITE = "total_favorite";
    private static final String UID = "uid";
    private static final String USER_BANNED = "user_banned";
    private static final String USER_BANNED_PROMPT = "user_banned_prompt";
    public static final String USER_ID = "unique_id";
    private static final String VERIFICATION_TYPE = "verification_type";
    public static final String VERIFY_STATUS = "live_verify_status";
    public static final String WEIBO_ACCESS_TOKEN = "access_token";
    public static final String WEIBO_APP_SCHEMA = "weibo_schema";
    public static final String WEIBO_BIND_STATUS = "is_binded_weibo";
    public static final String WEIBO_NICKNAME = "weibo_name";
    public static final String WEIBO_UID = "uid";
    private static final String WEIBO_VERIFY = "weibo_verify";
    public static final String WEIBO_WEB_URL = "weibo_url";
    public static final String WITH_COMMERCE_ENTRY = "with_commerce_enty";
    /**
     * Built lazily by inst(). The private constructor is reached from nowhere else.
     */
    private static UserManager mUserManager;
    /**
     * Set by error code 9 and by check-in results. Cleared on a successful MESSAGE_USER fetch, in
     * queryUserSync, in logout and in clearBannedStated. It is written to storage only through
     * setBanned.
     */
    private boolean isBanned;
    private String mBannedPrompt;
    /**
     * getCurUser hands out this exact object. Holders therefore see changes made in place by
     * updateCurUser, resetUser and the updateCur* methods, but not a replacement made by
     * setCurUser.
     */
    private User mCurUser;
    private boolean mIsLogin;
    /**
     * These three fields decide shouldRefresh. mLeaveTime is -1 when no leave time has been
     * recorded, and updateCurUser and setCurUser put it back to -1.
     */
    private boolean mIsOutOfDate;
    private boolean mIsUpdated;
    private long mLeaveTime;
    /**
     * Login listeners are held strongly and each is added only once, since add checks contains
     * first. They stay registered until removeOnUserLoginSuccessListener is called.
     */
    private List<UserLoginListener> listenerList;

    /**
     * Update listeners are held through WeakReference. An entry whose listener has been collected
     * is skipped when listeners are notified, but it is not removed from the list here.
     */
    private List<WeakReference<UserUpdateListener>> listeners;
    private WeakHandler mHandler;

    private UserManager() {
        // The handler is bound to the main looper, so handleMsg always runs on the UI thread,
        // whichever thread the TaskExecutor work ran on.
        this.mHandler = new WeakHandler(Looper.getMainLooper(), this);
        this.listenerList = new ArrayList();
        this.listeners = new ArrayList();
        // Loading from storage inside the constructor means the first inst() call already returns
        // the last saved profile, even before any network fetch.
        createUser();
    }

    private void createUser() {
        // The refresh flags start as "not updated", so shouldRefresh is true until the first
        // successful merge or setCurUser.
        this.mIsUpdated = false;
        this.mIsOutOfDate = false;
        this.mLeaveTime = -1;
        // Every read and write in this class uses this same file.
        SharedPreferences prefs = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE);
        this.mIsLogin = prefs.getBoolean(IS_USER_LOGIN, false);
        this.mCurUser = new User();
        this.mCurUser.setUid(prefs.getString(UID, ""));
        this.mCurUser.setShortId(prefs.getString(AWEME_ID, ""));
        this.mCurUser.setNickname(prefs.getString(NICKNAME, ""));
        this.mCurUser.setGender(prefs.getInt(GENDER, 0));
        this.mCurUser.setSignature(prefs.getString(SIGNATURE, ""));
        this.mCurUser.setVerified(prefs.getBoolean(IS_VERIFIED, false));
        this.mCurUser.setFollowStatus(prefs.getInt(ALLOW_STATUS, 0));
        this.mCurUser.setAwemeCount(prefs.getInt(AWEME_COUNT, 0));
        this.mCurUser.setFollowingCount(prefs.getInt(FOLLOWING_COUNT, 0));
        this.mCurUser.setFollowerCount(prefs.getInt(FOLLOWER_COUNT, 0));
        this.mCurUser.setTotalFavorited(prefs.getInt(TOTAL_FAVORITE, 0));
        // A missing birthday entry becomes "1995-01-01" here. resetUser, by contrast, blanks the
        // birthday to "".
        this.mCurUser.setBirthday(prefs.getString(BIRTHDAY, "1995-01-01"));
        this.mCurUser.setFavoritingCount(prefs.getInt(FAVORITING_COUNT, 0));
        this.mCurUser.setAllowStatus(prefs.getInt(ALLOW_STATUS, 1));
        this.mCurUser.setRegisterStatus(prefs.getInt(REGISTER_STATUS, 0));
        this.mCurUser.setThirdName(prefs.getString(THIRD_NAME, ""));
        this.mCurUser.setHideSearch(prefs.getBoolean(HIDE_SEARCH, false));
        this.mCurUser.setWeiboVerify(prefs.getString(WEIBO_VERIFY, ""));
        this.mCurUser.setCustomVerify(prefs.getString(CUSTOM_VERIFY, ""));
        this.mCurUser.setUniqueId(prefs.getString(USER_ID, ""));
        this.mCurUser.setBindPhone(prefs.getString(BIND_PHONE, ""));
        this.mCurUser.setCreateTime(prefs.getLong(CREATE_TIME, 0));
        this.isBanned = prefs.getBoolean(USER_BANNED, false);
        this.mCurUser.setNeedRecommend(prefs.getBoolean(SHOW_RECOMMEND, false));
        this.mBannedPrompt = prefs.getString(USER_BANNED_PROMPT, "");
        this.mCurUser.setWeiboNickname(prefs.getString(WEIBO_NICKNAME, ""));
        this.mCurUser.setBindedWeibo(prefs.getBoolean(WEIBO_BIND_STATUS, false));
        this.mCurUser.setWeiboUrl(prefs.getString(WEIBO_WEB_URL, ""));
        this.mCurUser.setWeiboSchema(prefs.getString(WEIBO_APP_SCHEMA, ""));
        this.mCurUser.setSchoolName(prefs.getString(SCHOOL, ""));
        // verifyStatus is a public field. It defaults to -1 when nothing is stored, while
        // getVerifyStatus returns 0 only when there is no user at all.
        this.mCurUser.verifyStatus = prefs.getInt(VERIFY_STATUS, -1);
        this.mCurUser.setAuthorityStatus(prefs.getLong(AUTHORITY_STATUS, 0));
        this.mCurUser.setWithCommerceEntry(prefs.getBoolean(WITH_COMMERCE_ENTRY, false));
        this.mCurUser.setVerificationType(prefs.getInt(VERIFICATION_TYPE, 0));
        this.mCurUser.setEnterpriseVerifyReason(prefs.getString(ENTERPRISE_VERIFY, ""));
        this.mCurUser.setCommerceUserLevel(prefs.getInt(COMMERCE_USER_LEVEL, 0));
        // The three avatar models are stored as JSON strings and parsed with fastjson. If any one
        // of them fails to parse, control jumps to the catch. Any avatar parsed before the failure
        // stays set in memory, while all stored avatar entries and the share info are blanked.
        try {
            this.mCurUser.setAvatarThumb(JSON.parseObject(prefs.getString(AVATAR_THUMB, ""), UrlModel.class));
            this.mCurUser.setAvatarMedium(JSON.parseObject(prefs.getString(AVATAR_MEDIUM, ""), UrlModel.class));
            this.mCurUser.setAvatarLarger(JSON.parseObject(prefs.getString(AVATAR_LARGER, ""), UrlModel.class));
            if (this.mCurUser.getAvatarMedium() != null) {
                // Warms the Fresco disk cache with the first URL of the medium avatar. An empty
                // URL list throws at get(0), and that throw is handled by the catch below.
                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(this.mCurUser.getAvatarMedium().getUrlList() == null ? "" : this.mCurUser.getAvatarMedium().getUrlList().get(0))), this);
            }
        } catch (Exception e) {
            // Stored avatar data is unreadable: drop it
            Editor e2 = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
            e2.putString(SHARE_INFO, "");
            e2.putString(AVATAR_LARGER, "");
            e2.putString(AVATAR_THUMB, "");
            e2.putString(AVATAR_MEDIUM, "");
            SharedPrefsEditorCompat.apply(e2);
            e.printStackTrace();
        }
        // A second prefetch runs only when Fresco reports that it is initialized. Exceptions here
        // are printed and then ignored, so loading the profile never fails because of image
        // caching.
        try {
            if (Fresco.hasBeenInitialized()) {
                if (this.mCurUser.getAvatarMedium() != null) {
                    Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse((this.mCurUser.getAvatarMedium().getUrlList() != null ? this.mCurUser.getAvatarMedium().getUrlList().get(0) : ""))), this);
                    return;
                }
                return;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Marks the user banned only when the message object is an ApiException with error code 9. Any
     * other result leaves isBanned unchanged.
     */
    private void handleCheckUser(Message msg) {
        if ((msg.obj instanceof ApiException) && ((ApiException) msg.obj).getErrorCode() == 9) {
            this.isBanned = true;
        }
    }

    /**
     * Lazy singleton. The null check is repeated inside the class lock so that two threads racing
     * on the first call still create a single instance.
     */
    public static UserManager inst() {
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager();
                }
            }
        }
        return mUserManager;
    }

    /**
     * Reads bit 1 of the authority status. For example, status 2 (binary 10) shifts to 1 and gives
     * true, while status 5 (binary 101) shifts to 2 (binary 10), masks to 0 and gives false.
     */
    private boolean isGoodsAuthed(User user) {
        // Bit 1 of the authority status marks goods authorization
        long status = user.getAuthorityStatus();
        if ((1 & (status >> 1)) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Blanks the fields on the existing User object, so anyone holding it from getCurUser sees the
     * cleared values. The avatars become null, which makes isUserEmpty true, and the allow status
     * goes back to 1 to match the default in createUser. Neither storage nor mIsLogin is changed
     * here; clearUser does that.
     */
    private void resetUser() {
        this.mIsUpdated = false;
        this.mIsOutOfDate = false;
        this.mLeaveTime = -1;
        this.mCurUser.setUid("");
        this.mCurUser.setShortId("");
        this.mCurUser.setNickname("");
        this.mCurUser.setGender(0);
        this.mCurUser.setSignature("");
        this.mCurUser.setAvatarLarger(null);
        this.mCurUser.setAvatarThumb(null);
        this.mCurUser.setAvatarMedium(null);
        this.mCurUser.setVerified(false);
        this.mCurUser.setFollowStatus(0);
        this.mCurUser.setAwemeCount(0);
        this.mCurUser.setFollowingCount(0);
        this.mCurUser.setFollowerCount(0);
        this.mCurUser.setTotalFavorited(0);
        this.mCurUser.setFavoritingCount(0);
        this.mCurUser.setBirthday("");
        this.mCurUser.setRegisterStatus(0);
        this.mCurUser.setAllowStatus(1);
        this.mCurUser.setThirdName("");
        this.mCurUser.setHideSearch(false);
        this.mCurUser.setWeiboVerify("");
        this.mCurUser.setCustomVerify("");
        this.mCurUser.setUniqueId("");
        this.mCurUser.setCommerceUserLevel(0);
        this.mCurUser.setBindPhone("");
        this.mCurUser.setCreateTime(0);
        this.mCurUser.setBindedWeibo(false);
        this.mCurUser.setWeiboNickname("");
        this.mCurUser.setWeiboUrl("");
        this.mCurUser.setWeiboSchema("");
        this.mCurUser.setSchoolName("");
        this.mCurUser.setAuthorityStatus(0);
        this.mCurUser.setWithCommerceEntry(false);
        this.mCurUser.setVerificationType(0);
        this.mCurUser.setEnterpriseVerifyReason("");
        this.mCurUser.setFansCount(0);
        this.mCurUser.setFollowerDetailList(null);
        // Also clears the app-wide setting that records whether the bind-phone screen was entered,
        // so the next account starts without it.
        AppSettings.getInstance().getHasEnterBindPhone().setValue(Boolean.valueOf(false));
    }

    /**
     * Writes the whole profile through one editor and one apply. Does nothing when there is no
     * current user. Some of the entries written, such as city, constellation, story count, fans
     * count and follower details, are not read back by createUser, so after a restart those fields
     * begin at the User defaults until the next fetch.
     */
    private void saveUser() {
        if (this.mCurUser == null) {
            return;
        }
        Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
        e.putBoolean(IS_USER_LOGIN, this.mIsLogin);
        e.putString(UID, this.mCurUser.getUid());
        e.putString(AWEME_ID, this.mCurUser.getShortId());
        e.putString(NICKNAME, this.mCurUser.getNickname());
        e.putInt(GENDER, this.mCurUser.getGender());
        e.putString(SIGNATURE, this.mCurUser.getSignature());
        // A null avatar is stored as an empty string rather than JSON, so createUser gets "" back
        // for it.
        e.putString(AVATAR_THUMB, this.mCurUser.getAvatarThumb() == null ? "" : UrlModel.toJsonString(this.mCurUser.getAvatarThumb()));
        e.putString(AVATAR_MEDIUM, this.mCurUser.getAvatarMedium() == null ? "" : UrlModel.toJsonString(this.mCurUser.getAvatarMedium()));
        e.putString(AVATAR_LARGER, this.mCurUser.getAvatarLarger() == null ? "" : UrlModel.toJsonString(this.mCurUser.getAvatarLarger()));
        e.putBoolean(IS_VERIFIED, this.mCurUser.isVerified());
        e.putInt(COMMERCE_USER_LEVEL, this.mCurUser.getCommerceUserLevel());
        e.putInt(VERIFICATION_TYPE, this.mCurUser.getVerificationType());
        e.putString(ENTERPRISE_VERIFY, this.mCurUser.getEnterpriseVerifyReason());
        e.putInt(ALLOW_STATUS, this.mCurUser.getFollowStatus());
        e.putInt(AWEME_COUNT, this.mCurUser.getAwemeCount());
        e.putInt(FOLLOWING_COUNT, this.mCurUser.getFollowingCount());
        e.putInt(FOLLOWER_COUNT, this.mCurUser.getFollowerCount());
        e.putInt(STORY_COUNT, this.mCurUser.getStoryCount());
        e.putLong(TOTAL_FAVORITE, this.mCurUser.getTotalFavorited());
        e.putInt(TOTAL_FAVORITE, this.mCurUser.getTotalFavorited());
        e.putInt(FAVORITING_COUNT, this.mCurUser.getFavoritingCount());
        e.putString(BIRTHDAY, this.mCurUser.getBirthday());
        e.putInt(ALLOW_STATUS, this.mCurUser.getAllowStatus());
        e.putInt(REGISTER_STATUS, this.mCurUser.getRegisterStatus());
        e.putString(THIRD_NAME, this.mCurUser.getThirdName());
        e.putBoolean(HIDE_SEARCH, this.mCurUser.isHideSearch());
        e.putBoolean(HIDE_LOCATION, this.mCurUser.isHideCity());
        e.putInt(STAR, this.mCurUser.getConstellation());
        e.putString(CITY, this.mCurUser.getCity());
        e.putString(WEIBO_VERIFY, this.mCurUser.getWeiboVerify());
        e.putString(CUSTOM_VERIFY, this.mCurUser.getCustomVerify());
        e.putString(USER_ID, this.mCurUser.getUniqueId());
        e.putLong(CREATE_TIME, this.mCurUser.getCreateTime());
        e.putString(BIND_PHONE, this.mCurUser.getBindPhone());
        e.putBoolean(SHOW_RECOMMEND, this.mCurUser.isNeedRecommend());
        e.putBoolean(WEIBO_BIND_STATUS, this.mCurUser.isBindedWeibo());
        e.putString(WEIBO_NICKNAME, this.mCurUser.getWeiboNickname());
        e.putString(WEIBO_WEB_URL, this.mCurUser.getWeiboUrl());
        e.putString(WEIBO_APP_SCHEMA, this.mCurUser.getWeiboSchema());
        e.putInt(VERIFY_STATUS, this.mCurUser.verifyStatus);
        e.putLong(AUTHORITY_STATUS, this.mCurUser.getAuthorityStatus());
        e.putString(SCHOOL, this.mCurUser.getSchoolName());
        e.putBoolean(WITH_COMMERCE_ENTRY, this.mCurUser.isWithCommerceEntry());
        e.putInt(FANS_COUNT, this.mCurUser.getFansCount());
        // Follower details are kept as a fastjson array string, or "" when the list is null.
        e.putString(FOLLOWERS_DETAIL, this.mCurUser.getFollowerDetailList() != null ? JSON.toJSONString(this.mCurUser.getFollowerDetailList()) : "");
        e.putInt(SYNC_TOUTIAO, this.mCurUser.getIsSyncToutiao());
        SharedPrefsEditorCompat.apply(e);
    }

    /**
     * Shared path for editing one profile field. UserApi.updateUser(key, value) runs off the main
     * thread, and its result is posted to the given handler under msg. Neither mCurUser nor
     * storage changes here. Callers apply the accepted value through the matching updateCur*
     * method.
     */
    private void update(Handler handler, final String key, final String value, int msg) {
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() throws IOException, JSONException {
                return UserApi.updateUser(key, value);
            }
        }, msg);
    }

    public void addListener(UserUpdateListener updateListener) {
        // Registering the same listener twice adds two weak entries, and it is then notified twice
        // on every merge.
        this.listeners.add(new WeakReference(updateListener));
    }

    public synchronized void addOnUserLoginSuccessListener(UserLoginListener userLoginListener) {
        // Duplicates are detected with List.contains, which uses equals. Both this method and its
        // remove counterpart lock on this manager.
        if (!this.listenerList.contains(userLoginListener)) {
            this.listenerList.add(userLoginListener);
        }
    }

    /**
     * The response comes back through mHandler with MESSAGE_CHECK_IN, which handleMsg sends to
     * handleCheckUser.
     */
    public void checkIn() {
        TaskExecutor.getInstance().executeWithCallback(this.mHandler, new Callable() {
            public Object call() {
                return ApiClient.executeGet("https://api.example/aweme/v1/check/in/", null, null, null);
            }
        }, MESSAGE_CHECK_IN);
    }

    public void checkOut() {
        // Runs from logout after the local state has already been cleared. No handler is passed,
        // so no message comes back into this manager.
        TaskExecutor.getInstance().executeWithCallback(null, new Callable() {
            public Object call() {
                return ApiClient.executeGet("https://api.example/aweme/v1/check/out/", null, null, null);
            }
        }, 113);
    }

    /**
     * Clears only the in-memory flag. The stored banned entry stays as it was until setBanned or
     * clearUser changes it.
     */
    public void clearBannedStated() {
        this.isBanned = false;
    }

    public void clearCookies() {
        // CookieSyncManager must be created before getInstance() is called. The sync afterwards
        // pushes the removal of every WebView cookie out to storage.
        CookieSyncManager.createInstance(AwemeApplication.getApplication());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Resets the in-memory profile, then removes every entry in aweme_user, including the login
     * flag and the banned prompt. The next createUser therefore reads only defaults. The in-memory
     * isBanned value is not touched here.
     */
    public void clearUser() {
        this.mIsUpdated = false;
        this.mIsLogin = false;
        resetUser();
        Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
        e.clear();
        e.apply();
    }

    public void doLogout() {
        // The listener is registered before logout() is called, so a refresh callback raised
        // during logout still reaches onAccountRefresh.
        AccountManager.getInstance().addListener(this);
        AccountManager.getInstance().logout();
    }

    public void forcedLogout() {
        // The dialog is built on the main looper because views must be created on the UI thread.
        // When the app is in the background or has no current activity, the posted task does
        // nothing, and no logout runs from this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!ActivityMonitor.getInstance().isAppBackground() && AwemeApplication.getInstance().getCurrentActivity() != null) {
                    // The dialog has one confirm button and cannot be cancelled, either by the
                    // back key or by an outside touch. postLogoutOperation therefore runs only
                    // when that button is pressed.
                    Dialog e = new DmtDialog.Builder(AwemeApplication.getInstance().getCurrentActivity()).setMessage(R.string.login_invalid).setThemeRes(android.R.style.Theme_Material_Dialog).setPositiveButton(R.string.login_invalid_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            UserManager.this.postLogoutOperation();
                        }
                    }).create().showDmtDialog();
                    e.setCancelable(false);
                    e.setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    public boolean getAuthGoods() {
        // False when there is no user. Otherwise this is bit 1 of the authority status, as worked
        // out in isGoodsAuthed.
        return this.mCurUser != null && isGoodsAuthed(this.mCurUser);
    }

    public String getBannedPrompt() {
        return this.mBannedPrompt;
    }

    public User getCurUser() {
        return this.mCurUser;
    }

    public String getCurUserId() {
        // Falls back to the account session's numeric id when no uid is stored. For example, an
        // empty uid with an account userId of 42 returns "42".
        if (TextUtils.isEmpty(this.mCurUser.getUid())) {
            return String.valueOf(AccountManager.getInstance().userId);
        }
        return this.mCurUser.getUid();
    }

    public String getVerifyInfo() {
        if (this.mCurUser == null) {
            return "";
        }
        return this.mCurUser.getVerifyInfo();
    }

    public int getVerifyStatus() {
        // Returns 0 only when there is no user. A user loaded without a stored value carries -1.
        if (this.mCurUser == null) {
            return 0;
        }
        return this.mCurUser.verifyStatus;
    }

    public void handleMsg(Message msg) {
        // Exceptions are dealt with before the switch on msg.what, so a failed task of any kind
        // never reaches the success branches below. Error code 8 logs out only locally and asks
        // avatars to refresh. Code 9 marks the user banned, records the event, and logs out
        // through AccountManager by way of doLogout. Every other exception is dropped.
        if (msg.obj instanceof Exception) {
            if (msg.obj instanceof ApiException) {
                ApiException apiException = (ApiException) msg.obj;
                // 8: session no longer valid, 9: account banned
                switch (apiException.getErrorCode()) {
                    case 8:
                        logout();
                        EventBus.getDefault().post(new AvatarRefreshEvent());
                        return;
                    case 9:
                        this.isBanned = true;
                        MonitorDispatcher.monitorCommonLog("aweme_user_logout", "", new JsonParamsBuilder().add("errorDesc", "user_banned").build());
                        LoginLogManager.getInstance().log("user_banned", "", false, "user_login_out");
                        doLogout();
                        return;
                    default:
                        return;
                }
            }
            return;
        }
        // Codes not listed here, such as MESSAGE_UPLOAD_AVATAR or MESSAGE_USER_ID_UPDATE, are
        // ignored when they arrive on this manager's handler.
        switch (msg.what) {
            case MESSAGE_USER:
                // A successful profile fetch counts as proof that the account is usable, so the
                // ban flag is cleared before the merge.
                this.isBanned = false;
                updateCurUser((User) msg.obj);
                return;
            case MESSAGE_CHECK_IN:
                handleCheckUser(msg);
                return;
            case MESSAGE_REGISTER_NOTICE:
                handleRegisterNotice(msg);
                return;
            case MESSAGE_UPLOAD_CONTACTS:
                handleUploadContacts(msg);
                return;
            case MESSAGE_LOGIN_USER:
                // The login fetch runs the full login sequence in queryUserSync instead of a plain
                // merge.
                queryUserSync((User) msg.obj);
                return;
        }

    }

    public boolean hasUpdated() {
        return this.mIsUpdated;
    }

    public boolean isBanned() {
        return this.isBanned;
    }

    public boolean isLogin() {
        return this.mIsLogin;
    }

    public boolean isOldUser() {
        // A user whose create time is below NEW_USER_DIVIDE_TIME counts as old, and so does a
        // missing user. A create time that was never stored defaults to 0, so it also counts as
        // old.
        if (this.mCurUser != null) {
            return this.mCurUser.getCreateTime() < NEW_USER_DIVIDE_TIME;
        } else {
            return true;
        }
    }

    public boolean isUserEmpty(User user) {
        // Only null values count as empty, so a user with an empty-string uid but all three
        // avatars and other fields set returns false. After resetUser the avatars are null, so the
        // current user counts as empty.
        if (user == null || user.getUid() == null || user.getAvatarLarger() == null || user.getAvatarMedium() == null || user.getAvatarThumb() == null || user.getShortId() == null || user.getBirthday() == null || user.getNickname() == null || user.getSignature() == null) {
            return true;
        }
        return false;
    }

    public boolean isWithCommerceEntry() {
        return this.mCurUser != null && this.mCurUser.isWithCommerceEntry();
    }

    public void loginQueryUser() {
        // Uses the same endpoint as queryUser, but with MESSAGE_LOGIN_USER, so handleMsg treats
        // the result as a login and not a refresh.
        queryUser(this.mHandler, "https://api.example/aweme/v1/user/", MESSAGE_LOGIN_USER);
    }

    public void logout() {
        // Guarded by the login flag, so only the first of repeated calls does any work. Local
        // state is cleared first, then the server is told through checkOut, and then WebView
        // cookies are removed.
        if (this.mIsLogin) {
            clearUser();
            checkOut();
            clearCookies();
            this.isBanned = false;
        }
    }

    /**
     * Called back by AccountManager after doLogout. The listener is removed first so that later
     * refreshes do not reach this instance.
     */
    public void onAccountRefresh(boolean loggedOut, int errorCode) {
        AccountManager.getInstance().removeListener(this);
        if (loggedOut) {
            // inst() returns this same singleton, so this is the local logout, guarded by mIsLogin
            // as usual.
            inst().logout();
            EventBus.getDefault().post(new AvatarRefreshEvent());
            // The main screen is relaunched with FLAG_ACTIVITY_NEW_TASK. If there is no current
            // activity, no screen is started, although the local logout has already happened.
            Intent intent = new Intent(GlobalContext.getContext(), CarPlayMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity curActivity = AwemeApplication.getInstance().getCurrentActivity();
            if (curActivity != null) {
                curActivity.startActivity(intent);
            }
        }
    }

    public void onUserLoginSuccess(User user) {
        // Listeners are called in the order they were added, with the freshly fetched user. In
        // queryUserSync this happens before updateCurUser, so mCurUser still holds the previous
        // profile while they run.
        for (UserLoginListener iterator : this.listenerList) {
            Logger.i("SuperAppSyncLoginUtils", "iterator " + iterator.getClass().getSimpleName());
            iterator.onUserLogin(user);
        }
    }

    public void postLogoutOperation() {
        // Clears the local session first, then records the user-initiated logout and persists all
        // app settings. After 500 ms on the main looper, it turns on FeatureFlags.enabled and
        // passes the current activity, which may be null, to GreatwallPlatformHandler.
        inst().logout();
        LoginLogManager.getInstance().log("user_click_loginout", "", false, "user_login_out");
        AppSettings.getInstance().persistAll(true);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                FeatureFlags.enabled = true;
                GreatwallPlatformHandler.handle(AwemeApplication.getInstance().getCurrentActivity());
            }
        }, 500);
    }

    public void queryUser() {
        // Fetches the signed-in user's profile. The result goes to mHandler as MESSAGE_USER and is
        // merged by updateCurUser.
        queryUser(this.mHandler, "https://api.example/aweme/v1/user/", MESSAGE_USER);
    }

    public void queryUserSync(User user) {
        // Despite its name, this runs on the main thread from handleMsg. The steps are: clear the
        // ban, notify login listeners, merge the user, persist the login flag, and finally post a
        // sticky bridge event. Because the event is sticky, subscribers that register later still
        // receive it. The uid is read after the merge, so the event carries the new account's id.
        this.isBanned = false;
        Logger.i("SuperAppSyncLoginUtils", "onUserLoginSuccess");
        onUserLoginSuccess(user);
        updateCurUser(user);
        inst().setLogin(true);
        JSONObject params = new JSONObject();
        try {
            params.put("code", 1);
            params.put("user_id", inst().getCurUser().getUid());
        } catch (JSONException je) {
            je.printStackTrace();
        }

        EventBus.getDefault().postSticky(new JsBridgeEvent("userLogin", params));
    }

    public void queryUserWeiboInfo(Handler handler, Map<String, String> params) {
        UrlBuilder builder = new UrlBuilder("https://api.example/aweme/v1/weibo/bind/");
        // Each map entry becomes a query parameter on the bind URL. An empty map sends the bare
        // URL. The response is parsed into BindModel and posted under MESSAGE_QUERY_WEIBO_INFO.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
        }
        queryUserWeiboInfo(handler, builder.toString(), MESSAGE_QUERY_WEIBO_INFO);
    }

    public void queryUserWithId(Handler handler, long userId) {
        // The id is placed into the path, so 12345 requests ".../user/12345/". The result uses
        // MESSAGE_USER, so it is merged into the current user only when the handler passed in is
        // mHandler.
        queryUser(handler, String.format(Locale.getDefault(), "https://api.example/aweme/v1/user/%d/", new Object[]{Long.valueOf(userId)}), MESSAGE_USER);
    }

    public void registerNotice(final String aPhone, final int aLoginType) {
        // The phone number is sent only when it is non-empty, while the login type is always sent.
        // The result is posted to mHandler under MESSAGE_REGISTER_NOTICE.
        TaskExecutor.getInstance().executeWithCallback(this.mHandler, new Callable() {
            public Object call() throws IOException, JSONException {
                List<BasicNameValuePair> params = new ArrayList();
                if (!TextUtils.isEmpty(aPhone)) {
                    params.add(new BasicNameValuePair("phone_number", aPhone));
                }
                params.add(new BasicNameValuePair("login_type", String.valueOf(aLoginType)));
                return ApiClient.executePost("https://api.example/aweme/v1/friend/register/notice/", params, null, null);
            }
        }, MESSAGE_REGISTER_NOTICE);
    }

    public synchronized void removeOnUserLoginSuccessListener(UserLoginListener userLoginListener) {
        // Removal uses equals, as the add did. Removing a listener that was never added does
        // nothing.
        if (this.listenerList.contains(userLoginListener)) {
            this.listenerList.remove(userLoginListener);
        }
    }

    public void saveLoginInfo() {
        // Writes only the login flag and leaves the other profile entries untouched.
        Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
        e.putBoolean(IS_USER_LOGIN, this.mIsLogin);
        SharedPrefsEditorCompat.apply(e);
    }

    public void setBanned(boolean isUserBanned, String prompt) {
        // Storage is written only when the flag or the prompt has actually changed. For example,
        // calling setBanned(true, "x") twice writes once. Both entries are written together
        // whenever either one changes.
        boolean changed = false;
        if (this.isBanned != isUserBanned) {
            this.isBanned = isUserBanned;
            changed = true;
        }
        if (!StringUtils.equal(this.mBannedPrompt, prompt)) {
            this.mBannedPrompt = prompt;
            changed = true;
        }
        if (changed) {
            Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
            e.putBoolean(USER_BANNED, this.isBanned);
            e.putString(USER_BANNED_PROMPT, prompt);
            SharedPrefsEditorCompat.apply(e);
        }
    }

    public void setCurUser(User user) {
        // Replaces the object instead of copying fields, so references taken earlier from
        // getCurUser no longer follow the current user. The data is marked fresh and the whole
        // record is saved. Update listeners are not notified here, unlike in updateCurUser.
        this.mCurUser = user;
        this.mIsUpdated = true;
        this.mIsOutOfDate = false;
        this.mLeaveTime = -1;
        saveUser();
    }

    public void setLogin(boolean isLogin) {
        // The flag is persisted at once, so a restart keeps the login state even before the next
        // saveUser.
        this.mIsLogin = isLogin;
        saveLoginInfo();
    }

    public boolean shouldRefresh() {
        // True when no merge has happened yet, when the data was marked out of date, or when at
        // least 180000 ms have passed since the recorded leave time. For example, a leave time of
        // 1000 and a current time of 181000 gives exactly 180000, so it refreshes. With mLeaveTime
        // at -1, the age check is skipped.
        return !this.mIsUpdated || (this.mLeaveTime >= 0 && System.currentTimeMillis() - this.mLeaveTime >= REFRESH_DURATION) || this.mIsOutOfDate;
    }

    public void syncWeiboBindStatus(Handler handler, boolean status) {
        // The server receives the bind status as "1" or "0".
        update(handler, WEIBO_BIND_STATUS, String.valueOf(status ? 1 : 0), MESSAGE_WEIBO_BIND_STATUS_UPDATE);
    }

    public void updateAllowStatus(Handler handler, int allowStatus) {
        update(handler, ALLOW_STATUS, String.valueOf(allowStatus), MESSAGE_ALLOW_STATUS_UPDATE);
    }

    public void updateAvatarUri(Handler handler, String uri) {
        update(handler, AVATAR_URI, uri, MESSAGE_AVATAR_UPDATE);
    }

    public void updateBirthday(Handler handler, String birthday) {
        update(handler, BIRTHDAY, birthday, MESSAGE_BIRTHDAY_UPDATE);
    }

    public void updateCurAllowStatus(int allowStatus) {
        // Sets and stores the value without comparing it to the old one, and without marking the
        // profile as updated.
        this.mCurUser.setAllowStatus(allowStatus);
        saveUser(ALLOW_STATUS, allowStatus);
    }

    public void updateCurAvatar(UrlModel thumb, UrlModel medium, UrlModel large) {
        // When all three current avatars exist and any one of their URIs equals the matching new
        // URI, nothing is changed or stored. When any current avatar is null, all three are always
        // replaced.
        if (this.mCurUser.getAvatarThumb() != null && this.mCurUser.getAvatarMedium() != null && this.mCurUser.getAvatarLarger() != null) {
            if (TextUtils.equals(this.mCurUser.getAvatarThumb().getUri(), thumb.getUri()) || TextUtils.equals(this.mCurUser.getAvatarMedium().getUri(), medium.getUri()) || TextUtils.equals(this.mCurUser.getAvatarLarger().getUri(), large.getUri())) {
                return;
            }
        }
        this.mCurUser.setAvatarThumb(thumb);
        this.mCurUser.setAvatarMedium(medium);
        this.mCurUser.setAvatarLarger(large);
        Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
        // Stores the models' toString() output under the avatar entries, which createUser later
        // parses as JSON.
        e.putString(AVATAR_THUMB, thumb.toString());
        e.putString(AVATAR_MEDIUM, medium.toString());
        e.putString(AVATAR_LARGER, large.toString());
        SharedPrefsEditorCompat.apply(e);
    }

    public void updateCurAwemeCount(int n) {
        // n is a delta, so a negative value decrements. For example, a count of 10 with n = -1
        // stores 9. There is no floor at zero.
        int awemeCount = this.mCurUser.getAwemeCount();
        this.mCurUser.setAwemeCount(awemeCount + n);
        saveUser(AWEME_COUNT, awemeCount + n);
    }

    public void updateCurBirthday(String date) {
        // Same pattern as the other single-field setters. Equal values are ignored. Otherwise the
        // field is set, the profile is marked updated, and only the birthday entry is written.
        if (!TextUtils.equals(this.mCurUser.getBirthday(), date)) {
            this.mCurUser.setBirthday(date);
            this.mIsUpdated = true;
            saveUser(BIRTHDAY, date);
        }
    }

    public void updateCurFavoritingCount(int n) {
        // Applies a delta and then stores the new total. For example, 3 favorites with n = 2
        // stores 5.
        this.mCurUser.setFavoritingCount(this.mCurUser.getFavoritingCount() + n);
        saveUser(FAVORITING_COUNT, this.mCurUser.getFavoritingCount());
    }

    public void updateCurFollowerCount(int n) {
        // Applies a delta, so a lost follower is passed as -1. No bounds are checked.
        this.mCurUser.setFollowerCount(this.mCurUser.getFollowerCount() + n);
        saveUser(FOLLOWER_COUNT, this.mCurUser.getFollowerCount());
    }

    public void updateCurFollowingCount(int n) {
        // Applies a delta to the following count and stores only that entry.
        this.mCurUser.setFollowingCount(this.mCurUser.getFollowingCount() + n);
        saveUser(FOLLOWING_COUNT, this.mCurUser.getFollowingCount());
    }

    public void updateCurGender(int gender) {
        // A gender equal to the current one is ignored. Otherwise only the gender entry is
        // written, and the profile is marked updated.
        if (this.mCurUser.getGender() != gender) {
            this.mCurUser.setGender(gender);
            this.mIsUpdated = true;
            saveUser(GENDER, gender);
        }
    }

    public void updateCurHideSearch(boolean hideSearch) {
        // Stored unconditionally, without a change check, and without marking the profile updated.
        this.mCurUser.setHideSearch(hideSearch);
        saveUser(HIDE_SEARCH, hideSearch);
    }

    public void updateCurNickname(String nickname) {
        // A nickname equal to the current one, as TextUtils.equals treats two nulls as equal,
        // writes nothing.
        if (!TextUtils.equals(this.mCurUser.getNickname(), nickname)) {
            this.mCurUser.setNickname(nickname);
            this.mIsUpdated = true;
            saveUser(NICKNAME, nickname);
        }
    }

    public void updateCurSignature(String signature) {
        // A changed signature marks the profile updated and writes only that one entry.
        if (!TextUtils.equals(this.mCurUser.getSignature(), signature)) {
            this.mCurUser.setSignature(signature);
            this.mIsUpdated = true;
            saveUser(SIGNATURE, signature);
        }
    }

    public void updateCurUser(User user) {
        // Merges a fetched user field by field into the existing mCurUser, so references handed
        // out earlier stay current. needSave records whether any compared field differed, and the
        // full record is saved once at the end. A null user only clears the out-of-date flag and
        // the leave time.
        boolean needSave = false;
        this.mIsOutOfDate = false;
        this.mLeaveTime = -1;
        if (user != null) {
            if (this.mCurUser == null) {
                // With no current user, the fetched object itself is adopted, and the comparisons
                // below then compare it with itself.
                this.mCurUser = user;
                needSave = true;
            }
            if (this.mCurUser.getTotalFavorited() != user.getTotalFavorited()) {
                this.mCurUser.setTotalFavorited(user.getTotalFavorited());
                needSave = true;
            }
            if (!TextUtils.equals(this.mCurUser.getUid(), user.getUid())) {
                this.mCurUser.setUid(user.getUid());
                needSave = true;
            }
            if (!StringUtils.equal(this.mCurUser.getShortId(), user.getShortId())) {
                this.mCurUser.setShortId(user.getShortId());
                needSave = true;
            }
            if (this.mCurUser.getFollowingCount() != user.getFollowingCount()) {
                this.mCurUser.setFollowingCount(user.getFollowingCount());
                needSave = true;
            }
            if (this.mCurUser.getStoryCount() != user.getStoryCount()) {
                this.mCurUser.setStoryCount(user.getStoryCount());
                needSave = true;
            }
            if (this.mCurUser.getGender() != user.getGender()) {
                this.mCurUser.setGender(user.getGender());
                needSave = true;
            }
            if (!StringUtils.equal(this.mCurUser.getBirthday(), user.getBirthday())) {
                this.mCurUser.setBirthday(user.getBirthday());
                needSave = true;
            }
            if (!StringUtils.equal(this.mCurUser.getSignature(), user.getSignature())) {
                this.mCurUser.setSignature(user.getSignature());
                needSave = true;
            }
            if (this.mCurUser.getFollowerCount() != user.getFollowerCount()) {
                this.mCurUser.setFollowerCount(user.getFollowerCount());
                needSave = true;
            }
            if (this.mCurUser.isVerified() != user.isVerified()) {
                this.mCurUser.setVerified(user.isVerified());
                needSave = true;
            }
            if (!StringUtils.equal(this.mCurUser.getNickname(), user.getNickname())) {
                this.mCurUser.setNickname(user.getNickname());
                needSave = true;
            }
            if (this.mCurUser.getFollowStatus() != user.getFollowStatus()) {
                this.mCurUser.setFollowStatus(user.getFollowStatus());
                needSave = true;
            }
            if (this.mCurUser.getAwemeCount() != user.getAwemeCount()) {
                this.mCurUser.setAwemeCount(user.getAwemeCount());
                needSave = true;
            }
            if (this.mCurUser.getFavoritingCount() != user.getFavoritingCount()) {
                this.mCurUser.setFavoritingCount(user.getFavoritingCount());
                needSave = true;
            }
            if (!TextUtils.equals(this.mCurUser.getCustomVerify(), user.getCustomVerify())) {
                this.mCurUser.setCustomVerify(user.getCustomVerify());
                needSave = true;
            }
            if (!TextUtils.equals(this.mCurUser.getWeiboVerify(), user.getWeiboVerify())) {
                this.mCurUser.setWeiboVerify(user.getWeiboVerify());
                needSave = true;
            }
            if (!TextUtils.equals(this.mCurUser.getUniqueId(), user.getUniqueId())) {
                this.mCurUser.setUniqueId(user.getUniqueId());
                needSave = true;
            }
            UrlModel sourceUrlModel = user.getAvatarThumb();
            // Two-sided check so that null changes count too. A current null with a new non-null
            // avatar trips the second clause, and a current non-null with a new null trips the
            // first. Both null means no change.
            if ((this.mCurUser.getAvatarThumb() != null && !this.mCurUser.getAvatarThumb().equals(sourceUrlModel)) || (sourceUrlModel != null && !sourceUrlModel.equals(this.mCurUser.getAvatarThumb()))) {
                this.mCurUser.setAvatarThumb(sourceUrlModel);
                needSave = true;
            }
            sourceUrlModel = user.getAvatarMedium();
            // Same two-sided comparison for the medium avatar, with the clauses in the other
            // order.
            if ((sourceUrlModel != null && !sourceUrlModel.equals(this.mCurUser.getAvatarMedium())) || (this.mCurUser.getAvatarMedium() != null && !this.mCurUser.getAvatarMedium().equals(sourceUrlModel))) {
                this.mCurUser.setAvatarMedium(sourceUrlModel);
                needSave = true;
            }
            sourceUrlModel = user.getAvatarLarger();
            // Same two-sided comparison for the large avatar.
            if ((sourceUrlModel != null && !sourceUrlModel.equals(this.mCurUser.getAvatarLarger())) || (this.mCurUser.getAvatarLarger() != null && !this.mCurUser.getAvatarLarger().equals(sourceUrlModel))) {
                this.mCurUser.setAvatarLarger(sourceUrlModel);
                needSave = true;
            }
            boolean sourceHideSearch = user.isHideSearch();
            if (this.mCurUser.isHideSearch() != sourceHideSearch) {
                this.mCurUser.setHideSearch(sourceHideSearch);
                needSave = true;
            }
            boolean sourceHideLocation = user.isHideCity();
            if (this.mCurUser.isHideCity() != sourceHideLocation) {
                this.mCurUser.setHideCity(sourceHideLocation);
                needSave = true;
            }
            String sourceLocation = user.getCity();
            if (!TextUtils.equals(sourceLocation, this.mCurUser.getCity())) {
                this.mCurUser.setCity(sourceLocation);
                needSave = true;
            }
            int sourceSign = user.getConstellation();
            if (sourceSign != this.mCurUser.getConstellation()) {
                this.mCurUser.setConstellation(sourceSign);
                needSave = true;
            }
            String sourcePhone = user.getBindPhone();
            if (!TextUtils.equals(sourcePhone, this.mCurUser.getBindPhone())) {
                this.mCurUser.setBindPhone(sourcePhone);
                needSave = true;
            }
            long sourceCReateTime = user.getCreateTime();
            if (sourceCReateTime != this.mCurUser.getCreateTime()) {
                this.mCurUser.setCreateTime(sourceCReateTime);
                needSave = true;
            }
            boolean sourceNeedRecommend = user.isNeedRecommend();
            if (sourceNeedRecommend != this.mCurUser.isNeedRecommend()) {
                this.mCurUser.setNeedRecommend(sourceNeedRecommend);
                needSave = true;
            }
            String sourceSchool = user.getSchoolName();
            if (sourceSchool != this.mCurUser.getSchoolName()) {
                this.mCurUser.setSchoolName(sourceSchool);
                needSave = true;
            }
            sourceSchool = user.getSchoolPoiId();
            if (sourceSchool != this.mCurUser.getSchoolPoiId()) {
                this.mCurUser.setSchoolPoiId(sourceSchool);
                needSave = true;
            }
            int sourceSchoolType = user.getSchoolType();
            if (sourceSchoolType != this.mCurUser.getSchoolType()) {
                this.mCurUser.setSchoolType(sourceSchoolType);
                needSave = true;
            }
            boolean sourceBind = user.isBindedWeibo();
            if (sourceBind != this.mCurUser.isBindedWeibo()) {
                this.mCurUser.setBindedWeibo(sourceBind);
                needSave = true;
            }
            String sourceWebUrl = user.getWeiboUrl();
            if (!TextUtils.equals(sourceWebUrl, this.mCurUser.getWeiboUrl())) {
                this.mCurUser.setWeiboUrl(sourceWebUrl);
                needSave = true;
            }
            String sourceWeiboName = user.getWeiboNickname();
            if (!TextUtils.equals(sourceWeiboName, this.mCurUser.getWeiboNickname())) {
                this.mCurUser.setWeiboNickname(sourceWeiboName);
                needSave = true;
            }
            String sourcAppSchema = user.getWeiboSchema();
            if (!TextUtils.equals(sourcAppSchema, this.mCurUser.getWeiboSchema())) {
                this.mCurUser.setWeiboSchema(sourcAppSchema);
                needSave = true;
            }
            boolean story = user.isStoryOpen();
            if (story != this.mCurUser.isStoryOpen()) {
                this.mCurUser.setStoryOpen(story);
                needSave = true;
            }
            int verifyStatus = user.verifyStatus;
            if (verifyStatus != this.mCurUser.verifyStatus) {
                this.mCurUser.verifyStatus = verifyStatus;
                needSave = true;
            }
            long authorityStatus = user.getAuthorityStatus();
            if (authorityStatus != this.mCurUser.getAuthorityStatus()) {
                this.mCurUser.setAuthorityStatus(authorityStatus);
                needSave = true;
            }
            boolean withCommerceEntry = user.isWithCommerceEntry();
            if (withCommerceEntry != this.mCurUser.isWithCommerceEntry()) {
                this.mCurUser.setWithCommerceEntry(withCommerceEntry);
                needSave = true;
            }
            int verificationType = user.getVerificationType();
            if (verificationType != this.mCurUser.getVerificationType()) {
                this.mCurUser.setVerificationType(verificationType);
                needSave = true;
            }
            String enterpriseVerifyReason = user.getEnterpriseVerifyReason();
            if (!TextUtils.equals(enterpriseVerifyReason, this.mCurUser.getEnterpriseVerifyReason())) {
                this.mCurUser.setEnterpriseVerifyReason(enterpriseVerifyReason);
                needSave = true;
            }
            int commerceUserLevel = user.getCommerceUserLevel();
            if (commerceUserLevel != this.mCurUser.getCommerceUserLevel()) {
                this.mCurUser.setCommerceUserLevel(commerceUserLevel);
                needSave = true;
            }
            boolean starr = user.isStarUseNewDownload();
            if (starr != this.mCurUser.isStarUseNewDownload()) {
                this.mCurUser.setStarUseNewDownload(starr);
                needSave = true;
            }
            List<FollowerDetail> followerDetailList = user.getFollowerDetailList();
            // The follower list is copied every time, but a change here alone does not set
            // needSave, so it is stored only when another field also changed.
            this.mCurUser.setFollowerDetailList(followerDetailList);
            int fansCount = user.getFansCount();
            if (fansCount != this.mCurUser.getFansCount()) {
                this.mCurUser.setFansCount(fansCount);
                needSave = true;
            }
            int isSync = user.getIsSyncToutiao();
            if (isSync != this.mCurUser.getIsSyncToutiao()) {
                this.mCurUser.setIsSyncToutiao(isSync);
                needSave = true;
            }
            // The room id is copied every time and never marks the record for saving.
            this.mCurUser.roomId = user.roomId;
            // The profile counts as fresh even when nothing differed, which clears the first
            // condition in shouldRefresh.
            this.mIsUpdated = true;
            if (needSave) {
                saveUser();
            }
            // Listeners are notified on every merge of a non-null user, whether or not anything
            // changed. Entries whose listener has been collected are skipped.
            for (WeakReference<UserUpdateListener> reference : this.listeners) {
                if (reference.get() != null) {
                    reference.get().update(this.mCurUser);
                }
            }
        }
    }

    public void updateCurUserId(String uniqueId) {
        // A changed unique id marks the profile updated and writes only the unique_id entry.
        if (!TextUtils.equals(this.mCurUser.getUniqueId(), uniqueId)) {
            this.mCurUser.setUniqueId(uniqueId);
            this.mIsUpdated = true;
            saveUser(USER_ID, uniqueId);
        }
    }

    public void updateGender(Handler handler, int gender) {
        // The gender is sent as its decimal string, for example 1 becomes "1".
        update(handler, GENDER, String.valueOf(gender), MESSAGE_GENDER_UPDATE);
    }

    public void updateId(Handler handler, final String newUniqueName) {
        // Sends the new unique id under the same key USER_ID names. The result goes to the
        // caller's handler as MESSAGE_USER_ID_UPDATE, and the local value changes only when
        // updateCurUserId is called.
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() throws IOException, JSONException {
                return UserApi.updateUser("unique_id", newUniqueName);
            }
        }, MESSAGE_USER_ID_UPDATE);
    }

    public void updateLeaveTime(long time) {
        // The value is compared with System.currentTimeMillis() in shouldRefresh, so it should
        // come from the same clock. A negative value turns the age check off.
        this.mLeaveTime = time;
    }

    public void updateNickName(Handler handler, String nickName) {
        update(handler, NICKNAME, nickName, MESSAGE_NICKNAME_UPDATE);
    }

    public void updateSignature(Handler handler, String signature) {
        // The result goes to the caller's handler as MESSAGE_SIGNATURE_UPDATE. The local copy
        // changes through updateCurSignature.
        update(handler, SIGNATURE, String.valueOf(signature), MESSAGE_SIGNATURE_UPDATE);
    }

    /**
     * The current uid is always sent first, followed by the caller's pairs. The server's "user"
     * object is posted with MESSAGE_USER, which handleMsg merges when the handler is this manager's.
     */
    public void updateUserInfo(Handler handler, final Map<String, String> params) {
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() throws IOException, JSONException {
                List<BasicNameValuePair> nameValuePairList = new ArrayList();
                nameValuePairList.add(new BasicNameValuePair("uid", UserManager.inst().getCurUserId()));
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    nameValuePairList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
                return ApiClient.executePost("https://api.example/aweme/v1/commit/user/", nameValuePairList, User.class, "user");
            }
        }, MESSAGE_USER);
    }

    public void uploadAvatar(Handler handler, final String path, final int avatarType, final String extraData) {
        // Uploads the file at path. The "data" field of the response becomes an AvatarResponse,
        // posted under MESSAGE_UPLOAD_AVATAR. handleMsg does not act on that code, so callers pass
        // their own handler to receive it.
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() throws IOException, JSONException {
                if (AvatarResponse.class.equals(String.class)) {
                    return ApiClient.executeUpload(path, avatarType, extraData, ApiClient.StringConverter.instance, "data");
                }
                return ApiClient.executeUpload(path, avatarType, extraData, new ApiClient.ModelConverter(AvatarResponse.class), "data");
            }
        }, MESSAGE_UPLOAD_AVATAR);
    }

    public void userDataOutdate(boolean isOutDate) {
        // Setting true keeps shouldRefresh true until the next updateCurUser or setCurUser clears
        // the flag.
        this.mIsOutOfDate = isOutDate;
    }

    public void queryUser(Handler handler) {
        // Same fetch as queryUser(), but the MESSAGE_USER result goes to the given handler and is
        // merged only if that handler is mHandler.
        queryUser(handler, "https://api.example/aweme/v1/user/", MESSAGE_USER);
    }

    /**
     * Shared by all user fetches; aMsgID decides how the result is treated when it reaches
     * handleMsg, MESSAGE_USER for a plain merge and MESSAGE_LOGIN_USER for login.
     */
    private void queryUser(Handler handler, final String aUrl, int aMsgID) {
        Logger.i("SuperAppSyncLoginUtils", "queryUser: ThreadPool submit task, msg is 117");
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() {
                Logger.i("SuperAppSyncLoginUtils", "return user result");
                return UserApi.fetchUser(aUrl);
            }
        }, aMsgID);
    }

    private void queryUserWeiboInfo(Handler handler, final String url, int aMsgID) {
        // The GET response is parsed into BindModel. The caller's aMsgID is used as the message
        // code.
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable() {
            public Object call() {
                return ApiClient.executeGet(url, BindModel.class, null, null);
            }
        }, aMsgID);
    }

    /**
     * Writes one int entry, and only when a current user exists. The other stored fields stay as
     * they are.
     */
    private void saveUser(String key, int value) {
        if (this.mCurUser != null) {
            Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
            e.putInt(key, value);
            SharedPrefsEditorCompat.apply(e);
        }
    }

    /**
     * String variant of the single-entry write, again skipped when there is no current user.
     */
    private void saveUser(String key, String value) {
        if (this.mCurUser != null) {
            Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
            e.putString(key, value);
            SharedPrefsEditorCompat.apply(e);
        }
    }

    private void handleUploadContacts(Message msg) {
    }

    /**
     * Boolean variant of the single-entry write, used for the hide-search setting.
     */
    private void saveUser(String key, boolean value) {
        if (this.mCurUser != null) {
            Editor e = GlobalContext.getContext().getSharedPreferences(AWEME_USER, Context.MODE_PRIVATE).edit();
            e.putBoolean(key, value);
            SharedPrefsEditorCompat.apply(e);
        }
    }

    public void uploadContacts() {
    }

    public void uploadContacts(Handler handler, int type) {

    }

    private void handleRegisterNotice(Message msg) {

    }

    /**
     * Called by onUserLoginSuccess with the freshly fetched user, before that user is merged into
     * mCurUser.
     */
    public interface UserLoginListener {
        void onUserLogin(User user);
    }

    /**
     * Receives mCurUser itself after each merge in updateCurUser, not a copy of the fetched user.
     */
    public interface UserUpdateListener {
        void update(User user);
    }
}
