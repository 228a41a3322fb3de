/*
 * Sends input events, info payloads, file-transfer replies, handshake answers and theme commands
 * from this process to the interactive service. It also registers the callback objects the service
 * reports back through. Callers use the single instance from getInstance(). Each method logs,
 * checks the inherited isAvailableUseSvr(), and makes one call on the inherited mInterface. Two
 * return rules are mixed here. Most senders return true whenever the service was usable, even if
 * the call threw a RemoteException. The deprecated file-callback methods, the theme-callback
 * methods and sendSlidingEvent return true only when the remote call completes without one. Only
 * RemoteException is caught, so other exceptions reach the caller.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.ICameraCallback;
import com.beltenor.serversdk.interactive.callback.IFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback;
import com.beltenor.serversdk.interactive.theme.IDouThemeInfoCallback;

public class DoubleInteractiveProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-ManagerProxy";

    /**
     * The single instance, created lazily by getInstance() and never reset here.
     */
    private static DoubleInteractiveProxy mInstance = null;

    /**
     * Synchronized on DoubleInteractiveProxy.class, the same lock as the inner block, so at most
     * one instance is created even when several threads call this first.
     */
    public static synchronized DoubleInteractiveProxy getInstance() {
        if (mInstance == null) {
            synchronized (DoubleInteractiveProxy.class) {
                if (mInstance == null) {
                    mInstance = new DoubleInteractiveProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送模拟按键事件
     *
     * @param keyvalue 按键值
     * @param keystate 按键状态
     */
    public boolean sendCustomKeyEvent(int keyvalue, int keystate) {
        Log.i(TAG, "sendCustomKeyEvent " + keyvalue + "--" + keystate);
        if (isAvailableUseSvr()) {
            try {
                // Both ints are forwarded as given, with no range checks. The log line above
                // prints them joined by "--", for example "sendCustomKeyEvent 4--1".
                mInterface.sendCustomKeyEvent(keyvalue, keystate);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // True also after a caught RemoteException. It confirms only that the service was
            // usable.
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * 发送滑动事件
     *
     * @param touchY      Y方向偏移量
     * @param TouchStatus 触摸状态
     * @return
     */
    public boolean sendSlidingEvent(int touchY, int TouchStatus) {
        Log.i(TAG, "sendSlidingEvent " + touchY + " " + TouchStatus);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendSlidingEvent(touchY, TouchStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Unlike most senders in this class, a RemoteException gives false here. A true
                // result means the remote call returned normally.
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }


    /**
     * send weather and time info
     *
     * @param json
     * @return
     */
    public boolean sendWeatherAndTimeInfo(String json) {
        Log.i(TAG, "sendWeatherAndTimeInfo " + json);
        if (isAvailableUseSvr()) {
            try {
                // The JSON string is not parsed or checked here. Any content, including null, is
                // passed to the service as is.
                mInterface.sendWeatherAndTimeInfo(json);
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
     * register camera callback
     *
     * @param callback
     */
    public boolean registerCameraCallback(ICameraCallback callback) {
        Log.i(TAG, "register camera callback");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCameraCallback(callback);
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
     * unregister camera callback
     *
     * @param callback
     */
    public boolean unRegisterCameraCallback(ICameraCallback callback) {
        Log.i(TAG, "unregister camera callback");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterCameraCallback(callback);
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
     * Both strings are forwarded in the same order and are not checked here.
     */
    public boolean notifyUseCamera(String s, String s1) {
        Log.i(TAG, "notifyUseCamera " + s + "--" + s1);
        if (isAvailableUseSvr()) {
            try {
                mInterface.notifyUseCamera(s, s1);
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
     * Returns true only when the remote registration completes without a RemoteException. It
     * returns false both when the service is unusable and when the call throws.
     */
    @Deprecated
    public boolean registerFileFinishCallback(IDouFileFinishCallback callback) {
        // Binder.getCallingPid() gives the pid of the process whose binder transaction is being
        // handled. Outside a transaction it gives this process's own pid, so the logged value
        // usually names the local caller.
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileFinishCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    @Deprecated
    public boolean unRegisterFileFinishCallback(IDouFileFinishCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterFileFinishCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    @Deprecated
    public boolean registerLogFileReceiveCallback(IDouFileReceiveCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerLogFileReceiveCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerLogFileReceiveCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    @Deprecated
    public boolean unRegisterLogFileReceiveCallback(IDouFileReceiveCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterLogFileReceiveCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterLogFileReceiveCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * Registration that takes IFileFinishCallback rather than the deprecated
     * IDouFileFinishCallback. Unlike the deprecated methods, it still returns true when the remote
     * call throws.
     */
    public boolean registerFileReceiveCallback(IFileFinishCallback callback) {
        Log.i(TAG, "register file callback");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileReceiveCallback(callback);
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
     * unregister file callback
     *
     * @param callback
     */
    public boolean unRegisterFileReceiveCallback(IFileFinishCallback callback) {
        Log.i(TAG, "unregister file callback");
        if (isAvailableUseSvr()) {
            try {
                // Pass the same callback that was registered through registerFileReceiveCallback.
                mInterface.unRegisterFileReceiveCallback(callback);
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
     * 回复文件接收状态
     *
     * @param taskId 文件名
     * @param state  接收结果
     */
    public boolean replyFileReceiveResult(String taskId, int state, int errNum) {
        // The log labels taskId as fileName and leaves out errNum, so errNum values cannot be
        // traced from this log line.
        Log.i(TAG, "replyFileReceiveResult fileName=" + taskId + " result = " + state);
        if (isAvailableUseSvr()) {
            try {
                // All three values go to the service as given. state and errNum are plain ints
                // with no checks here.
                mInterface.replyFileReceiveResult(taskId, state, errNum);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    public boolean sendLocationInfo(String json) {
        Log.i(TAG, "sendLocationInfo " + json);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLocationInfo(json);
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
     * True only if the remote registration did not throw a RemoteException. False covers both an
     * unusable service and a failed call.
     */
    public boolean registerThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerThemeInfoCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * Pass the same object given to registerThemeInfoCallback. The strict return rule applies here
     * too.
     */
    public boolean unRegisterThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterThemeInfoCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }


    public boolean sendNextFileNotify(int flag) {
        Log.i(TAG, "sendNextFileNotify  flag = " + flag);
        if (isAvailableUseSvr()) {
            try {
                // flag is forwarded unchanged. Its accepted values are not checked here.
                mInterface.sendNextFileNotify(flag);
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
     * 通知LVDS切换完成
     *
     * @return
     */
    public boolean sendSwitchLVDSFinishEvent(int flag) {
        Log.i(TAG, "sendSwitchLVDSFinishEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                // Forwards flag unchanged. The result follows the lenient rule, so true does not
                // confirm delivery.
                mInterface.sendSwitchLVDSFinishEvent(flag);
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
     * 获取Log文件
     *
     * @return
     */
    public boolean sendGetLogEvent() {
        Log.i(TAG, "sendGetLogFile--");
        if (isAvailableUseSvr()) {
            try {
                // Takes no arguments. This method only asks the service for the log; the log
                // itself is not returned here.
                mInterface.sendGetLogEvent();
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
     * LVDS切换握手应答
     *
     * @param ack_code   ack_code
     * @param error_code error_code
     * @return
     */
    public boolean sendLVDSACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendLVDSACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                // ack_code and error_code are sent in that order, as given. Swapping them at a
                // call site would not be caught here.
                mInterface.sendLVDSACKResponse(ack_code, error_code);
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
     * Log文件握手应答
     *
     * @param ack_code   ack_code
     * @param error_code error_code
     * @return
     */
    public boolean sendLogACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendLogACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                // Same two-int shape as the LVDS and screen replies, but it reaches a separate
                // service method.
                mInterface.sendLogACKResponse(ack_code, error_code);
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
     * 屏幕握手应答
     *
     * @param ack_code   ack_code
     * @param error_code error_code
     * @return
     */
    public boolean sendScreenACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendScreenACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                // Forwards both codes unchanged. Like the other handshake replies, it returns true
                // even if this call throws.
                mInterface.sendScreenACKResponse(ack_code, error_code);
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
     * 发送360触发事件
     *
     * @param flag
     * @return
     */
    public boolean send360trigEvent(int flag) {
        Log.i(TAG, "send360trigEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                // flag is forwarded as is. The result only shows that the service was usable.
                mInterface.send360trigEvent(flag);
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
     * send contra navigate event
     *
     * @param flag
     * @return
     */
    public boolean sendContraNavigateEvent(int flag) {
        Log.i(TAG, "sendContraNavigateEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                // Same shape as send360trigEvent: one int flag, forwarded unchanged, with the
                // lenient return rule.
                mInterface.sendContraNavigateEvent(flag);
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
     * send theme file
     *
     * @param path
     * @return
     */
    public boolean sendThemeFile(String cmd, String path, String taskId, int qos) {
        // The log labels cmd as sourceId and taskId as sourceName, and it does not print qos.
        // Search the log by those labels.
        Log.i(TAG, "sendTheme sourceId=" + cmd + " path = " + path + " sourceName =" + taskId);
        if (isAvailableUseSvr()) {
            try {
                // All four arguments go to the service in declared order. path is not opened or
                // checked here.
                mInterface.sendThemeFile(cmd, path, taskId, qos);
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
     * send theme operation
     *
     * @param operation
     * @param themeId
     * @return
     */
    public boolean sendThemeOperation(int operation, String themeId) {
        Log.i(TAG, "sendThemeOperation operation=" + operation + " id = " + themeId);
        if (isAvailableUseSvr()) {
            try {
                // operation and themeId are forwarded as given. Any theme state change happens on
                // the service side.
                mInterface.sendThemeOperation(operation, themeId);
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
        // Matches the name returned by the other proxies in this package, so they all reach one
        // service.
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }
}
