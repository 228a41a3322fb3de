// Stand-in for the maker's crash SDK "Npth" (not served by any registry): app values written into
// each crash record.
package com.bytedance.crash;

import java.util.List;
import java.util.Map;

public interface ICommonParams {

    Map<String, Object> getCommonParams();

    String getDeviceId();

    long getUserId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();

    String getSessionId();
}
