/*
 * Keeps the signed-in user's state for the app in a lazily created singleton. init loads the saved
 * UserInfo on an IO thread, clears its login flag once it is too old, then starts the account SDK
 * and token manager with the local login flag. Login, logoff, bind and live login open in-app deep
 * links. setUserInfo, setLoginSuccess and logout update the shared mUserInfo, persist it and
 * announce AccountEvent values through GlobalData. Unbinding picks one of three backend paths by
 * platform name and reports the outcome to a Consumer, and the deep-link methods need init to have
 * set mContext first.
 */
package com.bytedance.auto.lite.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bytedance.auto.lite.account.core.CommonResponse;
import com.bytedance.auto.lite.account.core.TTAccountConfigImpl;
import com.bytedance.auto.lite.account.data.Account;
import com.bytedance.auto.lite.account.data.AccountType;
import com.bytedance.auto.lite.account.data.BindUser;
import com.bytedance.auto.lite.account.data.Repository;
import com.bytedance.auto.lite.account.data.UserInfo;
import com.bytedance.auto.lite.adaption.common.ICarAccount;
import com.bytedance.auto.lite.adaption.common.IPlatformAccountHelper;
import com.bytedance.auto.lite.adaption.common.PlatformLoader;
import com.bytedance.auto.lite.base.event.AccountEvent;
import com.bytedance.auto.lite.base.event.GlobalData;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite20.uishell.repo.RegisterRepo;
import com.bytedance.auto.lite20.uishell.util.UgcUtil;
import com.bytedance.cube.launch.app.IAwemeService;
import com.bytedance.cube.launch.applog.EventReporter;
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager;
import com.bytedance.cube.launch.secure.SecureSDK;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.IBDAccountAPI;
import com.bytedance.sdk.account.impl.BDAccountDelegate;
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.ValidateCodeCallBack;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ss.android.TTAccountExtraConfig;
import com.ss.android.account.TTAccountInit;
import com.ss.android.account.token.TTTokenInterceptor;
import com.ss.android.token.TTTokenConfig;
import com.ss.android.token.TTTokenManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import kotlin.Unit;

import org.json.JSONException;

public final class AccountManager implements IAccount {

  /**
   * Compared against a difference of seconds in tryLoadUserInfo, so 60 * 24 * 60 * 60 = 5,184,000
   * means sixty days.
   */
  private final long EXPIRED_TIME_MS = 60 * 24 * 60 * 60;
  private final String TAG = "AccountManager";
  private final String SP_NAME = "sp_account_info_v2";
  private final String SP_KEY = "user_data";
  // Unit: ms
  private static final int TOKEN_UPDATE_INTERNAL = 10 * 60 * 1000;

  /**
   * Written only at the end of initAccountSdk on the IO thread and read through initDone from
   * other threads, hence volatile; true means the account API exists.
   */
  private volatile boolean mInitDone = false;

  /**
   * Always the application context, so keeping it in this singleton holds no activity; null until
   * init runs.
   */
  private Context mContext;
  /**
   * Shared login state read by isLogin and the getters; null until a saved record loads or
   * setUserInfo is called.
   */
  private UserInfo mUserInfo;

  /**
   * Pending caller of loginLive; cleared after one result so each callback hears back at most
   * once.
   */
  private AuthCallback mLiveAuthCallback;

  /**
   * Encrypted store on API 23 and above, plain private prefs below; stays null if opening it
   * failed, which turns saveUserData into a no-op.
   */
  private SharedPreferences mSharedPreferences;

  private IBDAccount mBDAccount;
  private IBDAccountAPI mAccountAPI;

  // double check locking, volatile也是重要因素
  private static volatile AccountManager sInstance;

  public static AccountManager instance() {
    if (sInstance == null) {
      synchronized (AccountManager.class) {
        if (sInstance == null) {
          sInstance = new AccountManager();
        }
      }
    }
    return sInstance;
  }

  private AccountManager() {

  }

