/*
 * Supplies the common parameters that the Npth library asks for through ICommonParams. These are a
 * fixed app id with version and channel data from AndroidUtils, and the device id and session key
 * from TeaAgent. Patch info and plugin info are null, and the user id is 0.
 */
package com.bytedance.auto.lite.base.npth;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.crash.ICommonParams;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NpthCommonParams implements ICommonParams {
  @Override
  public Map<String, Object> getCommonParams() {
    // A new map is built on every call, so current version and channel values are read each time.
    // The same version code fills both update_version_code and version_code.
    Map<String, Object> params = new HashMap<>();
    params.put("aid", 3292);
    params.put("update_version_code", AndroidUtils.getVersionCode());
    params.put("version_code", AndroidUtils.getVersionCode());
    params.put("app_version", AndroidUtils.getVersion());
    params.put("channel", AndroidUtils.getChannel());
    params.put("release_build", AndroidUtils.getVersion());
    return params;
  }

  @Override
  public String getDeviceId() {
    return TeaAgent.getServerDeviceId();
  }

  @Override
  public String getSessionId() {
    return TeaAgent.getSessionKey();
  }

  @Override
  public List<String> getPatchInfo() {
    return null;
  }

  @Override
  public Map<String, Integer> getPluginInfo() {
    return null;
  }

  @Override
  public long getUserId() {
    return 0;
  }
}
