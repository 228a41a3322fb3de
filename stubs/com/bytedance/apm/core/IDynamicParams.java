// Stand-in for the maker's APM SDK (not served by any registry): values read each time a
// monitor record is made.
package com.bytedance.apm.core;

import java.util.Map;

public interface IDynamicParams {

    Map<String, String> getCommonParams();

    long getUid();

    String getSessionId();
}
