/*
 * Keeps static state for a BdTuring verification dialog. init builds one BdTuring instance from
 * app info, and setActivity supplies the host Activity. showVerifyDialog writes device ids and a
 * challenge code into the config, shows the dialog, and relays its result to the stored account
 * callback. init must run first, because showVerifyDialog and destroy dereference mBdTuringApi and
 * throw NullPointerException while it is null.
 */
package com.bytedance.auto.lite.account.core;

import android.app.Activity;
import android.content.Context;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.BdTuringCallback;
import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.cube.launch.app.AppInfoProvider;
import com.bytedance.cube.launch.applog.ApplogService;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.account.dbtring.IBdTruing;

import org.json.JSONObject;

/**
 * 验证SDK管理类
 * 使用: 1.init()；2.setActivity()；3,showVerifyDialog()； 4,destroy()
 */

public final class BdTuringSDK {

  private static final String TAG = "BdTruingManager";

  /**
   * Replaced on every showVerifyDialog call. The anonymous BdTuringCallback reads this field only
   * when a result arrives, so a newer call also receives results of an earlier dialog.
   */
  private static IBdTruing.IAccountBdTuringCallback mBdTuringCallback;

  private static BdTuring mBdTuringApi;

  private static Activity mActivity;

  /**
   * 销毁
   */
  public static void destroy() {
    // mBdTuringApi is kept, so a later init returns early and the same instance is reused.
    mBdTuringApi.dismissVerifyDialog();
    mActivity = null;
    mBdTuringCallback = null;
  }

  /**
   * 初始化Bd Turing
   */
  public static void init(Context context) {
    // This guard means only the first init builds a config, and later calls with another Context
    // change nothing.
    if (mBdTuringApi != null) {
      return;
    }

    AppInfoProvider appInfoProvider = ServiceManager.getService(AppInfoProvider.class);
    // The language is read from the current locale of the passed context, such as "en", and the
    // config is built on the application context.
    BdTuringConfig bdturingConfig = new BdTuringConfig.Builder()
        .appId(String.valueOf(appInfoProvider.getAppId())) // App ID
        .appName(appInfoProvider.getAppName()) // App Name
        .appVersion(appInfoProvider.getVersionName()) // App 版本号
        .language(context.getResources().getConfiguration().locale.getLanguage())
        .channel(AUtils.INSTANCE.getChannel()) //渠道包
        .build(context.getApplicationContext());
    mBdTuringApi = BdTuring.getInstance().init(bdturingConfig);
  }

  /**
   * 设置Activity
   */
  public static void setActivity(Activity activity) {
    mActivity = activity;
  }

  /**
   * 显示验证码弹框
   *
   * @param callback 回调
   */
  public static void showVerifyDialog(IBdTruing.IAccountBdTuringCallback callback) {
    ApplogService applogService = ServiceManager.getService(ApplogService.class);
    // 更新回调
    mBdTuringCallback = callback;
    // Device id, install id and the challenge code below are written to the shared config on every
    // call, even when no dialog is shown afterwards.
    mBdTuringApi.getConfig().setDeviceId(applogService.getDeviceId());
    mBdTuringApi.getConfig().setInstallId(applogService.getInstallId());

    mBdTuringApi.getConfig().setChallengeCode(1105);

    // With no Activity, no dialog opens and the callback receives onFail.
    if (mActivity == null) {
      LogUtils.e(TAG, "verify dialog mActivity is NULL.");
      if (mBdTuringCallback != null) {
        mBdTuringCallback.onFail();
      }
      return;
    }
    // The code and JSON response from BdTuring are only logged. The account callback receives just
    // onSuccess or onFail with no arguments.
    mBdTuringApi.showVerifyDialog(mActivity, 2, new BdTuringCallback() {
      @Override
      public void onFail(int code, JSONObject response) {
        if (mBdTuringCallback != null) {
          mBdTuringCallback.onFail();
        }
        LogUtils.e(TAG, "showVerifyDialog onFail: " + code + ", " + response);
      }

      @Override
      public void onSuccess(int code, JSONObject response) {
        if (mBdTuringCallback != null) {
          mBdTuringCallback.onSuccess();
        }
        LogUtils.d(TAG, "showVerifyDialog onSuccess: " + code + "， " + response);
      }
    });
  }

}
