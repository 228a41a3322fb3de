/*
 * Wraps the media scanner service's remote interface in one shared object, so callers make plain
 * method calls instead of handling binder errors. Each method first asks isAvailableUseSvr() from
 * BaseProxy. When that returns true, the call is forwarded to mInterface; otherwise an error
 * showing mInterface is logged. A RemoteException is printed and swallowed, so the caller gets a
 * fallback value instead: 0, -1, null or an empty string, depending on the method. Callbacks and
 * listeners are passed straight to the service, and the scan local path is the only result kept
 * here between calls.
 */
package com.beltenor.serversdk.mediascanner;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

public class MediaScannerManagerProxy extends BaseProxy<IMediaScanner> {

    private final String TAG = MediaScannerManagerProxy.class.getSimpleName();
    /**
     * Cached result of getScanLocalPath. It stays null until the service returns a non-null path,
     * so a null answer is asked for again on the next call.
     */
    private String localPath;

    /*
     * Singleton
     * **********************************************************************/
    protected MediaScannerManagerProxy() {
    }

    private static MediaScannerManagerProxy SELF;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * the cached localPath is shared by all callers.
     */
    public static MediaScannerManagerProxy getInstance() {
        if (null == SELF) {
            SELF = new MediaScannerManagerProxy();
        }
        return SELF;
    }

    /*
     * Override
     * **********************************************************************/
    @Override
    public String getServerName() {
        // Fixed service identifier that this class supplies to BaseProxy through the getServerName
        // override.
        return "com.beltenor.MEDIA_SCANNER_SERVICE";
    }

