/*
 * Callback reporting the outcome of a user update, its result code and error message.
 */
package com.ss.android.sdk.app;

public interface OnUserUpdateListener {
    void onUserUpdate(boolean success, int resCode, String apiErrorMsg);
}
