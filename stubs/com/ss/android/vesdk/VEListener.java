// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): the recorder's and
// the camera's listeners, and the callback of the recorder's asynchronous calls. All are called on
// the main thread.
package com.ss.android.vesdk;

public final class VEListener {
    private VEListener() {
    }

    /**
     * Camera events. onInfo types: 0 preview started, 3 first preview frame, 5 camera closed.
     * Error codes are VECameraCapture.ERROR_*.
     */
    public interface VECameraStateExtListener {
        void cameraOpenSuccess();

        void cameraOpenFailed(int code);

        void onError(int code, String message);

        void onInfo(int type, int ext, String message);
    }

    /**
     * Recorder events. onInfo types: 1000 render surface ready, 1001 render surface gone.
     * onNativeInit follows a successful init; onHardEncoderInit the first recording when hardware
     * encoding was asked for.
     */
    public interface VERecorderStateExtListener {
        void onNativeInit(int result, String message);

        void onHardEncoderInit(boolean success);

        void onError(int code, String message);

        void onInfo(int type, int ext, String message);
    }

    /** The result of an asynchronous recorder call (see each call for the meaning). */
    public interface VEResultListener {
        void onResult(int result);
    }
}
