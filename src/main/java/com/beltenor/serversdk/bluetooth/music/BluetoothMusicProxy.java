/*
 * Gives callers one shared proxy to a remote Bluetooth music service. Each public method checks
 * isAvailableUseSvr(), forwards to the same-named call on the inherited mInterface, and turns a
 * RemoteException into a printed stack trace and a default result. Listener registration wraps
 * each caller listener in an IBluetoothMusicIistenerIMP Binder stub and keeps it in
 * mListenerStubs. That lets unregisterMusicListener hand the service the same stub object that
 * registerMusicListener gave it.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.RemoteException;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.beltenor.serversdk.base.BaseProxy;

public class BluetoothMusicProxy extends BaseProxy<IBluetoothMusicManager> {
    private static final String TAG = "BluetoothMusicProxy";
    /**
     * Created lazily by getInstnce() and null until the first call.
     */
    private static BluetoothMusicProxy BLUETOOTH_MUSIC_PROXY;
    /**
     * Maps each caller listener to the Binder stub sent to the service. The synchronized wrapper
     * serializes single put and remove calls made from different threads.
     */
    private final Map<IBluetoothMusicListener, IBluetoothMusicIistenerIMP> mListenerStubs =
            Collections.synchronizedMap(new HashMap<IBluetoothMusicListener, IBluetoothMusicIistenerIMP>());

    /**
     * Because the method is synchronized, two threads calling it at the same moment cannot each
     * build a separate instance.
     */
    public static synchronized BluetoothMusicProxy getInstnce() {
        if (BLUETOOTH_MUSIC_PROXY == null) {
            BLUETOOTH_MUSIC_PROXY = new BluetoothMusicProxy();// 创建用于外部调用的单例代理类
        }
        return BLUETOOTH_MUSIC_PROXY;
    }
    //获取a2dp链接状态
    public int getA2dpConnectState() {
        Log.i(TAG, "getA2dpConnectState: ");
        // Callers get -1 when isAvailableUseSvr() is false or the remote call throws
        // RemoteException.
        int result = -1;
        if (isAvailableUseSvr()){
            try {
                result = mInterface.getA2dpConnectState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
        return result;
    }
    //获取avrcp链接状态
    public int getAvrcpConnectState() {
        Log.i(TAG, "getAvrcpConnectState: ");
        // Uses the same -1 default as getA2dpConnectState for an unavailable service or a failed
        // call.
        int result = -1;
        if (isAvailableUseSvr()){
            try {
                result = mInterface.getAvrcpConnectState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
        return result;
    }
    //判断a2dp是否连接
    public boolean isA2dpConnected() {
        Log.i(TAG, "isA2dpConnected: ");
        // Here false covers a negative answer, an unavailable service and a failed call alike.
        boolean result = false;
        if (isAvailableUseSvr()){
            try {
                result = mInterface.isA2dpConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
        return result;
    }
    //判断a2dp是否正在播放
    public boolean isA2dpPlaying() {
        Log.i(TAG, "isA2dpPlaying: ");
        boolean result = false;
        if (isAvailableUseSvr()){
            try {
                result = mInterface.isA2dpPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
        return result;
    }
    //判断avrcp是否连接
    public boolean isAvrcpConnected() {
        Log.i(TAG, "isAvrcpConnected: ");
        boolean result = false;
        if (isAvailableUseSvr()){
            try {
                result = mInterface.isAvrcpConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
        return result;
    }
    //切换下一曲
    public void next() {
        Log.d(TAG, "next: ");
        // Commands return nothing, so when the service is unavailable or the call fails, the
        // request is dropped after logging and the caller is not told.
        if (isAvailableUseSvr()){
            try {
                Log.d(TAG, " mInterface.next(): ");
                mInterface.next();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.d(TAG, "next: service is not bind");
        }
    }
    //暂停
    public void pause() {
        Log.i(TAG, "pause: ");
        if (isAvailableUseSvr()){
            try {
                mInterface.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //播放
    public void play() {
        Log.i(TAG, "play: ");
        if (isAvailableUseSvr()){
            try {
                mInterface.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //切换上一曲
    public void prev() {
        Log.i(TAG, "prev: ");
        if (isAvailableUseSvr()){
            try {
                mInterface.prev();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //注册监听
    public void registerMusicListener(IBluetoothMusicListener listener) {
        Log.i(TAG, "registerMusicListener: listener = " + listener);
        if (isAvailableUseSvr()){
            try {
                // A new wrapper is built on every call, so registering the same listener twice
                // produces two distinct stubs.
                IBluetoothMusicIistenerIMP imp = new IBluetoothMusicIistenerIMP(listener, null);
                mInterface.registerMusicListener(imp);
                // The stub is stored only after the service accepted it, because a RemoteException
                // skips this put. A repeat registration of the same listener replaces the earlier
                // stub in the map.
                mListenerStubs.put(listener, imp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //设置音乐静音
    public void setBtMusicMute(boolean mute) {
        Log.i(TAG, "setBtMusicMute: ");
        if (isAvailableUseSvr()){
            try {
                mInterface.setBtMusicMute(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //停止
    public void stop() {
        Log.i(TAG, "stop: ");
        if (isAvailableUseSvr()){
            try {
                mInterface.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }
    //反注册监听
    public void unregisterMusicListener(IBluetoothMusicListener listener) {
        Log.i(TAG, "unregisterMusicListener: listener = " + listener);
        if (isAvailableUseSvr()){
            try{
                // The entry is removed before the remote call, so it is gone from the map even if
                // the unregister call then throws.
                IBluetoothMusicIistenerIMP imp = mListenerStubs.remove(listener);
                // When no stub is stored (never registered, or registration threw), a fresh
                // wrapper is sent instead. It is a different Binder object from any earlier one.
                if (imp == null) {
                    imp = new IBluetoothMusicIistenerIMP(listener, null);
                }
                mInterface.unregisterMusicListener(imp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    @Override
    public String getServerName() {
        // Name this proxy reports for its service through the BaseProxy override.
        return "com.beltenor.bluetooth.music";
    }
}
