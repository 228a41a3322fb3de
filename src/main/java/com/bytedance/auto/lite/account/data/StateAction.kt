/*
 * Names fourteen states as enum constants, and their order here sets each constant's ordinal.
 */
package com.bytedance.auto.lite.account.data

enum class StateAction {
    LOGIN_SELECT,
    SCAN_LOGIN,
    MOBILE_LOGIN,
    SCANNED,
    LOANING,
    LOGIN_SUCCESS,
    BIND_MOBILE,
    SELECT_ACCOUNT,
    BIND_BY_MOBILE,
    SCAN_BIND,
    BIND_SUCCESS,
    MOBILE_CONFIRM,
    BIND_CAR_ACCOUNT,
    COMPLETE_EXIT
}
