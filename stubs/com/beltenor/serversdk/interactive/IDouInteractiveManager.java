// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the interaction service's interface (DoubleInteractiveProxy and the media, voice-assistant and
// navigation proxies, in the tree, call it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.beltenor.serversdk.interactive.callback.IAISmartCallback;
import com.beltenor.serversdk.interactive.callback.ICameraCallback;
import com.beltenor.serversdk.interactive.callback.IMediaCallback;
import com.beltenor.serversdk.interactive.callback.INavigateCallback;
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

    void registerMediaCallback(IMediaCallback callback) throws RemoteException;

    void unRegisterMediaCallback(IMediaCallback callback) throws RemoteException;

    void sendMediaSource(String json) throws RemoteException;

    void sendMediaAlbum(int scanType, String scanProgress, String albumName) throws RemoteException;

    void sendMediaPlayTime(int mediaType, int currTime, int totalTime) throws RemoteException;

    void registerAISmartCallback(IAISmartCallback callback) throws RemoteException;

    void unRegisterAISmartCallback(IAISmartCallback callback) throws RemoteException;

    void sendAISmartResult(String result) throws RemoteException;

    void sendAISmartStatus(int status) throws RemoteException;

    void sendVoiceResult(String result) throws RemoteException;

    void sendVoiceStatus(String statusInfo) throws RemoteException;

    void registerNavigateCallback(INavigateCallback callback) throws RemoteException;

    void unRegisterNavigateCallback(INavigateCallback callback) throws RemoteException;

    void sendNavigateCameraInfo(String json) throws RemoteException;

    void sendNavigateCrossRoad(int crossType) throws RemoteException;

    void sendNavigateLaneInfo(String laneInfoJson) throws RemoteException;

    void sendNavigatePercent(int percent) throws RemoteException;

    void sendNavigateRemainInfo(int remainDistance, int remainTime) throws RemoteException;

    void sendNavigateRoadInfo(String laneInfoJson, String roadJson) throws RemoteException;

    void sendNavigateStatus(int reason) throws RemoteException;

    void sendNavigateTurnInfo(int turnType, int distanceToCp) throws RemoteException;

    void sendNavigateBackStatus(int status) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so transactions from
     * another process are never unpacked and dispatched to the methods of an implementation.
     */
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
            // Any binder that is not a local Stub gives null here, even a live remote one;
            // AIDL-generated code would instead wrap it in a Stub.Proxy that forwards each call
            // through transact.
            return local instanceof IDouInteractiveManager ? (IDouInteractiveManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
