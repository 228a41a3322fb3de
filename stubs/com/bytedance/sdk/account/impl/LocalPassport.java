// Stand-in for the maker's passport SDK (not served by any registry): the passport itself, kept on
// the device. It sends SMS codes to the log, checks them, builds users from what a login supplies
// (a mobile number, or an id generated for a QR or token login), issues random session keys and
// keeps users and the session in SharedPreferences. Not part of the maker's API.
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.TTAccountInit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

final class LocalPassport {

    static final String TAG = "BDAccount";

    // Error codes of this stand-in. 4 is the one the app reads as "the QR login has expired",
    // 1060 as "bind a mobile number to sign in" and 1041 as "that number has an account"; codes
    // starting with 120 it reads as a verification-code error.
    static final int ERROR_AUTH_CODE_INVALID = 4;
    static final int ERROR_MOBILE_USED = 1041;
    static final int ERROR_NEED_MOBILE = 1060;
    static final int ERROR_MOBILE_INVALID = 2001;
    static final int ERROR_CODE_NOT_SENT = 1201;
    static final int ERROR_CODE_WRONG = 1202;
    static final int ERROR_NOT_LOGGED_IN = 2004;
    static final int ERROR_TICKET_INVALID = 2005;
    static final int ERROR_PLATFORM_UNKNOWN = 2006;
    static final int ERROR_NO_MOBILE = 2007;
    static final int ERROR_PROFILE_KEY_INVALID = 2008;
    static final int ERROR_NO_CANCEL_PENDING = 2009;
    static final int ERROR_PARAM_MISSING = 2010;

    // BDAccountEvent types.
    static final int EVENT_LOGIN = 1;
    static final int EVENT_LOGOUT = 2;
    static final int EVENT_SESSION_CHECK = 3;

    private static final long SMS_CODE_VALID_MS = 10 * 60 * 1000L;
    private static final long QR_CODE_VALID_MS = 2 * 60 * 1000L;
    private static final long AUTH_CODE_VALID_MS = 10 * 60 * 1000L;
    private static final long CONNECT_VALID_S = 15 * 24 * 3600L;

    private static final String PREFS = "bd_account_stand_in";
    private static final String KEY_STATE = "state";
    private static final Pattern MOBILE = Pattern.compile("\\+?\\d{6,15}");

    private static final LocalPassport INSTANCE = new LocalPassport();

    private final SecureRandom mRandom = new SecureRandom();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAccountEventListener> mListeners = new CopyOnWriteArrayList<>();

    private SharedPreferences mPrefs;
    /** user id -> user record, in the form the passport returns it. */
    private JSONObject mUsers = new JSONObject();
    /** "mobile:&lt;number&gt;" or "&lt;platform&gt;:&lt;open id&gt;" -> user id. */
    private JSONObject mIdentities = new JSONObject();
    /** user id -> full mobile number (records only hold it masked). */
    private JSONObject mMobiles = new JSONObject();
    private String mSessionUid;
    private String mSessionKey;
    /** What the host last told the SDK through IBDAccount.setLogin. */
    private boolean mLoginFlag;

    private final Map<Integer, SmsCode> mCodesByType = new HashMap<>();
    /** open-platform grant ticket -> user id. */
    private final Map<String, String> mTickets = new HashMap<>();
    /** QR login token -> its state. */
    private final Map<String, QrSession> mQrSessions = new HashMap<>();
    /** authorization code of a confirmed QR login -> the scanning account. */
    private final Map<String, QrSession> mAuthCodes = new HashMap<>();
    /** profile key of a login waiting for a mobile number -> user id. */
    private final Map<String, String> mProfileKeys = new HashMap<>();

    private LocalPassport() {
    }

    static LocalPassport get() {
        return INSTANCE;
    }

