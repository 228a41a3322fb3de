/*
 * Posts one profile change (display name, description or gender) on a background thread and
 * reports the result to an optional Handler. The update type chooses the POST parameter, the
 * endpoint, and a pair of success and failure message ids before the request is sent. A success
 * reply posts the success id with the new value, or null for gender. Every other outcome posts the
 * failure id with an error code in arg1 and the server's tip string in obj.
 */
package com.ss.android.sdk.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.newmedia.AppUtil;
import com.ss.android.newmedia.thread.AbsApiThread;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserUpdateThread extends AbsApiThread {

    public static final int TYPE_NAME = 1;
    public static final int TYPE_DESCRIPTION = 2;
    public static final int TYPE_GENDER = 3;

    final Context mContext;
    final Handler mHandler;
    final String mNameOrDesc;
    final int mType;
    final int mGender;

    public UserUpdateThread(Context context, Handler handler, String nameOrDesc, int gender, int type) {
        mHandler = handler;
        mNameOrDesc = nameOrDesc;
        mGender = gender;
        mType = type;
        mContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        int what;
        // Defaults used by the name type and by any failure that leaves them unchanged: failure
        // message 1008, error code 18, and an empty tip.
        int err = 1008;
        int code = 18;
        String tip = "";
        try {
            String url = SpipeData.USERUPDATE_URL;
            ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // Each valid type sets both message ids before the network call, so a later exception
            // still reports through the right failure id. For example, a description update that
            // throws posts 1022.
            if (mType == TYPE_NAME) {
                params.add(new BasicNameValuePair("name", mNameOrDesc));
                what = 1007;
            } else if (mType == TYPE_DESCRIPTION) {
                params.add(new BasicNameValuePair("description", mNameOrDesc));
                what = 1021;
                err = 1022;
            } else if (mType == TYPE_GENDER) {
                params.add(new BasicNameValuePair("gender", String.valueOf(mGender)));
                url = SpipeData.MODIFY_GENDER_URL;
                what = 1036;
                err = 1037;
            } else {
                // An unrecognised type logs and returns without sending a request or posting any
                // message.
                Logger.e("UserUpdateThread", "unknown update type " + mType);
                return;
            }
            String ret = NetworkUtils.executePost(4096, url, params);
            // With no Handler the POST still goes out, but the thread stops before parsing the
            // reply, so no result is delivered.
            if (null == mHandler) {
                return;
            }
            if (ret != null && ret.length() != 0) {
                JSONObject json = new JSONObject(ret);
                String message = json.getString("message");
                if ("error".equals(message)) {
                    JSONObject data = json.getJSONObject("data");
                    String errorName = data.optString("name");
                    tip = data.optString("tip");
                    // session_expired gives 105 and name_existed gives 106. Other error names keep
                    // 18 and are only logged; the tip is passed on in all three cases.
                    if ("session_expired".equals(errorName)) {
                        code = 105;
                    } else {
                        if ("name_existed".equals(errorName)) {
                            code = 106;
                        }
                        Logger.d("snssdk", "user_update error: " + ret);
                    }
                } else if ("success".equals(message)) {
                    JSONObject success = json.getJSONObject("data");
                    String newName = null;
                    // getString throws if the echoed field is missing. The catch block then turns
                    // that into an error code, and the failure message is sent.
                    if (mType == TYPE_NAME) {
                        newName = success.getString("name");
                    } else if (mType == TYPE_DESCRIPTION) {
                        newName = success.getString("description");
                    }
                    // Gender success is reported with a null obj. For name or description, an
                    // empty echoed value is treated as failure and falls through with code 18.
                    if (mType == TYPE_GENDER || !StringUtils.isEmpty(newName)) {
                        Message msg = mHandler.obtainMessage(what);
                        msg.obj = newName;
                        mHandler.sendMessage(msg);
                        return;
                    } else {
                        Logger.d("snssdk", "user_update get empty name: " + ret);
                    }
                } else {
                    Logger.d("snssdk", "user_update unknown status: " + ret);
                }
            }
        } catch (Throwable t) {
            code = AppUtil.checkApiException(mContext, t);
        }
        if (null == mHandler) {
            return;
        }
        Message m = mHandler.obtainMessage(err);
        m.arg1 = code;
        m.obj = tip;
        mHandler.sendMessage(m);
    }

}