  /**
   * Starts the account SDK in a fixed order: global config, then the token interceptor for network
   * calls, then the account object. Its login flag is seeded from the locally loaded mUserInfo
   * before a user info refresh is requested and the event listener is attached.
   */
  private void initAccount() {
    LogUtils.d(TAG, "initAccount");
    TTAccountInit.init(new TTAccountConfigImpl(mContext));
    RetrofitUtils.addInterceptor(new TTTokenInterceptor());
    mBDAccount = BDAccountDelegate.instance(mContext);
    mBDAccount.setLogin(isLogin());
    mBDAccount.tryUpdateUserInfo("polling");
    TTAccountInit.setExtraConfig(new TTAccountExtraConfig());
    // 注册事件监听
    mBDAccount.addListener(new AccountStateListener());
    initTTokenManager();
  }

  /**
   * Runs once, guarded by mAccountAPI being null. If the stored state is logged out, the SDK is
   * told to log out as well, so it matches the local state at startup; mInitDone flips only after
   * the API exists.
   */
  private void initAccountSdk() {
    if (mAccountAPI == null) {
      LogUtils.i(TAG, "initAccountSdk()");
      initAccount();
      mAccountAPI = BDAccountDelegate.createBDAccountApi(mContext);
      if (!isLogin()) {
        if (mBDAccount != null) {
          mBDAccount.setLogin(false);
        }
        mAccountAPI.logout("user_logout", null, null);
      }
      mInitDone = true;
      CarAccountManager.INSTANCE.init();
    }
  }

  private void initTTokenManager() {
    List<String> hosts = new ArrayList<>();
    hosts.add("api.auto-service.example");
    hosts.add("static.auto-service.example");

    // Tokens refresh every 600,000 ms, which is ten minutes, and the config applies to the two
    // listed hosts.
    TTTokenConfig tTTokenConfig = new TTTokenConfig().setUpdateInterval(TOKEN_UPDATE_INTERNAL).addHostList(hosts)
      .setTokenSign(true);
    TTTokenManager.initialize(mContext, tTTokenConfig);
  }

