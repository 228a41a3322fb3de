/*
 * Process-wide singleton that binds to a remote service and forwards calls to it. init binds with
 * an explicit action and package. When the connection comes up, the binder is wrapped as the
 * IEventBus proxy and the init listener is told. After that, every public method checks the proxy
 * and relays posting, subscribing, unsubscribing and the audio focus, location and record status
 * manager getters and setters over IPC. Calls made before the connection is up do nothing: the
 * message methods return 0, the setters return -1 and the getters return null.
 */
package com.iflytek.autofly.voicecore.eventbus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IEventBus;
import com.iflytek.autofly.voicecore.aidl.IMessage;
import com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager;
import com.iflytek.autofly.voicecore.aidl.platform.ILocationManager;
import com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager;

import java.lang.ref.WeakReference;

/**
 *  事件分发管理通道，单例模式
 *  界面开发 接口
 * */
public enum EventBus {
    INSTANCE;
    private static final String TAG = EventBus.class.getSimpleName();
    /**
     * Null until onServiceConnected runs. Every forwarding method checks this field first, because
     * binding is asynchronous and calls can arrive before the connection exists.
     */
    private IEventBus mIEventBus = null;
    /**
     * Held weakly so the enum singleton, which lives as long as the process, does not keep the
     * caller's Context reachable.
     */
    private WeakReference<Context> mContext = null;
    /**
     * Replaced on each init call. Only invoked from onServiceConnected, and only with true.
     */
    private IEventBusInitListener initedListener = null;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the local object when the service is in the same process, and a
            // proxy otherwise.
            mIEventBus = IEventBus.Stub.asInterface(service);
            // The listener is read when the connection arrives, so the one passed to the latest
            // init is the one notified.
            if (initedListener != null)
                initedListener.onInit(true);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WeakReference<Context> context = mContext;
                }
            }).start();
        }
    };

    /**
     * Must run before any other call. bindService returns before the connection exists, so methods
     * called right after init still see a null proxy.
     */
    public void init(Context context, IEventBusInitListener initedListener) {
        this.initedListener = initedListener;
        mContext = new WeakReference<>(context);
        // BIND_AUTO_CREATE starts the service if it is not already running. The connection object
        // is the shared field, so the same callbacks handle every bind.
        context.bindService(new Intent("com.iflytek.autofly.EVENTBUS").setPackage("com.iflytek.autofly.voicecoreservice"), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 发送消息
     *
     * @param msgMain 消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType 消息子类型
     * @param msgData 消息数据
     */
    public int postMessage(String msgMain, String msgType, String msgData) {
        // The result is always 0, whether unbound, delivered or failed. A RemoteException is only
        // printed, so callers cannot tell from the return value whether the message was sent.
        if (mIEventBus != null) {
            try {
                mIEventBus.postMessage(msgMain, msgType, msgData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 订阅指定消息
     *
     * @param msgMain  消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType  消息子类型
     * @param mode     订阅模式 包含三种 普通模式，ui模式、独占模式
     * @param callBack 回调接口
     * @return 错误码
     */
    public int subscribeMessage(String msgMain, String msgType, String mode, IMessage callBack) {
        // As with postMessage, the result is 0 in every case, so a failed subscription is not
        // reported to the caller.
        if (mIEventBus != null) {
            try {
                mIEventBus.subscribeMessage(msgMain, msgType, mode, callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 取消订阅，注销调用监听
     *
     * @param msgMain  消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType  消息子类型
     * @param mode     订阅模式
     * @param callBack 回调接口
     * @return 错误码
     */
    public int unSubscribeMessage(String msgMain, String msgType, String mode, IMessage callBack) {
        if (mIEventBus != null) {
            try {
                mIEventBus.unSubscribeMessage(msgMain, msgType, mode, callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Unlike the message methods, this passes through the service's own result code, and returns
     * -1 when unbound or when the remote call throws.
     */
    public int setAudioFocusManager(IAudioFocusManager audioFocusManager) {
        if (null == mIEventBus)
            return -1;
        try {
            return mIEventBus.setAudioFocusManager(audioFocusManager);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Null comes back when unbound, when the remote call throws, or when the service itself
     * returns null. The caller cannot tell these cases apart.
     */
    public IAudioFocusManager getAudioFocusManager() {
        if (null != mIEventBus) {
            try {
                return mIEventBus.getAudioFocusManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int setLocationManager(ILocationManager locationManager) {
        if (null == mIEventBus)
            return -1;
        try {
            return mIEventBus.setLocationManager(locationManager);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public ILocationManager getLocationManager() {
        if (null != mIEventBus) {
            try {
                return mIEventBus.getLocationManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int setRecordStatusManager(IRecordStatusManager recordStatusManager) {
        if (null == mIEventBus)
            return -1;
        try {
            return mIEventBus.setRecordStatusManager(recordStatusManager);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public IRecordStatusManager getRecordStatusManager() {
        if (null != mIEventBus) {
            try {
                return mIEventBus.getRecordStatusManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fired from onServiceConnected, which Android delivers on the main thread.
     */
    public interface IEventBusInitListener {
        void onInit(boolean result);
    }
}
