/*
 * Keeps the signed-in user's profile, session key and linked-platform state in one process-wide
 * instance, which init creates and getInstance returns. Logout runs its network call on a worker
 * thread and user-info fetches go to a shared executor; logout reports back by posting numbered
 * messages to a main-looper handler. handleMsg turns those messages into state changes and calls
 * each AccountRefreshListener with a success flag and an int code. applyAccountInfo merges a
 * fetched UserInfoResult into the fields, and expireSession clears them. Both save through
 * saveSettings to the "com.ss.spipe_setting" preferences. A static action-name table and a
 * volatile ad flag sit alongside.
 */
package com.ss.android.account.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.util.thread.ApiThread;
import com.ss.android.account2.platform.PlatformBinding;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.newmedia.WebUtils;
import com.ss.android.ugc.aweme.R;
import com.ixvonia.CommonExecutors;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AccountManager
        implements WeakHandler.IHandler {
    private static AccountManager instance;

    public static final String userInfoUrl = buildUrl("/2/user/info/");
    public static final String logoutUrl = buildUrl("/passport/user/logout");
    public static final String updateUserUrl = buildUrl("/2/user/update/v2/");
    public static final String modifyGenderUrl = "https://api.example".concat("/2/essay/zone/modify_gender/");
    /**
     * An action's numeric code is its index in this array. The null slots (0, 14 and 16) are codes
     * with no name.
     */
    private static final String[] actionNames = {null, "digg", "bury", "download", "repin", "unrepin", "play", "share",
            "comment", "dislike", "undislike", "share_weixin", "share_wx_moments", "share_system",
            null, "share_qq", null, "share_qzone", "like", "unlike"};
    /**
     * Name-to-code lookup, filled once by the static block. For example, "digg" maps to 1 and
     * "like" maps to 18.
     */
    private static final ConcurrentHashMap<String, Integer> actionCodes = new ConcurrentHashMap<String, Integer>();

    static {
        // Index 0 is skipped by the loop, and the isEmpty check drops the other null gaps, so each
        // key maps to its own array position.
        for (int i = 1, length = actionNames.length; i < length; ++i) {
            if (!StringUtils.isEmpty(actionNames[i])) {
                actionCodes.put(actionNames[i], i);
            }
        }
    }

    private static String buildUrl(final String s) {
        return "https://api.example" + s;
    }

    private String avatarUrl;
    public final Context appContext;
    /**
     * Set true by applyAccountInfo when the result has a positive user id. Set false by
     * expireSession or by a result with a non-positive id. Saved as is_login.
     */
    public AtomicBoolean loggedIn;
    /**
     * Every platform that a user-info result is matched against by name. Its PRIMARY element is
     * the same object that boundPlatforms holds, so binding changes made through this array also
     * reach saveSettings and expireSession.
     */
    private final PlatformBinding[] allPlatforms;
    /**
     * platforms and boundPlatforms are one shared array holding only PRIMARY.
     */
    private final PlatformBinding[] platforms;
    private final PlatformBinding[] boundPlatforms;
    /**
     * 0 while logged out. applyAccountInfo passes each new value on to AppLog.
     */
    public long userId;
    private String screenName;
    private boolean userVerified;
    private String userDescription;
    private String userName;
    private int gender;
    private int userScore;
    private String sessionKey;
    /**
     * Rises by one each time expireSession actually logs out. authVersion and pendingVersion are
     * then set to the new value.
     */
    private int sessionSeq;
    public int authVersion;
    /**
     * Set equal to sessionSeq by expireSession, by message 1001 and by error 105 of message 1002.
     */
    private int pendingVersion;
    private long lastFetchTime;
    private WeakContainer<AccountRefreshListener> listeners;
    private WeakContainer<Object> observers;
    /**
     * Bound to the main looper, so handleMsg and every state change it drives run on the UI
     * thread, even when a worker thread posts the message.
     */
    protected final WeakHandler handler;
    int loginState;
    /**
     * Wall-clock millis, stamped by logout and by applyAccountInfo.
     */
    long lastRefreshTime;
    private long pgcMediaId;
    private String pgcAvatarUrl;
    private String pgcName;
    private long lastWeiboExpiredTime;

    /**
     * Only the application context is kept, so the singleton holds no reference to the caller's
     * activity.
     */
    private AccountManager(final Context appContext) {
        this.screenName = "";
        this.userDescription = "";
        this.userName = "";
        this.userScore = 0;
        this.userId = 0L;
        this.sessionKey = "";
        this.sessionSeq = 0;
        this.authVersion = 0;
        this.pendingVersion = 0;
        this.lastFetchTime = 0L;
        this.loggedIn = new AtomicBoolean(false);
        this.pgcMediaId = 0L;
        this.pgcAvatarUrl = "";
        this.pgcName = "";
        this.lastWeiboExpiredTime = 0L;
        this.loginState = 1;
        this.listeners = new WeakContainer<AccountRefreshListener>();
        this.observers = new WeakContainer<Object>();
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.lastRefreshTime = 0L;
        this.appContext = appContext.getApplicationContext();
        this.allPlatforms = new PlatformBinding[]{PlatformBinding.SECONDARY, PlatformBinding.PRIMARY};
        this.platforms = this.boundPlatforms = new PlatformBinding[]{PlatformBinding.PRIMARY};
    }

    // Observers are iterated but not notified.
    private void notifyObservers() {
        for (final Object next : observers) {
        }
    }

    /**
     * Calls remove only after contains reports the listener as present.
     */
    public final void removeListener(final AccountRefreshListener accountRefreshListener) {
        if (this.listeners.contains(accountRefreshListener)) {
            this.listeners.remove(accountRefreshListener);
        }
    }

    /**
     * Runs on the thread started by logout. It never touches account fields itself; it only posts
     * 1017 on success or 1018 with an error code.
     */
    final void doLogout() {
        int errorCode;
        try {
            final String response = NetworkUtils.executeGet(1024, AccountManager.logoutUrl);
            if (StringUtils.isEmpty(response)) {
                Logger.d("aweme:logout", "receive empty response after {SpipeData.doLogout()}");
                errorCode = 18;
            } else {
                // A reply without a "message" key throws JSONException. The catch below then takes
                // its code from WebUtils instead of 18.
                if ("success".equals(new JSONObject(response).getString("message"))) {
                    // The return skips the 1018 failure post below.
                    this.handler.sendEmptyMessage(1017);
                    return;
                }
                errorCode = 18;
            }
        } catch (Throwable t) {
            errorCode = WebUtils.toErrorCode(this.appContext, t);
        }
        // Every failing path ends here. An empty or non-success reply gives 18; a thrown error
        // gives the mapped code. The code reaches handleMsg in arg1.
        final Message message = this.handler.obtainMessage(1018);
        message.arg1 = errorCode;
        this.handler.sendMessage(message);
    }

    @Override
    public final void handleMsg(final Message message) {
        final int what = message.what;
        switch (what) {
            case 1017: {
                // Logs the user out locally and posts 1000 with arg1 0, so each listener then gets
                // (true, 0).
                this.expireSession(true);
                break;
            }
            case 1007: {
                final Object payload = message.obj;
                if (payload instanceof String) {
                    // userName and screenName both take the same string. A non-String payload leaves
                    // them unchanged, but observers are still walked.
                    this.screenName = (this.userName = (String) payload);
                }
                this.notifyObservers();
                break;
            }
            case 1008: {
                final boolean hasName = message.obj instanceof String;
                this.notifyObservers();
                break;
            }
            case 1018: {
                int messageRes;
                // arg1 12, 14 and 15 pick the specific string. 18 and any other value fall to the
                // unknown-failure string.
                switch (message.arg1) {
                    default: {
                        messageRes = R.string.ss_logout_fail_unknown;
                        break;
                    }
                    case 12: {
                        messageRes = R.string.ss_logout_fail_no_connection;
                        break;
                    }
                    case 14: {
                        messageRes = R.string.ss_logout_fail_network_timeout;
                        break;
                    }
                    case 15: {
                        messageRes = R.string.ss_logout_fail_network_error;
                        break;
                    }
                }
                this.notifyAccountRefresh(false, messageRes);
                break;
            }
            case 1002: {
                // Marks the refresh as failed, then maps arg1 to a failure string the same way as
                // 1018. 111 and 105 have strings of their own.
                this.authVersion = -1;
                final int arg1 = message.arg1;
                message.getData();
                int messageRes;
                switch (arg1) {
                    default: {
                        messageRes = R.string.ss_states_fail_unknown;
                        break;
                    }
                    case 12: {
                        messageRes = R.string.ss_states_fail_no_connection;
                        break;
                    }
                    case 14: {
                        messageRes = R.string.ss_states_fail_network_timeout;
                        break;
                    }
                    case 15: {
                        messageRes = R.string.ss_states_fail_network_error;
                        break;
                    }
                    case 111: {
                        messageRes = R.string.ss_states_fail_bind_account;
                        break;
                    }
                    case 105: {
                        // Expires the session with notify false, so no 1000 is posted. Listeners
                        // hear only the (false, session-expire) call below.
                        this.pendingVersion = this.sessionSeq;
                        messageRes = R.string.ss_states_fail_session_expire;
                        this.expireSession(false);
                        break;
                    }
                }
                this.notifyAccountRefresh(false, messageRes);
                break;
            }
            case 1001: {
                // A user-info result arrives in message.obj. The version fields are set first,
                // then applyAccountInfo merges the result and notifies.
                this.pendingVersion = this.sessionSeq;
                this.authVersion = -1;
                this.applyAccountInfo(message);
                break;
            }
            case 1000: {
                final int arg1 = message.arg1;
                // A positive arg1 is passed to the listeners as a failure code. The arg1 of 0 from
                // expireSession gives (true, 0).
                if (arg1 > 0) {
                    this.notifyAccountRefresh(false, arg1);
                    break;
                }
                this.notifyAccountRefresh(true, 0);
                break;
            }
        }
    }

    /**
     * Synchronized, so the instance is built at most once. Later calls ignore the context they
     * pass.
     */
    public static synchronized void init(final Context context) {
        if (AccountManager.instance == null) {
            AccountManager.instance = new AccountManager(context);
        }
    }

    /**
     * Stamps lastRefreshTime, then does the network call on a new high-priority ApiThread so the
     * caller's thread is not blocked.
     */
    public final void logout() {
        this.lastRefreshTime = System.currentTimeMillis();
        new ApiThread("LogoutThread", ApiThread.Priority.HIGH) {
            @Override
            public final void run() {
                AccountManager.this.doLogout();
            }
        }.start();
    }

    /**
     * init must run first; otherwise this throws IllegalStateException.
     */
    public static AccountManager getInstance() {
        if (AccountManager.instance == null) {
            throw new IllegalStateException("SpipeData not inited");
        }
        return AccountManager.instance;
    }

    /**
     * Writes the platform lists and every profile field in one editor. Each list is a comma-joined
     * string of names, empty when no platform qualifies. For example, it is the PRIMARY name alone
     * when PRIMARY is bound and selected.
     */
    private void saveSettings(final Context context) {
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final PlatformBinding bindingPlatform : this.boundPlatforms) {
            // A platform is listed only when it is both bound and selected. The publish list below
            // uses the same two-step test.
            if (!bindingPlatform.bound) {
                continue;
            }
            if (!bindingPlatform.selected) {
                continue;
            }
            if (!first) {
                sb.append(",");
            }
            sb.append(bindingPlatform.name);
            first = false;
        }
        final String selectedPlatforms = sb.toString();
        final StringBuilder sb2 = new StringBuilder();
        boolean first2 = true;
        for (final PlatformBinding bindingPlatform2 : this.boundPlatforms) {
            if (!bindingPlatform2.bound) {
                continue;
            }
            if (!bindingPlatform2.publishSelected) {
                continue;
            }
            if (!first2) {
                sb2.append(",");
            }
            sb2.append(bindingPlatform2.name);
            first2 = false;
        }
        final String publishSelectedPlatforms = sb2.toString();
        final StringBuilder sb3 = new StringBuilder();
        boolean first3 = true;
        // showed needs no binding, unlike the two lists above.
        for (final PlatformBinding bindingPlatform3 : this.boundPlatforms) {
            if (bindingPlatform3.showed) {
                if (!first3) {
                    sb3.append(",");
                }
                sb3.append(bindingPlatform3.name);
                first3 = false;
            }
        }
        final String showedPlatforms = sb3.toString();
        final JSONObject jsonObject = new JSONObject();
        for (final PlatformBinding platformBinding : this.boundPlatforms) {
            final long expireTime = platformBinding.expireTime;
            // Only positive expiry times are stored. applyAccountInfo sets -1 on every platform
            // the result binds, so those platforms are left out of expire_platforms.
            if (expireTime > 0) {
                try {
                    jsonObject.put(platformBinding.name, expireTime);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        final SharedPreferences.Editor editor = context.getSharedPreferences("com.ss.spipe_setting", 0).edit();
        editor.putString("platforms", selectedPlatforms);
        editor.putString("publish_selected_platforms", publishSelectedPlatforms);
        editor.putString("expire_platforms", jsonObject.toString());
        editor.putString("showed_platforms", showedPlatforms);
        // Deletes the "session" entry in the same commit as the writes below.
        editor.remove("session");
        editor.putBoolean("is_login", this.loggedIn.get());
        editor.putLong("user_id", this.userId);
        editor.putString("session_key", this.sessionKey);
        editor.putString("user_name", this.userName);
        editor.putInt("user_gender", this.gender);
        editor.putString("screen_name", this.screenName);
        editor.putBoolean("user_verified", this.userVerified);
        editor.putString("avatar_url", this.avatarUrl);
        editor.putString("user_description", this.userDescription);
        editor.putInt("user_score", this.userScore);
        editor.putLong("pgc_mediaid", this.pgcMediaId);
        editor.putString("pgc_avatar_url", this.pgcAvatarUrl);
        editor.putString("pgc_name", this.pgcName);
        editor.putLong("last_show_weibo_expired_time", this.lastWeiboExpiredTime);
        // Commits through the compat helper rather than calling commit() on this thread.
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * The contains check keeps a listener from being added a second time.
     */
    public final void addListener(final AccountRefreshListener accountRefreshListener) {
        if (!this.listeners.contains(accountRefreshListener)) {
            this.listeners.add(accountRefreshListener);
        }
    }

    /**
     * Clears the profile, bumps the session sequence, unbinds the platforms, broadcasts and saves,
     * but only when the user is logged in. With notify true it posts 1000 in every case.
     */
    public final void expireSession(final boolean notify) {
        if (this.loggedIn.get()) {
            this.loggedIn.set(false);
            this.userId = 0L;
            AppLog.setUserId(0L);
            AppLog.setSessionKey(this.sessionKey);
            this.userName = "";
            this.gender = 0;
            this.screenName = "";
            this.userDescription = "";
            this.userScore = 0;
            this.userVerified = false;
            // For example, a sessionSeq of 3 becomes 4, and authVersion and pendingVersion are
            // both set to 4.
            this.pendingVersion = (this.authVersion = ++this.sessionSeq);
            for (final PlatformBinding platform : this.boundPlatforms) {
                platform.bound = false;
            }
            // "session_expire" goes out on the local broadcast manager, so only receivers inside
            // this app get it, before the settings are saved.
            LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(new Intent("session_expire"));
            this.saveSettings(this.appContext);
        }
        if (notify) {
            this.handler.sendEmptyMessage(1000);
        }
    }

    /**
     * Records when the fetch began and hands the task the main-thread handler. The caller's thread
     * does not wait.
     */
    public final void requestUserInfo(final Context context, final int type, final int source) {
        this.lastFetchTime = System.currentTimeMillis();
        CommonExecutors.commonThreadPool.submit(new UserInfoTask(context, this.handler, type, source));
    }

    /**
     * Decides success and the message code from message.obj and marks changed whenever a field
     * differs. saveSettings runs only if something changed. Listeners are told the outcome in
     * every case, including a payload that is not a UserInfoResult.
     */
    public final void applyAccountInfo(final Message message) {
        this.lastRefreshTime = System.currentTimeMillis();
        final Object payload = message.obj;
        int changed = 0;
        int msgCode = R.string.ss_states_fail_unknown;
        boolean success = false;
        if (payload instanceof UserInfoTask.UserInfoResult) {
            final UserInfoTask.UserInfoResult userInfoResult = (UserInfoTask.UserInfoResult) payload;
            final long resultUserId = userInfoResult.userId;
            // A positive id means logged in. For example, a first login as user 42 flips loggedIn,
            // syncs cookies, sets userId to 42 and saves.
            if (resultUserId > 0L) {
                final boolean wasLoggedIn = this.loggedIn.get();
                if (!this.loggedIn.get()) {
                    this.loggedIn.set(true);
                    // Any failure from the cookie sync is swallowed, so the login still goes
                    // ahead.
                    try {
                        CookieSyncManager.getInstance().sync();
                    } catch (Throwable ignored) {
                    }
                    changed = 1;
                }
                if (this.userId != resultUserId) {
                    changed = 1;
                    this.userId = resultUserId;
                    AppLog.setUserId(resultUserId);
                }
                if (!StringUtils.equal(this.userName, userInfoResult.userName)) {
                    this.userName = userInfoResult.userName;
                    changed = 1;
                }
                if (!StringUtils.equal(this.screenName, userInfoResult.screenName)) {
                    this.screenName = userInfoResult.screenName;
                    changed = 1;
                }
                if (this.gender != userInfoResult.gender) {
                    this.gender = userInfoResult.gender;
                    changed = 1;
                }
                if (!StringUtils.equal(this.userDescription, userInfoResult.description)) {
                    this.userDescription = userInfoResult.description;
                    changed = 1;
                }
                if (!StringUtils.equal(this.avatarUrl, userInfoResult.avatarUrl)) {
                    this.avatarUrl = userInfoResult.avatarUrl;
                    changed = 1;
                }
                if (this.userVerified != userInfoResult.userVerified) {
                    this.userVerified = userInfoResult.userVerified;
                    changed = 1;
                }
                // The session key comes from the webview cookie store rather than from the result.
                // A change is passed on to AppLog.
                final String sessionId = SessionCookies.getSessionId();
                if (!StringUtils.equal(this.sessionKey, sessionId)) {
                    this.sessionKey = sessionId;
                    AppLog.setSessionKey(sessionId);
                    changed = 1;
                }
                if (!StringUtils.equal(this.pgcAvatarUrl, userInfoResult.pgcAvatarUrl)) {
                    this.pgcAvatarUrl = userInfoResult.pgcAvatarUrl;
                    changed = 1;
                }
                if (!StringUtils.equal(this.pgcName, userInfoResult.pgcName)) {
                    this.pgcName = userInfoResult.pgcName;
                    changed = 1;
                }
                if (this.pgcMediaId != userInfoResult.pgcMediaId) {
                    this.pgcMediaId = userInfoResult.pgcMediaId;
                    changed = 1;
                }
                // Each platform is first marked unbound and is bound again only if the result
                // names it. On a fresh login, earlier selections are also cleared.
                for (final PlatformBinding platform : this.allPlatforms) {
                    platform.bound = false;
                    if (!wasLoggedIn) {
                        if (platform.selected || platform.publishSelected) {
                            changed = 1;
                        }
                        platform.selected = false;
                        platform.publishSelected = false;
                    }
                    final PlatformBinding binding = userInfoResult.platformBindings.get(platform.name);
                    if (binding == null) {
                        continue;
                    }
                    platform.bound = true;
                    platform.userId = binding.userId;
                    platform.lastUpdateTime = binding.lastUpdateTime;
                    platform.userName = binding.userName;
                    platform.description = binding.description;
                    platform.appName = binding.appName;
                    // On a fresh login, selected and publishSelected were just cleared, so every
                    // platform the result binds sets changed.
                    if (!wasLoggedIn && (!platform.selected || !platform.publishSelected)) {
                        changed = 1;
                    }
                    platform.expireTime = -1L;
                }
                // On success the listener code is the sender's arg1 rather than a failure string.
                msgCode = message.arg1;
                success = true;
                this.loggedIn.set(true);
            } else {
                // A non-positive id while logged in clears the profile and session key. The call
                // still ends as a failure with the unknown-failure string.
                if (this.loggedIn.get()) {
                    this.loggedIn.set(false);
                    this.userId = 0L;
                    this.sessionKey = "";
                    this.userName = "";
                    this.gender = 0;
                    this.screenName = "";
                    this.avatarUrl = "";
                    this.userDescription = "";
                    this.userScore = 0;
                    this.userVerified = false;
                    changed = 1;
                }
            }
        }
        if (changed != 0) {
            this.saveSettings(this.appContext);
        }
        this.notifyAccountRefresh(success, msgCode);
    }

    /**
     * Null entries in the container are skipped. Each remaining listener is called in turn on the
     * caller's thread.
     */
    private void notifyAccountRefresh(final boolean success, final int msgCode) {
        for (final AccountRefreshListener next : this.listeners) {
            if (next == null) {
                continue;
            }
            next.onAccountRefresh(success, msgCode);
        }
    }

    /**
     * Whether the video the player is on is an ad: set by the feed holder when it starts a video
     * (setIsRawAd), cleared when the holder lets the video go (clear), read by the player
     * controller to report ad replays and completions apart.
     */
    private volatile boolean rawAdShowing;

    public final void setIsRawAd(final boolean rawAd) {
        this.rawAdShowing = rawAd;
    }

    public final boolean isAdShowing() {
        return this.rawAdShowing;
    }

    public final void clear() {
        this.rawAdShowing = false;
    }
}
