// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): a camera the
// recorder can take frames from (see VECameraCapture).
package com.ss.android.vesdk.camera;

public interface ICameraCapture {
}
