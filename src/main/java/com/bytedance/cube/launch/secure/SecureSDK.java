package com.bytedance.cube.launch.secure;

import android.content.Context;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.sys.ces.out.ISdk;
import com.ss.sys.ces.out.StcSDKFactory;

// Wrapper class for security sdk in CES service.
public final class SecureSDK {
  private static final String TAG = "SecureSDK";

  private static ISdk sdk;

  /**
   * Must run before setDeviceParams has any effect. Ids are read from TeaAgent at this moment.
   */
  public static void init(Context context) {
    sdk = StcSDKFactory.getSDK(context, 3292, 0);
    sdk.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
  }

  /**
   * init with the running application (SecureSdkInitTask).
   */
  public static void init() {
    init(AUtils.INSTANCE.getApplication());
  }

  public static void setDeviceParams(String did, String iid) {
    LogUtils.d(TAG, "setDeviceParams, did: " + did + ", iid: " + iid);
    // Calls made before init are dropped, not queued.
    if (sdk != null) {
      sdk.setParams(did, iid);
    }
  }

  /**
   * Called when the session changes (sign-in, new device ids): the security SDK is handed the
   * current ids again, so that its checks are made for the new session. Dropped before init.
   */
  public static void updateXTTToken() {
    if (sdk != null) {
      sdk.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
    }
  }
}
