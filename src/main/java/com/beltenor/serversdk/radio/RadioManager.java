/*
 * Exposes radio operations as a process-wide singleton: open and close, tuning, band and
 * frequency, scanning, play state and listener registration. Each call is forwarded to the
 * IRadioManager held by its BaseProxy parent. Every method follows one pattern: log the call,
 * check isAvailableUseSvr(), forward to mInterface, and on a RemoteException print the stack trace
 * instead of throwing. When the service is not available, void methods only log an error and value
 * methods return a fixed fallback. Callers must therefore treat those fallback values as possibly
 * meaning the call never reached the service.
 */
package com.beltenor.serversdk.radio;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

/**
 * 广播管理类
 */
public class RadioManager extends BaseProxy<IRadioManager> {
    private static final String TAG = "RadioManager";

    // >>> 单例相关
    private static RadioManager instance = null;
    /**
     * Protected so outside code goes through getInstance(), while subclasses can still construct
     * an instance.
     */
    protected RadioManager() {}
    public static RadioManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second instance.
        if (null == instance) {
            // 避免因多个线程同时调用getInstance方法创建多个实例的bug
            synchronized (RadioManager.class){
                if (null == instance) {
                    instance = new RadioManager();
                }
            }
        }
        return instance;
    }
    // <<< 单例相关

    @Override
    public String getServerName() {
        // Returned as the server name for the IRadioManager service; nothing else in this class
        // reads it.
        return "com.beltenor.incallproxy.radio.ACTION_RADIO";
    }



    /** 服务中方法一一对应 */
    public void cancle() {
        Log.d(TAG, "cancle: ");
        try {
            // The call reaches mInterface only when isAvailableUseSvr() passes; otherwise the
            // current mInterface value, which may be null, is logged for diagnosis.
            if (isAvailableUseSvr()) {
                mInterface.cancle();
            } else {
                Log.e(TAG, "cancle: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void close() {
        Log.d(TAG, "close: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.close();
            } else {
                Log.e(TAG, "close: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public int getBand() {
        Log.d(TAG, "getBand: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getBand();
            } else {
                Log.e(TAG, "getBand: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 is returned both when the service is unavailable and when the remote call throws.
        return -1;
    }
    public int getFrequency() {
        Log.d(TAG, "getFrequency: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getFrequency();
            } else {
                Log.e(TAG, "getFrequency: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Frequency falls back to 0, not -1, for both an unavailable service and a remote failure.
        return 0;
    }
    public int[] getFrequencyList() {
        Log.d(TAG, "getFrequencyList: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getFrequencyList();
            } else {
                Log.e(TAG, "getFrequencyList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null covers both failure cases, so callers must check it before reading the array.
        return null;
    }
    public int getPlayStatus() {
        Log.d(TAG, "getPlayStatus: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getPlayStatus();
            } else {
                Log.e(TAG, "cancle: mInterface = " + mInterface);
                // Play status has three possible results: the remote value, -1 when the service is
                // unavailable, and 2 when the remote call throws.
                return -1;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException, since both branches above return.
        return 2;
    }
    public boolean isScanning() {
        Log.d(TAG, "isScanning: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.isScanning();
            } else {
                Log.e(TAG, "isScanning: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false covers an unavailable service and a failed call too, so it does not prove that no
        // scan is running.
        return false;
    }
    public void nextTune() {
        Log.d(TAG, "nextTune: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.nextTune();
            } else {
                Log.e(TAG, "nextTune: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void openRadio() {
        Log.d(TAG, "openRadio: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.openRadio();
            } else {
                Log.e(TAG, "openRadio: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void prevTune() {
        Log.d(TAG, "prevTune: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.prevTune();
            } else {
                Log.e(TAG, "prevTune: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * The listener is passed to the service as-is; when the service is unavailable the
     * registration is only logged and nothing is queued for a later retry.
     */
    public void registerRadioListener(IRadioListener listener) {
        Log.d(TAG, "registerRadioListener: listener = " + listener);
        try {
            if (isAvailableUseSvr()) {
                mInterface.registerRadioListener(listener);
            } else {
                Log.e(TAG, "registerRadioListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void scanChannel(boolean next) {
        Log.d(TAG, "scanChannel: isNext = " + next);
        try {
            if (isAvailableUseSvr()) {
                mInterface.scanChannel(next);
            } else {
                Log.e(TAG, "searchChannels: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void searchChannels() {
        Log.d(TAG, "searchChannels: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.searchChannels();
            } else {
                Log.e(TAG, "searchChannels: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * freq is forwarded without any range check here; the service alone decides which values it
     * accepts.
     */
    public void setFrequency(int freq) {
        Log.d(TAG, "setFrequency: freq = " + freq);
        try {
            if (isAvailableUseSvr()) {
                mInterface.setFrequency(freq);
            } else {
                Log.e(TAG, "setFrequency: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void start() {
        Log.d(TAG, "start: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.start();
            } else {
                Log.e(TAG, "start: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void stop() {
        Log.d(TAG, "stop: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.stop();
            } else {
                Log.e(TAG, "stop: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * band is forwarded unchecked, just like freq in setFrequency.
     */
    public void switchBand(int band) {
        Log.d(TAG, "switchBand: band = " + band);
        try {
            if (isAvailableUseSvr()) {
                mInterface.switchBand(band);
            } else {
                Log.e(TAG, "switchBand: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the service is unavailable this is skipped as well, so the service is not told to drop
     * a listener it was given earlier.
     */
    public void unregisterRadioListener(IRadioListener listener) {
        Log.d(TAG, "unregisterRadioListener: listener = " + listener);
        try {
            if (isAvailableUseSvr()) {
                mInterface.unregisterRadioListener(listener);
            } else {
                Log.e(TAG, "unregisterRadioListener: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
