/*
 * Gives client-side access to the remote devices manager. Query methods forward to BaseProxy's
 * mInterface, return null or false when isAvailableUseSvr() is false, and turn RemoteException
 * into ServiceNotConnectedException. Events flow the other way through two stub objects that
 * reRegisterCallBacks registers with the service; they post mount and USB events to a main-looper
 * Handler, which fans them out to app listeners kept in two local lists. Volume record changes
 * skip the Handler and reach listeners directly, and app-side register and unregister calls only
 * edit the local lists.
 */
package com.beltenor.serversdk.devices;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.contanst.ServerConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DevicesManagerProxy extends BaseProxy<IDevicesManager> {

    private static final String TAG = "DevicesManagerProxy";
    /**
     * Both listener lists stay null until the first successful register call, which is why the
     * handler, handlerVolumeRecordChanged and the unregister methods check for null first.
     */
    private List<OnMountedStatusChangeListener> mMountListeners;
    private List<OnUsbStatusChangeListener> mUsbListeners;
    private UsbStatusChangeListenerToService usbToServiceListener;
    private MountedStatusChangeListenerToService mountedToServiceListener;
    private static DevicesManagerProxy proxy;


    private DevicesManagerProxy(Context ctx) {
        Log.d(TAG, "mInterface : " + mInterface);
        // Both stubs are created once, so every reRegisterCallBacks call hands the service the
        // same binder objects rather than new ones.
        usbToServiceListener = new UsbStatusChangeListenerToService();
        mountedToServiceListener = new MountedStatusChangeListenerToService();
    }

    /**
     * Creates the instance on the first call only; later calls return that same instance, and the
     * appCtx they pass is not used.
     */
    public static DevicesManagerProxy getInstance(Context appCtx) {
        Log.d(TAG, "DevicesManagerProxy: proxy = " + proxy);
        if (proxy == null) {
            proxy = new DevicesManagerProxy(appCtx);
        }
        return proxy;
    }

    /**
     * Message codes for mHandler: obj carries the VolumeInfo or UsbDevice, and for mount changes
     * arg1 and arg2 carry the old and new state.
     */
    private static final int MESSAGE_MOUNTED_STATUS_CHANGE = 1;
    private static final int MESSAGE_USB_DEVICES_CONNECT_CHAGEN = 2;
    private static final int MESSAGE_USB_DEVICES_DISCONNECT_CHAGEN = 3;

    // Service callbacks arrive on binder threads; listeners are notified on the main thread.
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_MOUNTED_STATUS_CHANGE:
                    VolumeInfo info = (VolumeInfo) msg.obj;
                    int oldState = msg.arg1;
                    int newState = msg.arg2;
                    // An empty mount list is skipped early; the USB cases check only for null, and
                    // an empty list there just loops zero times.
                    if (mMountListeners == null || mMountListeners.size() == 0) {
                        break;
                    }
                    for (OnMountedStatusChangeListener listener : mMountListeners) {
                        listener.onVolumeStateChanged(info, oldState, newState);
                    }
                    break;
                case MESSAGE_USB_DEVICES_CONNECT_CHAGEN:
                    UsbDevice connectedDevice = (UsbDevice) msg.obj;
                    if (mUsbListeners == null) {
                        break;
                    }
                    for (OnUsbStatusChangeListener listener : mUsbListeners) {
                        listener.onDevicesConnect(connectedDevice);
                    }
                    break;
                case MESSAGE_USB_DEVICES_DISCONNECT_CHAGEN:
                    UsbDevice disconnectedDevice = (UsbDevice) msg.obj;
                    if (mUsbListeners == null) {
                        break;
                    }
                    for (OnUsbStatusChangeListener listener : mUsbListeners) {
                        listener.onDevicesDisconntect(disconnectedDevice);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * obtainMessage takes a pooled Message already targeted at mHandler; sendMessage queues it, so
     * listeners run later on the main thread, in the order the service callbacks arrived.
     */
    private void handlerMountedStatusChange(VolumeInfo vol, int oldState, int newState) {
        Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_MOUNTED_STATUS_CHANGE;
        msg.obj = vol;
        msg.arg1 = oldState;
        msg.arg2 = newState;
        mHandler.sendMessage(msg);
    }

    private void handlerUsbStatusConnect(UsbDevice usbDevices) {
        Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_USB_DEVICES_CONNECT_CHAGEN;
        msg.obj = usbDevices;
        mHandler.sendMessage(msg);
    }

    private void handlerUsbStatusDisconntect(UsbDevice usbDevices) {
        Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_USB_DEVICES_DISCONNECT_CHAGEN;
        msg.obj = usbDevices;
        mHandler.sendMessage(msg);
    }

    /**
     * Unlike the three handler methods above, this notifies listeners directly on the thread that
     * delivered the service callback rather than through mHandler, so onVolumeRecordChanged
     * implementations may run off the main thread.
     */
    private void handlerVolumeRecordChanged(VolumeRecord rec) {
        if (this.mMountListeners == null) {
            return;
        }
        for (OnMountedStatusChangeListener mountedStatusChangeListener : this.mMountListeners) {
            mountedStatusChangeListener.onVolumeRecordChanged(rec);
        }
    }

    /**
     * Returns null when isAvailableUseSvr() is false; a RemoteException from the service becomes a
     * ServiceNotConnectedException that carries it as the cause.
     */
    public List<String> getMountStoragePath() throws ServiceNotConnectedException {
        try {
            if (!isAvailableUseSvr()) {
                return null;
            }
            return this.mInterface.getMountStoragePath();
        } catch (RemoteException exp) {
            throw new ServiceNotConnectedException(exp);
        }
    }


    public List<StorageVolume> getMountStorageVolumes() throws ServiceNotConnectedException {
        try {
            if (!isAvailableUseSvr()) {
                return null;
            }
            return this.mInterface.getMountStorageVolumes();
        } catch (RemoteException exp) {
            throw new ServiceNotConnectedException(exp);
        }
    }


    /**
     * Returns null when the service is unavailable, but an empty map when the service is reachable
     * and reports no devices; if mInterface is null while isAvailableUseSvr() reports true, it
     * throws instead. The service fills the Bundle passed in, and each value is cast to UsbDevice
     * and stored under its key, so a bundle with two entries yields a map of two devices.
     */
    public HashMap<String, UsbDevice> getUsbDevices() throws ServiceNotConnectedException {
        HashMap<String, UsbDevice> usbDevices = new HashMap<String, UsbDevice>();
        if (this.mInterface == null) {

            if (isAvailableUseSvr()) {
                throw new ServiceNotConnectedException("Bind device service error");
            } else {
                return null;
            }
        }
        Bundle bundle = new Bundle();
        try {
            if (!isAvailableUseSvr()) {
                return null;
            }
            mInterface.getUsbDevices(bundle);

            for (String key : bundle.keySet()) {
                usbDevices.put(key, (UsbDevice) bundle.get(key));
            }
        } catch (RemoteException exp) {
            Log.d(TAG, "exception in IDevicesManager.getUsbDevices", exp);
            throw new ServiceNotConnectedException(exp);
        }
        return usbDevices;
    }

    /**
     * Unlike getUsbDevices, an unavailable service throws here instead of returning null; clazz is
     * passed to the service unchanged.
     */
    public HashMap<String, UsbDevice> getUsbDevicesByClass(int clazz) throws ServiceNotConnectedException {
        HashMap<String, UsbDevice> usbDevices = new HashMap<String, UsbDevice>();
        if (!isAvailableUseSvr()) {
            throw new ServiceNotConnectedException("Bind device service error");
        }
        Bundle bundle = new Bundle();
        try {
            this.mInterface.getUsbDevicesByClass(bundle, clazz);
            for (String key : bundle.keySet()) {
                usbDevices.put(key, (UsbDevice) bundle.get(key));
            }
        } catch (RemoteException exp) {
            Log.d(TAG, "exception in IDevicesManager.getUsbDevicesByClass", exp);
            throw new ServiceNotConnectedException(exp);
        }
        return usbDevices;
    }

    /**
     * false means either that the service is unavailable or that no mass storage is mounted;
     * callers cannot tell the two apart from the result.
     */
    public boolean haveMassStorageMount() throws ServiceNotConnectedException {
        try {
            if (!isAvailableUseSvr()) {
                return false;
            }
            return this.mInterface.haveMassStorageMount();
        } catch (RemoteException exp) {
            Log.d(TAG, "StorageManager.haveMassStorageMount error", exp);
            throw new ServiceNotConnectedException(exp);
        }
    }

    /**
     * Follows the same result rules as haveMassStorageMount: false also covers an unavailable
     * service.
     */
    public boolean haveUsbDevices() throws ServiceNotConnectedException {
        try {
            if (!isAvailableUseSvr()) {
                return false;
            }
            return this.mInterface.haveUsbDevices();
        } catch (RemoteException exp) {
            Log.d(TAG, "get Usb devices error", exp);
            throw new ServiceNotConnectedException(exp);
        }
    }

    /**
     * Registers both forwarding stubs with the service inside one try block: if the first call
     * throws, the second is skipped and the exception is only logged, so no error reaches the
     * caller.
     */
    @Override
    protected void reRegisterCallBacks() {
        try {
            if (!isAvailableUseSvr()) {
                return;
            }
            this.mInterface.registerUsbStatusChangeListener(usbToServiceListener);
            this.mInterface.registerMountedStatusChangeListener(mountedToServiceListener);
        } catch (RemoteException exp) {
            Log.d(TAG, "StorageManager.haveMassStorageMount error", exp);
        }
    }

    /**
     * Only adds to the local list; the service-side stub is registered separately by
     * reRegisterCallBacks. Null listeners and an unavailable service are refused. Duplicates are
     * not checked, so a listener added twice receives each event twice.
     */
    public boolean registerMountedStatusChangeListener(OnMountedStatusChangeListener listener) {
        if (listener == null) {
            return false;
        }
        if (!isAvailableUseSvr()) {
            return false;
        }
        if (this.mMountListeners == null) {
            this.mMountListeners = new ArrayList<>();
        }

        return this.mMountListeners.add(listener);
    }

    public boolean registerUsbStatusChangeListener(OnUsbStatusChangeListener listener) {
        if (listener == null) {
            return false;
        }
        if (!isAvailableUseSvr()) {
            return false;
        }
        if (this.mUsbListeners == null) {
            this.mUsbListeners = new ArrayList<>();
        }
        return this.mUsbListeners.add(listener);
    }

    /**
     * The listener is removed even when the service is unavailable, yet false is then returned, so
     * false does not mean the listener is still registered.
     */
    public boolean unRegisterMountedStatusChangeListener(OnMountedStatusChangeListener listener) {
        if (listener == null) {
            return false;
        }
        if (this.mMountListeners == null) {
            return false;
        }
        boolean removed = this.mMountListeners.remove(listener);
        if (!isAvailableUseSvr()) {
            return false;
        }
        return removed;
    }

    /**
     * Follows the same rules as unRegisterMountedStatusChangeListener: removal happens before the
     * availability check, so false can still follow a successful removal.
     */
    public boolean unRegisterUsbStatusChangeListener(OnUsbStatusChangeListener listener) {
        if (listener == null) {
            return false;
        }
        if (this.mUsbListeners == null) {
            return false;
        }
        boolean removed = this.mUsbListeners.remove(listener);
        if (!isAvailableUseSvr()) {
            return false;
        }
        return removed;
    }

    /**
     * Identifies this proxy's service by the devices package name.
     */
    @Override
    public String getServerName() {
        return ServerConstant.PACKAGE_DEVICES_MANAGER;
    }

    /**
     * Receives mount events from the service on binder threads; state changes are queued to
     * mHandler, while record changes go straight to the listeners.
     */
    private class MountedStatusChangeListenerToService extends IOnMountedStatusChangeEvent.Stub {

        @Override
        public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
            Log.d(TAG, "onVolumeStateChanged oldState : " + oldState + " newState : " + newState + " vol :" + vol);

            handlerMountedStatusChange(vol, oldState, newState);
        }

        @Override
        public void onVolumeRecordChanged(VolumeRecord record) {
            DevicesManagerProxy.this.handlerVolumeRecordChanged(record);
        }
    }

    /**
     * Receives USB events from the service and queues each one to mHandler, so app listeners see
     * connects and disconnects on the main thread in arrival order.
     */
    private class UsbStatusChangeListenerToService extends IOnUsbStatusChangeEvent.Stub {

        @Override
        public void onDevicesConnect(UsbDevice usbDevices) {
            Log.d(TAG, "onDevicesConnect handlerUsbStatusConnect device :" + usbDevices);
            DevicesManagerProxy.this.handlerUsbStatusConnect(usbDevices);
        }

        @Override
        public void onDevicesDisconnect(UsbDevice usbDevices) {
            DevicesManagerProxy.this.handlerUsbStatusDisconntect(usbDevices);
            Log.d(TAG, "onDevicesDisconntect handlerUsbStatusDisconntect device :" + usbDevices);
        }
    }

}
