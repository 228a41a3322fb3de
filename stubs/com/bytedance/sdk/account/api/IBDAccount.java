// Stand-in for the maker's passport SDK (not served by any registry): the account state object
// (BDAccountDelegate.instance).
package com.bytedance.sdk.account.api;

public interface IBDAccount {

    void setLogin(boolean login);

    /** Checks the session against the passport; listeners get the outcome as a BDAccountEvent. */
    void tryUpdateUserInfo(String scene);

    void addListener(BDAccountEventListener listener);
}
