/*
 * Groups the account, media-control and speed environment objects that carplay code reads through
 * one interface.
 */
package com.ss.android.ugc.aweme.carplay.env;

public interface CarplayEnv {
    AccountEnv getAccountEnv();

    CarPlayEnvironment getMediaControlEnv();

    CarplaySpeedEnv getSpeedEnv();
}
