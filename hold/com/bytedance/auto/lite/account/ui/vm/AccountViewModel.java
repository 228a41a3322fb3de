/*
 * Drives a QR-code login screen: it asks the account repository for a QR code, polls its scan
 * status, trades the confirmed login code for user info, and handles the follow-up account and
 * mobile binding steps. Each network call runs on the io scheduler, comes back on the main thread
 * and publishes its outcome through a LiveData the UI observes, while transport failures are only
 * logged. Two fields carry state between calls: refreshQrCode stores the token that checkQrCode
 * polls with, and loginByCode stores the profile key that bindMobile sends. The QR, login and
 * account-binding requests read the DouYin flag, so setLoginDouYin has to run before them.
 */
package com.bytedance.auto.lite.account.ui.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.account.data.AccountRepository;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.account.BaseResponse3;
import com.bytedance.auto.lite.dataentity.account.QrCode;
import com.bytedance.auto.lite.dataentity.account.QrCodeStatus;
import com.bytedance.auto.lite.dataentity.account.Token;
import com.bytedance.auto.lite.dataentity.account.UserInfo;
import com.bytedance.auto.lite.network.request.NetObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds login state for the UI; the STATE_ constants below are the values posted to the
 * login-state LiveData and stamped on error Messages.
 */
public class AccountViewModel extends BaseViewModel {
  /**
   * 二维码已扫描
   */
  public static final int STATE_SCANNED = 0;

  /**
   * 二维码验证成功
   */
  public static final int STATE_LOGIN_SUCCESS = 1;

  /**
   * 绑定账号
   */
  public static final int STATE_BIND_ACCOUNT = 2;

  /**
   * 绑定手机号
   */
  public static final int STATE_BIND_MOBILE = 3;
  /**
   * 开始扫码
   */
  public static final int STATE_START_SCAN = 4;
  private final String TAG = AccountViewModel.class.getSimpleName();
  /**
   * Receives the QR code string from each successful refreshQrCode.
   */
  private final MutableLiveData<String> mQrCodeLiveData = new MutableLiveData<>();
  /**
   * Receives the login code cut out of a confirmed redirect URL.
   */
  private final MutableLiveData<String> mLoginCodeLiveData = new MutableLiveData<>();
  private final MutableLiveData<Integer> mLoginStateLiveData = new MutableLiveData<>();
  private final MutableLiveData<UserInfo> mUserInfoLiveData = new MutableLiveData<>();
  private final MutableLiveData<Token> mDouYinTokenLiveData = new MutableLiveData<>();
  private final MutableLiveData<Message> mErrorMessageLiveData = new MutableLiveData<>();
  /**
   * Selects which login variant the repository calls use; isDouYin unboxes its value, so it must
   * be set before the first request that reads it.
   */
  private final MutableLiveData<Boolean> mIsDouYin = new MutableLiveData<>();
  /**
   * Token of the QR code currently shown, replaced on each successful refreshQrCode and sent with
   * every status poll.
   */
  private String mLoginToken = "";
  /**
   * Profile key returned when loginByCode reports that a mobile number must be bound; bindMobile
   * sends it back.
   */
  private String mProfileKey = "";

