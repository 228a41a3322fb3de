/*
 * Exposes the host's signed-in user (ids, avatar, nickname), its login and phone-binding state,
 * and starts a login (reported through ILoginStatusCallback) or a logout.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;

/** The signed-in user of the host. */
public interface IUserDepend {
    String getUserId();

    String getUniqueID();

    String getSecUid();

    String getAvatarURL();

    String getNickname();

    boolean hasLogin();

    boolean hasBoundPhone();

    void login(Context context, ILoginStatusCallback callback);

    void logout(Context context);

    interface ILoginStatusCallback {
        void onSuccess();

        void onFail();
    }
}
