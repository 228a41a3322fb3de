/*
 * Passes media-playback data and a media callback registration from this process to the
 * interactive service. It uses the mInterface handle and isAvailableUseSvr() check inherited from
 * BaseProxy. Callers use the single instance from getInstance(). Each method logs, checks
 * availability, then makes one remote call. A true result means only that the service was usable:
 * a RemoteException is printed and swallowed, and true is still returned. False means nothing was
 * sent.
 */
package com.beltenor.serversdk.interactive;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.IMediaCallback;

public class DoubleMediaProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-MediaProxy";

    /**
     * Shared instance, created once by getInstance() and never cleared here.
     */
    private static DoubleMediaProxy mInstance = null;

    /**
     * The synchronized method and the inner block both lock DoubleMediaProxy.class, so only one
     * instance is ever built.
     */
    public static synchronized DoubleMediaProxy getInstance() {
        if (mInstance == null) {
            synchronized (DoubleMediaProxy.class) {
                if (mInstance == null) {
                    mInstance = new DoubleMediaProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * register media callback
     *
     * @param callback
     */
    public boolean registerMediaCallback(IMediaCallback callback) {
        Log.i(TAG, "register media callback");
        if (isAvailableUseSvr()) {
            try {
                // Keep this callback reference; unRegisterMediaCallback needs the same object.
                mInterface.registerMediaCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * unregister media callback
     *
     * @param callback
     */
    public boolean unRegisterMediaCallback(IMediaCallback callback) {
        Log.i(TAG, "unregister media callback");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterMediaCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * send media source
     *
     * @param json
     * @return
     */
    public boolean sendMediaSource(String json) {
        Log.i(TAG, "send media " + json);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaSource(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * send album name
     *
     * @param scanType
     * @param albumName
     * @return
     */
    public boolean sendMediaAlbum(int scanType, String scanProgress, String albumName) {
        // Only albumName is logged. scanType and scanProgress are sent but do not appear in the
        // log.
        Log.i(TAG, "send album " + albumName + " ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaAlbum(scanType, scanProgress, albumName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * send media play time
     *
     * @param mediaType
     * @param currTime
     * @param totalTime
     * @return
     */
    public boolean sendMediaPlayTime(int mediaType, int currTime, int totalTime) {
        Log.i(TAG, "send media time " + currTime + "--" + totalTime);
        if (isAvailableUseSvr()) {
            try {
                // The three ints are forwarded unchanged. Nothing here checks that currTime stays
                // within totalTime.
                mInterface.sendMediaPlayTime(mediaType, currTime, totalTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    @Override
    public String getServerName() {
        // Same service name as the other proxies in this package.
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }
}
