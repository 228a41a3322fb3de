// Stand-in for the maker's SDK monitor (not served by any registry): a log upload's answer.
package com.bytedance.framwork.core.sdklib.net;

import org.json.JSONObject;

public class NetResponse {
    /** The HTTP status, or -1 when no answer came. */
    public int stateCode;
    /** The answer's JSON body, or null. */
    public JSONObject responseMsg;

    public NetResponse(int stateCode, JSONObject responseMsg) {
        this.stateCode = stateCode;
        this.responseMsg = responseMsg;
    }
}
