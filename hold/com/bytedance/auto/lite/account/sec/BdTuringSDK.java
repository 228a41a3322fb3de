/*
 * Keeps one BdTuring instance and the state for showing its verification dialog in static fields.
 * init must run before showVerifyDialog. setActivity must also provide a host Activity, or the
 * callback receives onFail(-1) and no dialog is shown. showVerifyDialog stores the callback,
 * writes the TeaAgent device and install IDs into the shared config and relays the dialog's result
 * to the callback. destroy dismisses the dialog and clears the activity and the callback.
 */
package com.bytedance.auto.lite.account.sec;

import android.app.Activity;
import android.content.Context;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.BdTuringCallback;
import com.bytedance.bdturing.BdTuringConfig;
import com.ss.android.account.dbtring.IBdTruing;
import com.ss.android.common.applog.TeaAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class BdTuringSDK {

    private final static String TAG = "BdTruingManager";
    private static BdTuring mBdTuringApi;
    /**
     * The activity stays referenced until setActivity replaces it or destroy clears it.
     */
    private static Activity mActivity;
    private static IBdTruing.IAccountBdTuringCallback mBdTuringCallback;

    public static void destroy() {
        mBdTuringApi.dismissVerifyDialog();
        mActivity = null;
        mBdTuringCallback = null;
    }

    /**
     * initialize
     */
    public static void init(Context context) {
        // Later calls return early, so the language and channel taken from the first context stay
        // in the config.
        if (mBdTuringApi != null) {
            return;
        }
        BdTuringConfig config = new BdTuringConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("YOUR_APP_NAME")
                .appVersion(AndroidUtils.getVersion())
                .language(context.getResources().getConfiguration().locale.getLanguage())
                .channel(AndroidUtils.getChannel(context))
                .build(context.getApplicationContext());

        mBdTuringApi = BdTuring.getInstance().init(config);
    }

    public static void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 显示验证码码
     */
    public static void showVerifyDialog(final IBdTruing.IAccountBdTuringCallback callback) {
        // The callback is read from this field rather than captured, so the dialog reports to
        // whichever callback was stored last, and to none after destroy.
        mBdTuringCallback = callback;
        mBdTuringApi.getConfig().setDeviceId(TeaAgent.getServerDeviceId());
        mBdTuringApi.getConfig().setInstallId(TeaAgent.getInstallId());
        mBdTuringApi.getConfig().setChallengeCode(1105);
        if (mActivity == null) {
            LogUtils.e(TAG, "verify dialog mActivity is NULL.");
            if (mBdTuringCallback != null) {
                mBdTuringCallback.onFail(-1);
            }
            return;
        }

        mBdTuringApi.showVerifyDialog(mActivity, 2, new BdTuringCallback() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    // Both keys are required. If either is missing, the JSONException is caught
                    // and printed, and the caller's callback receives neither onSuccess nor
                    // onFail.
                    String token = jsonObject.getString("token");
                    String mobile = jsonObject.getString("mobile");
                    if (mBdTuringCallback != null) {
                        mBdTuringCallback.onSuccess(i,token,mobile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result holds the token and mobile number, so only the code is logged
                LogUtils.d(TAG, "showVerifyDialog onSuccess: " + i);
            }

            @Override
            public void onFail(int i, JSONObject jsonObject) {
                if (mBdTuringCallback != null) {
                    mBdTuringCallback.onFail(i);
                }
                LogUtils.e(TAG, "showVerifyDialog onFail: " + i + ", " + jsonObject);
            }
        });
    }

}
