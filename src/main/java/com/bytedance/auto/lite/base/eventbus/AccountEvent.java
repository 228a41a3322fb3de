/*
 * Carries one account change in eventType, EVENT_LOGIN (1) or EVENT_LOGOUT (2). The constructor
 * does not check the value.
 */
package com.bytedance.auto.lite.base.eventbus;

public class AccountEvent {

    public static final int EVENT_LOGIN = 1;
    public static final int EVENT_LOGOUT = 2;

    public int eventType;

    public AccountEvent(int eventType) {
        this.eventType = eventType;
    }

}