  @Override
  public void init(Context context) {
    LogUtils.i("AccountManager", "init()");
    // Stored as the application context because startActivity and the preference store use it long
    // after the caller is gone.
    mContext = context.getApplicationContext();

    // Loading is skipped when a user is already in memory. Otherwise the load, the LOGIN notice
    // for a still-valid session and the SDK start run in that order on an IO thread, so init
    // returns before any of them finish.
    if (this.mUserInfo == null) {
      Completable.fromAction(() -> {
        tryLoadUserInfo();
        if (mUserInfo != null && mUserInfo.isLogin()) {
          GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.LOGIN);
        }
        initAccountSdk();
        // Gives UGC three actions: login tagged "UGC", logout, and binding the DouYin platform.
        UgcUtil.INSTANCE.init(() -> login("UGC"), () -> logout(), () -> bind(AccountType.DouYin.getPlatform()));
      }).subscribeOn(Schedulers.io()).subscribe();
    }
  }

  public boolean initDone() {
    return mInitDone;
  }

  private void tryLoadUserInfo() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        String alias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        mSharedPreferences = EncryptedSharedPreferences.create(
          SP_NAME,
          alias,
          mContext,
          EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
      } else {
        mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
      }

      Gson gson = new Gson();
      // A missing key reads as an empty string, which leaves mUserInfo null and the user logged
      // out.
      String json = mSharedPreferences.getString(SP_KEY, "");
      if (!TextUtils.isEmpty(json)) {
        mUserInfo = gson.fromJson(json, UserInfo.class);
      }

      // Example: a loginTime of 1,000,000 s expires once the clock reaches 6,184,000 s. Only the
      // flag is cleared; the record stays for the getters.
      if (mUserInfo != null && (System.currentTimeMillis() / 1000 - mUserInfo.getLoginTime() >= EXPIRED_TIME_MS)) {
        LogUtils.i(TAG, "Login status expired, please login again!");
        mUserInfo.setLogin(false);
      }
      LogUtils.d(TAG, "Load UserInfo: " + mUserInfo);
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the whole record as JSON under one key, and apply does the disk write in the
   * background.
   */
  private void saveUserData(UserInfo userInfo) {
    if (mSharedPreferences != null) {
      Gson gson = new Gson();
      String json = gson.toJson(userInfo);
      SharedPreferences.Editor editor = mSharedPreferences.edit();
      editor.putString(SP_KEY, json);
      editor.apply();
    }
  }

  @Override
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Merges a fresh record into local state. It ignores null and takes the DouYin binding fields
   * from the first connect whose platform begins with "aweme". It keeps the local login flag and
   * the stored mobile as screen name, then stamps the login time, persists and resyncs the SDK.
   */
  public void setUserInfo(UserInfo userInfo) {

    if (userInfo == null) {
      return;
    }

    List<BindUser> bindUserList = userInfo.getConnects();
    if (bindUserList != null) {
      Optional<BindUser> optional = bindUserList.stream()
        .filter(p -> p.getPlatform() != null)
        .filter(p -> p.getPlatform().startsWith("aweme"))
        .findFirst();

      optional.ifPresent(bindUser -> {
        userInfo.setBindDouYin(true);
        userInfo.setAccessToken(bindUser.getAccessToken());
        userInfo.setOpenId(bindUser.getOpenId());
        userInfo.setExpiresTime(bindUser.getExpiresTime());
      });
    }

    // 保留本地的登录状态
    if (mUserInfo != null) {
      userInfo.setLogin(mUserInfo.isLogin());
      userInfo.setScreenName(mUserInfo.getMobile());
    }

    mUserInfo = userInfo;
    // Resetting the login time here restarts the sixty-day expiry on every update.
    mUserInfo.setLoginTime(System.currentTimeMillis() / 1000);
    LogUtils.d(TAG, "setUserInfo: " + mUserInfo);
    saveUserData(mUserInfo);
    if (mBDAccount != null) {
      mBDAccount.setLogin(isLogin());
      mBDAccount.tryUpdateUserInfo("login");
    }
  }

  // 上层记录用户当前状态是登录状态
  public void setLoginSuccess() {
    LogUtils.d(TAG, "setLoginSuccess()");
    // Does nothing without a loaded record. setUserInfo receives this same object, so the true
    // flag it copies from mUserInfo survives, and LOGIN is announced only after the record is
    // saved.
    if (mUserInfo != null) {
      mUserInfo.setLogin(true);
      setUserInfo(mUserInfo);
      GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.LOGIN);
      SecureSDK.updateXTTToken();
      RegisterRepo.INSTANCE.register();
    }
  }

  @Override
  public boolean isLogin() {
    boolean result = mUserInfo != null && mUserInfo.isLogin();
    return result;
  }

  public void login() {
    login("");
  }

  public void login(String login_from) {
    LogUtils.d(TAG, "login(), from=" + login_from);
    String uri = "byted://link/login?action=login";
    if (!TextUtils.isEmpty(login_from)) {
      uri += "&from=" + login_from;
    }
    startActivity(uri);
  }

  public void updateUserInfo() {
    if (mBDAccount != null) {
      LogUtils.d(TAG, "updateUserInfo(), " + isLogin());
      mBDAccount.setLogin(isLogin());
      mBDAccount.tryUpdateUserInfo("login");
    }
  }

  public void logoff() {
    LogUtils.d(TAG, "logoff()");
    String uri = "byted://link/login?action=logoff";
    startActivity(uri);
  }

  @Override
  public void bind(String platform) {
    LogUtils.d(TAG, "bind(), platform: " + platform);
    String uri = "byted://link/login?action=bind&platform=" + platform;
    startActivity(uri);
  }

  public void sendCode(String mobile, int serviceId, SendCodeCallback callback) {
    if (mAccountAPI != null) {
      mAccountAPI.sendCode2(mobile, serviceId, callback);
    }
  }

  public void validSMSCode(String code, int serviceId, ValidateCodeCallBack callBack) {
    mAccountAPI.requestValidateSMSCode(code, serviceId, false, callBack);
  }

  public void loginByMobile(String mobile, String smsCode, QuickLoginCallback callback) {
    if (mAccountAPI != null) {
      mAccountAPI.quickLogin(mobile, smsCode, null, callback);
    }
  }

  /**
   * Requires init to have set mContext. NEW_TASK is needed because the application context is not
   * an activity, and the package restriction keeps the link inside this app.
   */
  private void startActivity(String uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setPackage(mContext.getPackageName());
    mContext.startActivity(intent);
  }

  /**
   * Returns a Unit-typed null to fit the lazy init manager's callback. The logout result is only
   * logged, and nothing happens if the service is not registered.
   */
  private Unit logoutDouYinAction() {
    IAwemeService douYin = ServiceManager.getService(IAwemeService.class);
    if (douYin != null) {
      douYin.logout((aBoolean, integer, s) -> {
        LogUtils.d(TAG, "logoutDouYin(), result: " + aBoolean + ", code: " + integer);
      });
    }
    return null;
  }

  public void logoutDouYin() {
    // The DouYin logout is handed to LazyInitTaskManager under the "aweme" key, while register
    // runs right away.
    LazyInitTaskManager.INSTANCE.onInitOrAction("aweme", this::logoutDouYinAction);
    RegisterRepo.INSTANCE.register();
  }

  /**
   * A second call before a result replaces the earlier callback, which then never hears back.
   */
  public void loginLive(AuthCallback callback) {
    LogUtils.d(TAG, "loginLive()");
    this.mLiveAuthCallback = callback;
    String uri = "byted://link/login?action=login_live";
    startActivity(uri);
  }

  /**
   * A null or empty token means cancel; a result that arrives with no pending callback is dropped.
   */
  public void onLiveLoginResult(String accessToken) {
    LogUtils.d(TAG, "onLiveLoginResult(), " + accessToken);
    if (mLiveAuthCallback != null) {
      if (TextUtils.isEmpty(accessToken)) {
        mLiveAuthCallback.onCancel();
      } else {
        mLiveAuthCallback.onAuth(accessToken);
      }
      mLiveAuthCallback = null;
    }
  }

  @Override
  public void logout() {
    LogUtils.i("AccountManager", "logout()");
    // Clearing the flag before the LOGOUT event means listeners already see isLogin() as false.
    // With no stored user there is nothing to clear; the rest of the logout still runs.
    if (mUserInfo != null) {
      mUserInfo.setLogin(false);
    }
    GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.LOGOUT);
    // Persisting after the event stores the cleared flag. Then the SDK, the account API and the
    // DouYin session are logged out, and a login event with action 0 is reported.
    saveUserData(mUserInfo);
    if (mBDAccount != null) {
      mBDAccount.setLogin(false);
    }
    if (mAccountAPI != null) {
      mAccountAPI.logout("user_logout", null, null);
    }
    logoutDouYin();

    EventReporter.report("login", jsonObject -> {
      try {
        jsonObject.put("action", 0);
        jsonObject.put("account_type", "");
      } catch (JSONException e) {
        throw sneakyThrow(e);
      }
    });
  }

  public Observable<List<Account>> getPartnerBindList() {
    LogUtils.d(TAG, "getPartnerBindList()");
    return Repository.INSTANCE.getPartnerBindList();
  }

  @SuppressLint("CheckResult")
  public void unbind(final String platform, final int id, final Consumer<Boolean> consumer) {
    LogUtils.d(TAG, "unbind(), platform: " + platform + ", bindId: " + id);
    // Platform names match case-insensitively. TouTiao and DouYin go through the internal unbind
    // as toutiao_v2 or aweme_v2, and System goes through the car account. Every other name goes
    // through the partner unbind using id.
    if (AccountType.TouTiao.getPlatform().equalsIgnoreCase(platform) || AccountType.DouYin.getPlatform().equalsIgnoreCase(platform)) {
      final String platformName = AccountType.TouTiao.getPlatform().equalsIgnoreCase(platform) ? "toutiao_v2" : "aweme_v2";
      Repository.INSTANCE
          .unbindInternalAccount(platformName, new CommonResponse(commonRequestResponse -> {
            // The consumer hears the result before any local cleanup. Only a DouYin unbind also
            // clears the local binding and logs out of DouYin.
            consumer.accept(commonRequestResponse.success);
            if(commonRequestResponse.success) {
              if (platformName == "aweme_v2") {
                logoutDouYin();
                mUserInfo.setBindDouYin(false);
                saveUserData(mUserInfo);
              }
              GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.UNBIND);
              RegisterRepo.INSTANCE.register();
              EventReporter.report("account_bind", jsonObject -> {
                try {
                  jsonObject.put("action", 0);
                  jsonObject.put("app_name", platform.equalsIgnoreCase(AccountType.TouTiao.getPlatform()) ? AccountType.TouTiao.name() : AccountType.DouYin.name());
                } catch (JSONException e) {
                  throw sneakyThrow(e);
                }
              });
            }
          }));
    } else if (AccountType.System.getPlatform().equalsIgnoreCase(platform)) {
      IPlatformAccountHelper helper = PlatformLoader.INSTANCE.getPlatform().getPlatformAccountHelper();
      // With no helper or an empty car account id, the consumer gets false at once and no request
      // is made.
      if(helper != null && !helper.getCarAccount().getCarAccountId().isEmpty()) {
        ICarAccount carAccount = helper.getCarAccount();
        Repository.INSTANCE.unBindCarAccount(carAccount.getCarAccountId(), carAccount.getAccountType())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            result -> {
              consumer.accept(result);
              if(result) {
                GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.UNBIND);
              }
              // In this branch the report is sent whether or not the unbind succeeded.
              EventReporter.report("account_bind", jsonObject -> {
                try {
                  jsonObject.put("action", 0);
                  jsonObject.put("app_name", AccountType.System.name());
                } catch (JSONException e) {
                  throw sneakyThrow(e);
                }
              });
            },
            error -> {
              // An error reports false to the consumer and sends no event.
              consumer.accept(false);
            }
          );
      } else {
        consumer.accept(false);
      }
    } else {
      Repository.INSTANCE
        .unbindPartnerAccount(id, platform)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          result -> {
            consumer.accept(result);
            if(result) {
              GlobalData.INSTANCE.notifyAccountEvent(AccountEvent.UNBIND);
              RegisterRepo.INSTANCE.register();
              EventReporter.report("account_bind", jsonObject -> {
                try {
                  jsonObject.put("action", 0);
                  // Any partner platform other than XiMaLaYa is reported under the YunTing name.
                  jsonObject.put("app_name", platform.equalsIgnoreCase(AccountType.XiMaLaYa.getPlatform()) ? AccountType.XiMaLaYa.name() : AccountType.YunTing.name());
                } catch (JSONException e) {
                  throw sneakyThrow(e);
                }
              });
            }
          },
          error -> {
            consumer.accept(false);
          }
        );
    }
  }

  /**
   * Each of these getters returns an empty string when no user is loaded.
   */
  public String getUserImage() {
    return mUserInfo != null ? mUserInfo.getAvatarImage() : "";
  }

  public String getUserName() {
    return mUserInfo != null ? mUserInfo.getMobile() : "";
  }

  public String getUserId() {
    return mUserInfo != null ? mUserInfo.getUserIdStr() : "";
  }

  public boolean isBindDouYin() {
    return mUserInfo != null && mUserInfo.isBindDouYin();
  }

  // Rethrows a checked exception unchanged from a lambda that cannot declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
    // sees the lambda end there. T is inferred without a check, so the cast never fails at runtime
    // and the checked exception escapes unchanged.
    throw (T) thrown;
  }


  /**
   * Registered once in initAccount. Every event is logged, but only a failed one during a local
   * login triggers the toast and logout. Once logout clears the flag, later failures are ignored.
   */
  private class AccountStateListener implements BDAccountEventListener {

    @Override
    public void onReceiveAccountEvent(BDAccountEvent bdAccountEvent) {
      LogUtils.d(TAG, "event account success:" + bdAccountEvent.success + " type:" + bdAccountEvent.type
        + " logoutScene:" + bdAccountEvent.logoutScene);
      // 账号状态失效时提示并退出登录
      if (!bdAccountEvent.success && isLogin()) {
        ToastUtils.show(R.string.login_expired, mContext);
        logout();
      }
    }

  }

  /**
   * Result of loginLive: onAuth with a non-empty token, otherwise onCancel, delivered at most once
   * per call.
   */
  public interface AuthCallback {
    void onAuth(String accessToken);

    void onCancel();
  }

}
