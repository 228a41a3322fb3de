// Stand-in for the maker's passport SDK (not served by any registry): an account state event sent to
// BDAccountEventListener (login, logout, session check).
package com.bytedance.sdk.account.api;

public class BDAccountEvent {

    public final int type;
    public boolean success;
    /** Set on logout events: the scene the caller gave to logout(). */
    public String logoutScene;

    public BDAccountEvent(int type) {
        this.type = type;
    }
}
