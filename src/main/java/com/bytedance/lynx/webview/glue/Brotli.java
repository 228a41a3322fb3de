/*
 * Gives Java access to native Brotli file decompression. The decompress wrapper logs any failure
 * and reports it as false, while decompressAssetsFile is called directly.
 */
package com.bytedance.lynx.webview.glue;

import android.content.res.AssetManager;

import androidx.annotation.Keep;

import com.bytedance.lynx.webview.util.Log;

@Keep
public class Brotli {
    public static boolean decompress(String fileIn,
                                     String fileOut) {
        // Catching Throwable also catches UnsatisfiedLinkError, which occurs if the native library
        // is not loaded yet.
        try {
            return decompressFile(fileIn, fileOut);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("decompress error:" + e.toString());
        }
        return false;
    }

    @Keep
    private static native boolean decompressFile(String fileIn,
                                                 String fileOut);

    /**
     * This call has no wrapper, so any error it raises reaches the caller.
     */
    @Keep
    public static native boolean decompressAssetsFile(AssetManager am,
                                                      String fileIn,
                                                      String fileOut);
}