    /**
     * Returns 0 both when the service is unavailable and when the remote call throws, so a real
     * status of 0 cannot be told apart from a failure.
     */
    public int getStatus(String uid) {
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getStatus(uid);
            } else {
                Log.e(TAG, "getStatus~~mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Gets the current UIDs from the service.
     **/
    public List<String> getCurrentUIDs() {
        Log.d(TAG, "getCurrentUIDs: ");
        List<String> currentUIDs = null;
        // An unavailable service returns null at once. A RemoteException leaves currentUIDs null,
        // which is still logged and returned, so both failures look the same to the caller.
        if (isAvailableUseSvr()) {

            try {
                currentUIDs = mInterface.getCurrentUIDs();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            Log.e(TAG, "getCurrentUID: mInterface = " + mInterface);
            return null;
        }
        Log.i(TAG, "getCurrentUID: currentUIDs = " + (currentUIDs == null ? "null" : currentUIDs.toString()));
        return currentUIDs;
    }

    /**
     * Hands the callback object to the service as is. Nothing is recorded locally, so a skipped or
     * failed registration leaves no trace but the log.
     */
    public void registerMediaScannerCallback(IMediaScannerCallback callback) {
        Log.d(TAG, "registerMediaScannerCallback: callback = " + callback);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerMediaScannerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "registerMediaScannerCallback: mInterface = " + mInterface);
        }
    }

    public void unregisterMediaScannerCallback(IMediaScannerCallback callback) {
        Log.d(TAG, "unregisterMediaScannerCallback: callback = " + callback);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterMediaScannerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "unregisterMediaScannerCallback: mInterface = " + mInterface);
        }
    }

    /**
     * Like the callback registration: the listener is passed through, and a skipped or failed call
     * is only logged.
     */
    public void registerFileChangeListener(IFileChangeListener listener) {
        Log.d(TAG, "registerFileChangeListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileChangeListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "registerFileChangeListener: mInterface = " + mInterface);
        }
    }

    public void unregisterFileChangeListener(IFileChangeListener listener) {
        Log.d(TAG, "unregisterFileChangeListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterFileChangeListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "unregisterFileChangeListener: mInterface = " + mInterface);
        }
    }

    /**
     * Forwards the change code and both path lists unchanged. The meaning of what belongs to the
     * service; here the lists are only logged.
     */
    public void postFileChange(int what, List<String> pathOri, List<String> pathDst) {
        Log.i(TAG, "postFileChange: what = " + what + ", pathOri = " + pathOri + ", pathDst = " + pathDst);

        if (isAvailableUseSvr()) {
            try {
                mInterface.postFileChange(what, pathOri, pathDst);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "postFileChange: mInterface = " + mInterface);
        }
    }

    /**
     * Asks the service for one page of entries by page number and size. null means the service was
     * unavailable or the call failed; whatever the service returns, including an empty list, is
     * passed back untouched.
     */
    public List<CAFile> getMediaList(String uid, long fileType, int page, int size) {
        Log.d(TAG, "getMediaList: UID = " + uid + ", fileType =" + fileType + ", page = " + page + ", size = " + size);
        List<CAFile> list;
        try {
            if (isAvailableUseSvr()) {
                list = mInterface.getMediaList(uid, fileType, page, size);
                return list;
            } else {
                Log.e(TAG, "getMediaList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getMediaListSize(String uid, long fileType) {
        Log.d(TAG, "getMediaListSize: UID = " + uid + ", fileType = " + fileType);
        // Starts at -1 and keeps that value when the service is unavailable or throws, so callers
        // can tell a failure from a real count of 0.
        int size = -1;
        try {
            if (isAvailableUseSvr()) {
                size = mInterface.getMediaListSize(uid, fileType);
            } else {
                Log.e(TAG, "getMediaListSize: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Same pattern as getMediaList, but it requests every entry of the type at once instead of one
     * page.
     */
    public List<CAFile> getAllMediaList(String uid, long fileType) {
        Log.d(TAG, "getMediaListSize: UID = " + uid + ", fileType = " + fileType);
        List<CAFile> list;
        try {
            if (isAvailableUseSvr()) {
                list = mInterface.getAllMediaList(uid, fileType);
                return list;
            } else {
                Log.e(TAG, "getMediaListSize: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the directory entries for the given uid and type. As with the other list calls,
     * null stands for an unavailable service or a failed call.
     */
    public List<CAFile> getMediaDirList(String uid, long fileType) {
        Log.d(TAG, "getMediaDirList: UID = " + uid + ", fileType = " + fileType);
        List<CAFile> list;
        try {
            if (isAvailableUseSvr()) {
                list = mInterface.getMediaDirList(uid, fileType);
                return list;
            } else {
                Log.e(TAG, "getMediaDirList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the scan local path once and caches it.
     *
     * @return local path string, or an empty string if the service is unavailable
     */
    String getScanLocalPath() {
        Log.d(TAG, "getScanLocalPath: ");
        // Availability is checked before the cache, so an unavailable service yields an empty
        // string even after a path has been cached.
        if (isAvailableUseSvr()) {
            try {
                // The service is only asked while nothing is cached. Once a non-null path is
                // stored, it is returned on every later call for the life of the shared instance.
                if (localPath == null) {
                    localPath = mInterface.getScanLocalPath();
                }
                Log.d(TAG, "getScanLocalPath: localPath = " + localPath);
                return localPath;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "getScanLocalPath: mInterface = " + mInterface);
        }

        // Reached when the service is unavailable or when the remote call throws.
        return "";
    }

    /**
     * Sends the directory entry and type to the service and returns its list, or null if the
     * service is unavailable or the call fails.
     */
    public List<CAFile> getFileList(CAFile dir, long fileType) {
        Log.d(TAG, "getFileList: dir = " + dir + ", fileType = " + fileType);
        List<CAFile> list;
        try {
            if (isAvailableUseSvr()) {
                list = mInterface.getFileList(dir, fileType);
                return list;
            } else {
                Log.e(TAG, "getFileList: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the service's info for one file entry, or null if the service is unavailable or the
     * call throws.
     */
    public CAMediaInfo getMediaInfo(CAFile file) {
        Log.d(TAG, "getMediaInfo: file = " + file);
        CAMediaInfo info;
        try {
            if (isAvailableUseSvr()) {
                info = mInterface.getMediaInfo(file);
                return info;
            } else {
                Log.e(TAG, "getMediaInfo: mInterface = " + mInterface);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
}
