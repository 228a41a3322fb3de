// Stand-in for the maker's passport SDK (not served by any registry): the host's network for the SDK
// (TTAccountConfig.getNetwork()). TTHeader and TTResponse are the TTNet stand-ins' classes.
package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.TTHeader;
import com.ss.android.TTResponse;

import java.util.List;
import java.util.Map;

public interface INetWork {

    /** Maps a failure of one of the calls below to the SDK's error code (0 when it has none). */
    int checkResponseException(Context context, Throwable throwable);

    TTResponse executeGet(int flag, String url, List<TTHeader> headers) throws Exception;

    TTResponse executePost(int flag, String url, Map<String, String> params, List<TTHeader> headers)
            throws Exception;

    TTResponse postFile(int flag, String url, Map<String, String> params, String fileName, String filePath,
            List<TTHeader> headers) throws Exception;
}
