/*
 * Callback told whether video playback is currently limited while driving.
 */
package com.bytedance.mediacenter;

public interface IDrivingLimitListener {

    void onVideoLimit(boolean isLimit);
}
