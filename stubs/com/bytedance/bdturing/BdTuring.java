// Stand-in for the maker's captcha SDK (not served by any registry): instead of the maker's web
// captcha, a plain dialog asks the person to confirm; their answer goes to the callback.
package com.bytedance.bdturing;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class BdTuring {

    private static final String TAG = "BdTuring";
    /** Codes given to BdTuringCallback: 0 verified, 1 declined or dismissed. */
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_CLOSED = 1;

    private static final BdTuring INSTANCE = new BdTuring();

    private BdTuringConfig mConfig;
    private AlertDialog mDialog;

    private BdTuring() {
    }

    public static BdTuring getInstance() {
        return INSTANCE;
    }

    public synchronized BdTuring init(BdTuringConfig config) {
        mConfig = config;
        Log.i(TAG, "init: " + config);
        return this;
    }

    public BdTuringConfig getConfig() {
        return mConfig;
    }

    /**
     * Shows the verify dialog on the activity. Exactly one of the callback's methods runs, once:
     * onSuccess when the person confirms, onFail when they decline or dismiss it, or when the
     * activity is gone.
     */
    public void showVerifyDialog(Activity activity, int type, BdTuringCallback callback) {
        dismissVerifyDialog();
        int challenge = mConfig != null ? mConfig.getChallengeCode() : 0;
        if (activity == null || activity.isFinishing()) {
            callback.onFail(CODE_CLOSED, result(type, challenge, false));
            return;
        }
        boolean[] answered = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Security check")
                .setMessage("Confirm that you are signing in yourself.")
                .setPositiveButton("Confirm", (d, which) -> {
                    answered[0] = true;
                    callback.onSuccess(CODE_SUCCESS, result(type, challenge, true));
                })
                .setNegativeButton("Cancel", (d, which) -> {
                    answered[0] = true;
                    callback.onFail(CODE_CLOSED, result(type, challenge, false));
                })
                .create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.onFail(CODE_CLOSED, result(type, challenge, false));
            }
            synchronized (this) {
                if (mDialog == d) {
                    mDialog = null;
                }
            }
        });
        synchronized (this) {
            mDialog = dialog;
        }
        dialog.show();
        Log.i(TAG, "verify dialog shown (type " + type + ", challenge " + challenge + ")");
    }

    public void dismissVerifyDialog() {
        AlertDialog dialog;
        synchronized (this) {
            dialog = mDialog;
            mDialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static JSONObject result(int type, int challenge, boolean verified) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("challenge_code", challenge);
            json.put("verified", verified);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
