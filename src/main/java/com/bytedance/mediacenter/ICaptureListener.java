/*
 * Callback for camera preview and recording events; onUseCamera receives IN or OUT.
 */
package com.bytedance.mediacenter;

public interface ICaptureListener {
    int IN = 0;
    int OUT = 1;

    void onStartPreview();

    void onStopPreview();

    void onStartRecord();

    void onStopRecord();

    void onUseCamera(int enter);
}
