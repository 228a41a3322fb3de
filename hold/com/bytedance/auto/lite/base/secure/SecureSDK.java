package com.bytedance.auto.lite.base.secure;

import android.content.Context;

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

  public static void setDeviceParams(String did, String iid) {
    LogUtils.d(TAG, "setDeviceParams, did: " + did + ", iid: " + iid);
    // Calls made before init are dropped, not queued.
    if (sdk != null) {
      sdk.setParams(did, iid);
    }
  }
}
