// Stand-in for the maker's Frankie hot-patch SDK (not served by any registry): what the host tells
// the SDK: its application, process, version, where patches live, and how to call the patch server.
package com.bytedance.frankie;

import android.app.Application;

import com.bytedance.common.utility.NetworkUtils;

public interface IFrankieConfig {
    /** Posts bytes to the patch server at url; the answer's text, or null. */
    String executePatchRequest(int type, String url, byte[] bytes, NetworkUtils.CompressType compressType, String contentType);

    Application getApplication();

    String getPatchDir();

    String getUpdateVersionCode();

    boolean isMainProcess();
}