  /**
   * 轮询检查二维码扫码状态
   */
  private void checkQrCode() {
    // Runs once per interval tick; a failed poll is only logged, so the next tick simply tries
    // again.
    AccountRepository.getInstance()
            .checkQrCode(mLoginToken, isDouYin())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<QrCodeStatus>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                // Registers this request's subscription with the base view model through
                // addDisposable.
                addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "checkQrCode(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<QrCodeStatus> resp) {
                LogUtils.d(TAG, "checkQrCode(), onSuccess: " + resp.getMsg() + ", " +
                        resp.getData().status + ", " + resp.getData().redirect_url);
                // Only a confirmed status with a non-empty redirect URL publishes a login code;
                // any other response is matched against the branches below.
                if ("confirmed".equals(resp.getData().status) &&
                        !TextUtils.isEmpty(resp.getData().redirect_url)) {
                  String loginUrl = resp.getData().redirect_url;
                  // Takes the text between "code=" and the next "&". For example,
                  // "…?code=ab12&state=x" gives "ab12". When no "&" follows, the rest of the
                  // URL is the code.
                  String loginCode = loginUrl.substring(loginUrl.indexOf("code=") + 5);
                  int codeEnd = loginCode.indexOf("&");
                  if (codeEnd >= 0) {
                    loginCode = loginCode.substring(0, codeEnd);
                  }
                  LogUtils.d(TAG, "LoginCode: " + loginCode);
                  mLoginCodeLiveData.setValue(loginCode);
                } else if ("scanned".equals(resp.getData().status)) {
                  mLoginStateLiveData.setValue(AccountViewModel.STATE_SCANNED);
                } else if ("expired".equals(resp.getData().status) ||
                        "error".equals(resp.getMsg())) {
                  refreshQrCode();
                }
              }
            });
  }

  // 分析用户绑定类型
  private void parserAccountBindType(UserInfo userInfo) {
    if (userInfo == null || userInfo.connects == null || userInfo.connects.isEmpty()) {
      return;
    }

    userInfo.connects.stream().forEach(content -> {
      if (content.platform != null && content.platform.contains("aweme")) {
        userInfo.isBindDouYin = true;
      } else if (content.platform != null && content.platform.contains("toutiao")) {
        userInfo.isBindTouTiao = true;
      }
    });
  }

  public void logError(Throwable throwable) {
    LogUtils.e(TAG, "Error: " + throwable.getMessage());
  }

  /**
   * Binds an account with a code; on success it publishes the user info with its bind flags,
   * otherwise a Message tagged STATE_BIND_ACCOUNT that carries the passed code rather than a
   * server error code.
   */
  public void bindAccount(String code) {
    LogUtils.d(TAG, "bindAccount(): code: " + code);
    AccountRepository.getInstance()
            .bindAccount(code, isDouYin())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<UserInfo>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                AccountViewModel.this.addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "bindAccount(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<UserInfo> resp) {
                LogUtils.d(TAG, "bindAccount(), onSuccess: " + resp.getMsg() + ", "
                        + resp.getData());
                UserInfo userInfo = resp.getData();
                // A response without data publishes nothing, so the UI gets neither user info nor
                // an error.
                if (userInfo == null) {
                  return;
                }
                if ("success".equals(resp.getMsg())) {
                  if (userInfo != null) {
                    parserAccountBindType(userInfo);
                    mUserInfoLiveData.setValue(userInfo);
                  }
                } else {
                  Message message = new Message();
                  message.state = STATE_BIND_ACCOUNT;
                  message.code = code;
                  message.message = resp.getData().description;
                  mErrorMessageLiveData.setValue(message);
                }
              }
            });
  }

  /**
   * Binds a mobile number with a verification code and the profile key saved by loginByCode, so it
   * only has a key to send after loginByCode has reported STATE_BIND_MOBILE.
   */
  public void bindMobile(String mobile, String code) {
    LogUtils.d(TAG, "bindMobile(): code: " + code + ", profile_key: " + mProfileKey);
    AccountRepository.getInstance()
            .bindMobile(mobile, code, mProfileKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<UserInfo>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                AccountViewModel.this.addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "bindMobile(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<UserInfo> resp) {
                LogUtils.d(TAG, "bindMobile(), onSuccess: " + resp.getMsg() + ", "
                        + resp.getData());
                if ("success".equals(resp.getMsg())) {
                  UserInfo userInfo = resp.getData();
                  // Success with no connects returns early: no user info is published and no bind
                  // event is reported.
                  if (userInfo == null || userInfo.connects == null ||
                          userInfo.connects.isEmpty()) {
                    return;
                  }
                  parserAccountBindType(userInfo);
                  mUserInfoLiveData.setValue(userInfo);
                  // One analytics event with action bind_success is reported after the user info
                  // is published.
                  EventReporter.report("event_account_bind_mobile",
                          1,
                          m -> {
                            m.put("action", "bind_success");
                          });
                } else {
                  // Failure reports the server's errorCode, unlike bindAccount, which echoes the
                  // caller's code.
                  Message message = new Message();
                  message.state = STATE_BIND_MOBILE;
                  message.code = resp.getData().errorCode;
                  message.message = resp.getData().description;
                  mErrorMessageLiveData.setValue(message);
                }
              }
            });
  }

  /**
   * Starts polling: the first check fires after one second, then every time seconds; for time = 2
   * checks run at 1 s, 3 s, 5 s and so on. The returned Disposable is not passed to addDisposable,
   * so the caller must dispose it to stop polling. An error in the stream goes to logError and
   * ends that interval.
   */
  public Disposable checkQrCodeInterval(int time) {
    return Observable.interval(1, time, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(i -> checkQrCode(), this::logError);
  }


  /**
   * 获取抖音登录token
   */
  public void getDouYinToken() {
    LogUtils.d(TAG, "getDouYinToken()");
    // The response is published without checking its message, so whatever getData() returns, null
    // included, reaches observers.
    AccountRepository.getInstance()
            .getLoginToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<Token>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "getDouYinToken(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<Token> resp) {
                LogUtils.d(TAG, "getDouYinToken(), " + resp.getMsg());
                mDouYinTokenLiveData.setValue(resp.getData());
              }
            });
  }

  /**
   * 获取抖音token liveData
   *
   * @return douyin token live data
   */
  public MutableLiveData<Token> getDouYinTokenLiveData() {
    return mDouYinTokenLiveData;
  }

  /**
   * Builds a placeholder whose state -1 lies outside the 0 to 4 range of the STATE_ constants,
   * with code and message set to empty strings.
   */
  public Message getEmptyMessage() {
    Message msg = new Message();
    msg.state = -1;
    msg.code = "";
    msg.message = "";
    return msg;
  }

  public MutableLiveData<Message> getErrorMessageLiveData() {
    return mErrorMessageLiveData;
  }

  /**
   * 获取登录codeliveData
   *
   * @return login code
   */
  public MutableLiveData<String> getLoginCodeLiveData() {
    return mLoginCodeLiveData;
  }

  /**
   * 获取登录state
   *
   * @return get login state
   */
  public MutableLiveData<Integer> getLoginStateLiveData() {
    return mLoginStateLiveData;
  }

  /**
   * 获取二维码liveData
   *
   * @return qrcode live data
   */
  public MutableLiveData<String> getQrCodeLiveData() {
    return mQrCodeLiveData;
  }

  /**
   * 获取用户信息liveData
   *
   * @return user info live data
   */
  public MutableLiveData<UserInfo> getUserInfoLiveData() {
    return mUserInfoLiveData;
  }

  public boolean isDouYin() {
    // Unboxes the LiveData value, so a call before setLoginDouYin throws a NullPointerException.
    return mIsDouYin.getValue();
  }

  public void setLoginDouYin(boolean isDouYin) {
    mIsDouYin.setValue(isDouYin);
  }

  /**
   * 通过二维码 code 获取用户信息
   *
   * @param code code
   */
  public void loginByCode(String code) {
    // Exchanges the QR login code for user info with three outcomes: error code 1060 or 1342 saves
    // the profile key and switches the UI to STATE_BIND_MOBILE, a success message publishes user
    // info, and anything else publishes an error Message.
    LogUtils.d(TAG, "loginByCode(): code: " + code);
    AccountRepository.getInstance()
            .loginByCode(code, isDouYin())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<UserInfo>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "loginByCode(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<UserInfo> resp) {
                LogUtils.d(TAG, "loginByCode(), onSuccess: " + resp.getMsg() + ", "
                        + resp.getData());
                if (resp.getData() == null) {
                  return;
                }
                String errorCode = resp.getData().errorCode;
                // The error code is checked before the message, so either of these codes takes the
                // bind-mobile path even when the message reads success.
                if ("1060".equals(errorCode) || "1342".equals(errorCode)) {
                  UserInfo userInfo = resp.getData();
                  mProfileKey = userInfo.profileKey;
                  mLoginStateLiveData.setValue(STATE_BIND_MOBILE);
                } else {
                  if ("success".equals(resp.getMsg())) { //登录成功
                    UserInfo userInfo = resp.getData();
                    parserAccountBindType(userInfo);
                    mUserInfoLiveData.setValue(userInfo);
                  } else {
                    // Unlike the bind paths, state is not set here and keeps the int default of 0.
                    Message message = new Message();
                    message.code = resp.getData().errorCode;
                    message.message = resp.getData().description;
                    mErrorMessageLiveData.setValue(message);
                  }
                }
              }
            });
  }

  /**
   * 获取刷新二维码
   */
  public void refreshQrCode() {
    // Fetches a new QR code for the current login variant; the image string goes to the QR
    // LiveData and the token to mLoginToken, so polls after this point check the new code.
    AccountRepository.getInstance()
            .getQrCode(isDouYin())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetObserver<BaseResponse3<QrCode>>() {
              @Override
              protected void onAddDisposable(Disposable d) {
                addDisposable(d);
              }

              @Override
              protected void onFailed(Throwable e) {
                LogUtils.e(TAG, "getQrCode(), onFailed: " + e.getMessage());
              }

              @Override
              protected void onSuccess(BaseResponse3<QrCode> resp) {
                // Both updates happen in one main-thread callback, and poll ticks are also
                // observed on the main thread, so no poll runs between them.
                mQrCodeLiveData.setValue(resp.getData().qrcode);
                mLoginToken = resp.getData().token;
                LogUtils.d(TAG,
                        "refreshQrCode(), onSuccess: " +
                                resp.getMsg() + ", " +
                                resp.getData().qrcode);
              }
            });
  }

  /**
   * 登录状态发生改变时调用
   *
   * @param state state
   */
  public void setLoginState(int state) {
    // Lets the UI post a state itself, such as STATE_START_SCAN, which no request in this class
    // sets.
    mLoginStateLiveData.setValue(state);
  }


  /**
   * Payload of the error LiveData: state tells which step failed (STATE_BIND_ACCOUNT,
   * STATE_BIND_MOBILE, 0 when left unset, or -1 from getEmptyMessage), code is a server error code
   * or, from bindAccount, the code that was sent, and message is the server's description.
   */
  public static class Message {
    public int state;
    public String code;
    public String message;
  }
}