    /** Loads the stored users and session the first time a context is known. */
    synchronized void attach(Context context) {
        if (mPrefs != null || context == null) {
            return;
        }
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String state = mPrefs.getString(KEY_STATE, null);
        if (state == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(state);
            mUsers = json.optJSONObject("users") != null ? json.getJSONObject("users") : new JSONObject();
            mIdentities = json.optJSONObject("identities") != null ? json.getJSONObject("identities") : new JSONObject();
            mMobiles = json.optJSONObject("mobiles") != null ? json.getJSONObject("mobiles") : new JSONObject();
            JSONObject session = json.optJSONObject("session");
            if (session != null && mUsers.has(session.optString("uid"))) {
                mSessionUid = session.optString("uid");
                mSessionKey = session.optString("key");
            }
        } catch (JSONException e) {
            Log.e(TAG, "stored passport state is unreadable, starting empty", e);
        }
    }

    private void ensureAttached() {
        if (mPrefs == null) {
            TTAccountConfig config = TTAccountInit.getConfig();
            if (config != null) {
                attach(config.getApplicationContext());
            }
        }
    }

    private void save() {
        if (mPrefs == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("users", mUsers);
            json.put("identities", mIdentities);
            json.put("mobiles", mMobiles);
            if (mSessionUid != null) {
                json.put("session", new JSONObject().put("uid", mSessionUid).put("key", mSessionKey));
            }
            mPrefs.edit().putString(KEY_STATE, json.toString()).apply();
        } catch (JSONException e) {
            Log.e(TAG, "could not store passport state", e);
        }
    }

    // ---- account state and events ----

