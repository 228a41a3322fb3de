// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the interaction service's interface (DoubleInteractiveProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.beltenor.serversdk.interactive.callback.ICameraCallback;
import com.beltenor.serversdk.interactive.callback.IFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback;
import com.beltenor.serversdk.interactive.theme.IDouThemeInfoCallback;

public interface IDouInteractiveManager extends IInterface {

    void sendCustomKeyEvent(int keyValue, int keyState) throws RemoteException;

    void sendSlidingEvent(int touchY, int touchStatus) throws RemoteException;

    void sendWeatherAndTimeInfo(String json) throws RemoteException;

    void registerCameraCallback(ICameraCallback callback) throws RemoteException;

    void unRegisterCameraCallback(ICameraCallback callback) throws RemoteException;

    void notifyUseCamera(String cameraId, String packageName) throws RemoteException;

    void registerFileFinishCallback(IDouFileFinishCallback callback) throws RemoteException;

    void unRegisterFileFinishCallback(IDouFileFinishCallback callback) throws RemoteException;

    void registerLogFileReceiveCallback(IDouFileReceiveCallback callback) throws RemoteException;

    void unRegisterLogFileReceiveCallback(IDouFileReceiveCallback callback) throws RemoteException;

    void registerFileReceiveCallback(IFileFinishCallback callback) throws RemoteException;

    void unRegisterFileReceiveCallback(IFileFinishCallback callback) throws RemoteException;

    void replyFileReceiveResult(String taskId, int state, int errNum) throws RemoteException;

    void sendLocationInfo(String json) throws RemoteException;

    void registerThemeInfoCallback(IDouThemeInfoCallback callback) throws RemoteException;

    void unRegisterThemeInfoCallback(IDouThemeInfoCallback callback) throws RemoteException;

    void sendNextFileNotify(int flag) throws RemoteException;

    void sendSwitchLVDSFinishEvent(int flag) throws RemoteException;

    void sendGetLogEvent() throws RemoteException;

    void sendLVDSACKResponse(int ackCode, int errorCode) throws RemoteException;

    void sendLogACKResponse(int ackCode, int errorCode) throws RemoteException;

    void sendScreenACKResponse(int ackCode, int errorCode) throws RemoteException;

    void send360trigEvent(int flag) throws RemoteException;

    void sendContraNavigateEvent(int flag) throws RemoteException;

    void sendThemeFile(String cmd, String path, String taskId, int qos) throws RemoteException;

    void sendThemeOperation(int operation, String themeId) throws RemoteException;

    abstract class Stub extends Binder implements IDouInteractiveManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.IDouInteractiveManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDouInteractiveManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDouInteractiveManager ? (IDouInteractiveManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
