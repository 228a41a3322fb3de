// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the media scanner service's interface (MediaScannerManagerProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.mediascanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMediaScanner extends IInterface {

    int getStatus(String uid) throws RemoteException;

    List<String> getCurrentUIDs() throws RemoteException;

    void registerMediaScannerCallback(IMediaScannerCallback callback) throws RemoteException;

    void unregisterMediaScannerCallback(IMediaScannerCallback callback) throws RemoteException;

    void registerFileChangeListener(IFileChangeListener listener) throws RemoteException;

    void unregisterFileChangeListener(IFileChangeListener listener) throws RemoteException;

    void postFileChange(int what, List<String> pathOri, List<String> pathDst) throws RemoteException;

    List<CAFile> getMediaList(String uid, long fileType, int page, int size) throws RemoteException;

    int getMediaListSize(String uid, long fileType) throws RemoteException;

    List<CAFile> getAllMediaList(String uid, long fileType) throws RemoteException;

    List<CAFile> getMediaDirList(String uid, long fileType) throws RemoteException;

    String getScanLocalPath() throws RemoteException;

    List<CAFile> getFileList(CAFile dir, long fileType) throws RemoteException;

    CAMediaInfo getMediaInfo(CAFile file) throws RemoteException;

    abstract class Stub extends Binder implements IMediaScanner {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.mediascanner.IMediaScanner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaScanner asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMediaScanner ? (IMediaScanner) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
