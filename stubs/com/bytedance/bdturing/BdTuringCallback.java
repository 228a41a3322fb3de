// Stand-in for the maker's captcha SDK (not served by any registry): the outcome of a verify dialog.
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface BdTuringCallback {

    void onSuccess(int code, JSONObject response);

    void onFail(int code, JSONObject response);
}