    void addListener(BDAccountEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    synchronized void setLoginFlag(boolean login) {
        mLoginFlag = login;
    }

    /** While the host says it is signed in, tells the listeners whether the session still holds. */
    synchronized void checkSession(String scene) {
        ensureAttached();
        if (!mLoginFlag) {
            return;
        }
        BDAccountEvent event = new BDAccountEvent(EVENT_SESSION_CHECK);
        event.success = mSessionUid != null;
        if (!event.success) {
            Log.i(TAG, "session check (" + scene + "): no session, the sign-in has expired");
        }
        fire(event);
    }

    private void fire(BDAccountEvent event) {
        mMainHandler.post(() -> {
            for (BDAccountEventListener listener : mListeners) {
                listener.onReceiveAccountEvent(event);
            }
        });
    }

    private void startSession(String uid) {
        mSessionUid = uid;
        mSessionKey = randomHex(16);
        save();
        IMonitor monitor = monitor();
        if (monitor != null) {
            monitor.setAppLogInfo(Long.parseLong(uid), mSessionKey);
        }
        Log.i(TAG, "signed in: user " + uid);
        BDAccountEvent event = new BDAccountEvent(EVENT_LOGIN);
        event.success = true;
        fire(event);
    }

    synchronized void logout(String scene) {
        ensureAttached();
        if (mSessionUid == null) {
            return;
        }
        String uid = mSessionUid;
        mSessionUid = null;
        mSessionKey = null;
        mTickets.values().removeIf(uid::equals);
        save();
        IMonitor monitor = monitor();
        if (monitor != null) {
            monitor.setAppLogInfo(0L, "");
        }
        Log.i(TAG, "signed out: user " + uid + " (" + scene + ")");
        BDAccountEvent event = new BDAccountEvent(EVENT_LOGOUT);
        event.success = true;
        event.logoutScene = scene;
        fire(event);
    }

    private static IMonitor monitor() {
        TTAccountConfig config = TTAccountInit.getConfig();
        return config != null ? config.getMonitor() : null;
    }

    // ---- SMS codes ----

    synchronized Reply sendCode(String mobile, int type) {
        ensureAttached();
        String target = resolveMobile(mobile);
        if (target == null) {
            return Reply.fail(ERROR_MOBILE_INVALID, "invalid mobile number");
        }
        String code = String.format(Locale.ROOT, "%04d", mRandom.nextInt(10000));
        mCodesByType.put(type, new SmsCode(target, code, System.currentTimeMillis()));
        Log.i(TAG, "SMS to " + target + " (scenario " + type + "): your verification code is " + code);
        return Reply.ok(obj("mobile", mask(target), "retry_time", 60));
    }

    /** Checks a code against the last one sent for the scenario, and uses it up when it matches. */
    synchronized Reply validateCode(String code, int type) {
        SmsCode sent = mCodesByType.get(type);
        Reply reply = check(sent, code);
        if (reply.ok()) {
            mCodesByType.remove(type);
        }
        return reply;
    }

    synchronized Reply quickLogin(String mobile, String code) {
        ensureAttached();
        String target = resolveMobile(mobile);
        if (target == null) {
            return Reply.fail(ERROR_MOBILE_INVALID, "invalid mobile number");
        }
        Reply reply = useCodeSentTo(target, code);
        if (!reply.ok()) {
            return reply;
        }
        String uid = identityUser("mobile:" + target, target);
        startSession(uid);
        return Reply.ok(userRecord(uid));
    }

    /** Checks a code against the last one sent to the number, and uses it up when it matches. */
    private Reply useCodeSentTo(String target, String code) {
        Integer type = null;
        SmsCode sent = null;
        for (Map.Entry<Integer, SmsCode> entry : mCodesByType.entrySet()) {
            SmsCode candidate = entry.getValue();
            if (candidate.mobile.equals(target) && (sent == null || candidate.sentAt > sent.sentAt)) {
                sent = candidate;
                type = entry.getKey();
            }
        }
        Reply reply = check(sent, code);
        if (reply.ok()) {
            mCodesByType.remove(type);
        }
        return reply;
    }

    private Reply check(SmsCode sent, String code) {
        if (sent == null || System.currentTimeMillis() - sent.sentAt > SMS_CODE_VALID_MS) {
            return Reply.fail(ERROR_CODE_NOT_SENT, "no verification code was sent, or it has expired");
        }
        if (code == null || !sent.code.equals(code.trim())) {
            return Reply.fail(ERROR_CODE_WRONG, "wrong verification code");
        }
        return Reply.ok(new JSONObject());
    }

    /**
     * A plain number is used as given. A masked number (or none) stands for the signed-in user's
     * own number, which is how the host asks to verify that user.
     */
    private String resolveMobile(String mobile) {
        String value = mobile == null ? "" : mobile.replace(" ", "").replace("-", "");
        if (MOBILE.matcher(value).matches()) {
            return value;
        }
        if (mSessionUid != null) {
            String own = mMobiles.optString(mSessionUid, "");
            if (!own.isEmpty() && (value.isEmpty() || value.equals(mask(own)))) {
                return own;
            }
        }
        return null;
    }

    // ---- QR logins (driven by QrLogin) ----

    synchronized QrSession newQrSession(String next) {
        QrSession session = new QrSession(randomHex(16), next, System.currentTimeMillis());
        mQrSessions.put(session.token, session);
        return session;
    }

    synchronized String qrStatus(String token) {
        QrSession session = mQrSessions.get(token);
        if (session == null) {
            return "expired";
        }
        if (!"confirmed".equals(session.status)
                && System.currentTimeMillis() - session.createdAt > QR_CODE_VALID_MS) {
            session.status = "expired";
        }
        return session.status;
    }

    /** A new code in place of one that expired or was refused (that one is dropped), leading where it did. */
    synchronized QrSession renewQrSession(String token) {
        QrSession old = mQrSessions.remove(token);
        return newQrSession(old != null ? old.next : null);
    }

    synchronized QrSession qrSession(String token) {
        return mQrSessions.get(token);
    }

    synchronized boolean scanQr(String token) {
        if (!"new".equals(qrStatus(token))) {
            return false;
        }
        mQrSessions.get(token).status = "scanned";
        Log.i(TAG, "QR login " + token + " scanned");
        return true;
    }

    /** The phone refuses a scanned code. */
    synchronized boolean refuseQr(String token) {
        if (!"scanned".equals(qrStatus(token))) {
            return false;
        }
        mQrSessions.get(token).status = "refuse";
        Log.i(TAG, "QR login " + token + " refused");
        return true;
    }

    /** Confirms a scanned code for a new scanning account; the code it gets is redeemed once. */
    synchronized boolean confirmQr(String token) {
        if (!"scanned".equals(qrStatus(token))) {
            return false;
        }
        QrSession session = mQrSessions.get(token);
        session.status = "confirmed";
        session.openId = randomHex(12);
        session.authCode = randomHex(12);
        session.confirmedAt = System.currentTimeMillis();
        mAuthCodes.put(session.authCode, session);
        Log.i(TAG, "QR login " + token + " confirmed");
        return true;
    }

    private QrSession redeemAuthCode(String code) {
        QrSession session = code == null ? null : mAuthCodes.remove(code);
        if (session == null || System.currentTimeMillis() - session.confirmedAt > AUTH_CODE_VALID_MS) {
            return null;
        }
        return session;
    }

    // ---- passport paths (CommonRequestProxy) ----

    /** Answers a passport path, or returns null when the path is not one this passport serves. */
    synchronized Reply handle(String path, Map<String, String> params) {
        ensureAttached();
        switch (path) {
            case "/passport/auth/login_authorize":
                return withSession(uid -> Reply.ok(obj("token", randomHex(24))));
            case "/passport/open/authorize/ticket":
                return withSession(uid -> {
                    String ticket = randomHex(16);
                    mTickets.put(ticket, uid);
                    return Reply.ok(obj("ticket", ticket));
                });
            case "/passport/open/authorize":
                return withSession(uid -> {
                    String ticket = params.get("ticket");
                    if (ticket == null || !uid.equals(mTickets.remove(ticket))) {
                        return Reply.fail(ERROR_TICKET_INVALID, "invalid or used grant ticket");
                    }
                    return Reply.ok(obj("code", randomHex(16), "ticket", ticket));
                });
            case "/passport/auth/bind_with_mobile_login": {
                QrSession scan = redeemAuthCode(params.get("code"));
                if (scan == null) {
                    return Reply.fail(ERROR_AUTH_CODE_INVALID, "the QR code login has expired, scan again");
                }
                String uid = userOf("aweme_v2", scan.openId);
                if ("1".equals(params.get("need_mobile")) && mMobiles.optString(uid, "").isEmpty()) {
                    // the login goes on once a mobile number is bound (/passport/mobile/bind_login)
                    String profileKey = randomHex(16);
                    mProfileKeys.put(profileKey, uid);
                    return Reply.fail(ERROR_NEED_MOBILE, "bind a mobile number to sign in")
                            .with("profile_key", profileKey);
                }
                startSession(uid);
                return Reply.ok(userRecord(uid));
            }
            case "/passport/login_by_access_token": {
                String openId = params.get("open_id");
                if (isEmpty(params.get("access_token")) || isEmpty(openId)) {
                    return Reply.fail(ERROR_PARAM_MISSING, "access_token and open_id are required");
                }
                String uid = identityUser("token:" + openId, null);
                startSession(uid);
                return Reply.ok(userRecord(uid));
            }
            case "/passport/auth/unbind":
                return withSession(uid -> {
                    String platform = params.get("platform");
                    if (isEmpty(platform)) {
                        return Reply.fail(ERROR_PARAM_MISSING, "platform is required");
                    }
                    removeConnect(uid, platform);
                    return Reply.ok(new JSONObject());
                });
            case "/passport/auth/can_bind_by_mobile":
                return withSession(uid -> {
                    String platform = platformOf(params.get("platform_app_id"));
                    if (platform == null) {
                        return Reply.fail(ERROR_PLATFORM_UNKNOWN, "unknown platform");
                    }
                    boolean canBind = !mMobiles.optString(uid, "").isEmpty() && findConnect(uid, platform) < 0;
                    return Reply.ok(obj("can_bind", canBind));
                });
            case "/passport/auth/bind_by_mobile":
                return withSession(uid -> {
                    String platform = platformOf(params.get("platform_app_id"));
                    if (platform == null) {
                        return Reply.fail(ERROR_PLATFORM_UNKNOWN, "unknown platform");
                    }
                    if (mMobiles.optString(uid, "").isEmpty()) {
                        return Reply.fail(ERROR_NO_MOBILE, "no mobile number is bound to this account");
                    }
                    addConnect(uid, platform, randomHex(12));
                    return Reply.ok(userRecord(uid));
                });
            case "/passport/auth/bind":
                return withSession(uid -> {
                    String platform = params.get("platform");
                    if (isEmpty(platform)) {
                        platform = platformOf(params.get("platform_app_id"));
                    }
                    if (platform == null) {
                        return Reply.fail(ERROR_PLATFORM_UNKNOWN, "unknown platform");
                    }
                    QrSession scan = redeemAuthCode(params.get("code"));
                    if (scan == null) {
                        return Reply.fail(ERROR_AUTH_CODE_INVALID, "the QR code has expired, scan again");
                    }
                    addConnect(uid, platform, scan.openId);
                    return Reply.ok(userRecord(uid));
                });
            case "/passport/mobile/bind_login": {
                String uid = mProfileKeys.get(params.get("profile_key"));
                if (uid == null) {
                    return Reply.fail(ERROR_PROFILE_KEY_INVALID, "invalid profile_key");
                }
                String mobile = resolveMobile(params.get("mobile"));
                if (mobile == null) {
                    return Reply.fail(ERROR_MOBILE_INVALID, "invalid mobile number");
                }
                Reply reply = useCodeSentTo(mobile, params.get("code"));
                if (!reply.ok()) {
                    return reply;
                }
                if (mIdentities.has("mobile:" + mobile)) {
                    return Reply.fail(ERROR_MOBILE_USED, "this mobile number belongs to another account");
                }
                mProfileKeys.remove(params.get("profile_key"));
                setMobile(uid, mobile);
                startSession(uid);
                return Reply.ok(userRecord(uid));
            }
            case "/passport/cancel/login":
                // This passport blocks no accounts that asked to be cancelled.
                return Reply.fail(ERROR_NO_CANCEL_PENDING, "this account has no pending cancellation");
            default:
                return null;
        }
    }

    private interface SessionAction {
        Reply run(String uid);
    }

    private Reply withSession(SessionAction action) {
        if (mSessionUid == null) {
            return Reply.fail(ERROR_NOT_LOGGED_IN, "not signed in");
        }
        return action.run(mSessionUid);
    }

    private static String platformOf(String platformAppId) {
        if ("1013".equals(platformAppId)) {
            return "aweme_v2";
        }
        if ("1012".equals(platformAppId)) {
            return "toutiao_v2";
        }
        return null;
    }

    /** The account of a platform identity, made on its first login. */
    private String userOf(String platform, String openId) {
        String uid = mIdentities.optString(platform + ":" + openId, null);
        if (uid == null) {
            uid = createUser(null);
            addConnect(uid, platform, openId);
        }
        return uid;
    }

    /** The account of a mobile or token identity, made (with its mobile, if any) on its first login. */
    private String identityUser(String identity, String mobile) {
        String uid = mIdentities.optString(identity, null);
        if (uid == null) {
            uid = createUser(mobile);
            putIdentity(identity, uid);
        }
        return uid;
    }

    // ---- users ----

    private String createUser(String mobile) {
        String uid;
        do {
            uid = String.valueOf(1_000_000_000_000_000L + (mRandom.nextLong() & Long.MAX_VALUE) % 8_000_000_000_000_000L);
        } while (mUsers.has(uid));
        String name = "user" + uid.substring(uid.length() - 6);
        try {
            JSONObject user = new JSONObject();
            user.put("user_id", Long.parseLong(uid));
            user.put("user_id_str", uid);
            user.put("name", name);
            user.put("screen_name", mobile != null ? mask(mobile) : name);
            user.put("avatar_url", "");
            user.put("mobile", mobile != null ? mask(mobile) : "");
            user.put("connects", new JSONArray());
            mUsers.put(uid, user);
            if (mobile != null) {
                mMobiles.put(uid, mobile);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
        Log.i(TAG, "new user " + uid + (mobile != null ? " for " + mask(mobile) : ""));
        return uid;
    }

    /** Binds the number to the user, whose record shows it masked, as its screen name too. */
    private void setMobile(String uid, String mobile) {
        try {
            JSONObject user = mUsers.getJSONObject(uid);
            user.put("mobile", mask(mobile));
            user.put("screen_name", mask(mobile));
            mMobiles.put(uid, mobile);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        putIdentity("mobile:" + mobile, uid);
    }

    /** A copy of the user's record, so callers cannot change the stored one. */
    private JSONObject userRecord(String uid) {
        try {
            return new JSONObject(mUsers.getJSONObject(uid).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private int findConnect(String uid, String platform) {
        JSONArray connects = mUsers.optJSONObject(uid).optJSONArray("connects");
        for (int i = 0; i < connects.length(); i++) {
            if (platform.equals(connects.optJSONObject(i).optString("platform"))) {
                return i;
            }
        }
        return -1;
    }

    private void addConnect(String uid, String platform, String openId) {
        removeConnect(uid, platform);
        JSONObject user = mUsers.optJSONObject(uid);
        JSONObject connect = obj(
                "platform", platform,
                "user_id", uid,
                "platform_uid", openId,
                "platform_screen_name", user.optString("name"),
                "profile_image_url", "",
                "access_token", randomHex(24),
                "open_id", openId,
                "expired_time", System.currentTimeMillis() / 1000 + CONNECT_VALID_S);
        user.optJSONArray("connects").put(connect);
        putIdentity(platform + ":" + openId, uid);
        save();
    }

    private void removeConnect(String uid, String platform) {
        int index = findConnect(uid, platform);
        if (index >= 0) {
            JSONArray connects = mUsers.optJSONObject(uid).optJSONArray("connects");
            String openId = connects.optJSONObject(index).optString("open_id");
            connects.remove(index);
            mIdentities.remove(platform + ":" + openId);
            save();
        }
    }

    private void putIdentity(String key, String uid) {
        try {
            mIdentities.put(key, uid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
    }

    // ---- helpers ----

    static String mask(String mobile) {
        if (mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        mRandom.nextBytes(buffer);
        StringBuilder sb = new StringBuilder(bytes * 2);
        for (byte b : buffer) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static final class SmsCode {
        final String mobile;
        final String code;
        final long sentAt;

        SmsCode(String mobile, String code, long sentAt) {
            this.mobile = mobile;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static final class QrSession {
        final String token;
        final String next;
        final long createdAt;
        String status = "new";
        String openId;
        String authCode;
        long confirmedAt;

        QrSession(String token, String next, long createdAt) {
            this.token = token;
            this.next = next;
            this.createdAt = createdAt;
        }
    }

    /** The outcome of a passport call: data on success, error code and description otherwise. */
    static final class Reply {
        final int error;
        final String description;
        final JSONObject data;

        private Reply(int error, String description, JSONObject data) {
            this.error = error;
            this.description = description;
            this.data = data;
        }

        static Reply ok(JSONObject data) {
            return new Reply(0, "", data);
        }

        static Reply fail(int error, String description) {
            return new Reply(error, description, obj("error_code", error, "description", description));
        }

        boolean ok() {
            return error == 0;
        }

        /** This reply with one more field in its data. */
        Reply with(String key, Object value) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        /** The response body: {"message": "success"|"error", "data": {...}}. */
        JSONObject body() {
            return obj("message", ok() ? "success" : "error", "data", data);
        }
    }
}
