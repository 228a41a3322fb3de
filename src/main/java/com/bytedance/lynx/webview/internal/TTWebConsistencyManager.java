/*
 * Keeps a small JSON record in a 4 KB memory-mapped file that several processes of the app share.
 * The record notes, per process, which WebView type and version it loaded, whether native init
 * succeeded and whether the provider check passed. Setters, often reached through filterEvent,
 * store values in atomics and call updateProcessData, which runs checkConsistency on the handler
 * thread if one is set and otherwise inline. checkConsistency maps the file when needed, takes an
 * exclusive file lock, compares the stored entries of other live processes with this one, rewrites
 * the file and returns a packed int code. startCheck and startCheckProvider do nothing until
 * setHandler has supplied a handler.
 */
package com.bytedance.lynx.webview.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.lynx.webview.glue.EventType;
import com.bytedance.lynx.webview.util.Log;
import com.bytedance.lynx.webview.util.PathUtils;
import com.bytedance.lynx.webview.util.ProcessUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TTWebConsistencyManager {
    private RandomAccessFile mShmFile;
    private MappedByteBuffer mSharedMemory;

    /**
     * A check result keeps one of these codes in its low byte, but CORRUPTION_PROVIDER goes in the
     * second byte, so 12 | (13 << 8) = 3340 carries both a version mismatch and a provider
     * mismatch.
     */
    private final int NO_CORRUPTION = 0;
    private final int CORRUPTION_COMMON_ERROR = 1;
    private final int CORRUPTION_WEBVIEW_TYPE = 10;
    private final int CORRUPTION_NATIVE_INIT = 11;
    private final int CORRUPTION_WEBVIEW_VERSION = 12;
    private final int CORRUPTION_PROVIDER = 13;


    /**
     * Size of both the file and its mapping; reads stop at the first zero byte or at this limit.
     */
    private static final int SHM_LENGTH = 1024 * 4;

    private Handler mHandler;

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_TYPE = "webview_type";
    private static final String JSON_KEY_VERSION = "version";
    private static final String JSON_KEY_NATIVE_INIT = "native_init";
    private static final String JSON_KEY_PROVIDER = "provider";

    /**
     * This process's own state, held in atomics because event callbacks on any thread update
     * values that checkConsistency may read on the handler thread.
     */
    private AtomicReference<String> mProcessName;
    /**
     * The decimal text of this pid is the key of this process's entry in the shared JSON.
     */
    private AtomicInteger mPid;
    private AtomicReference<String> mWebviewType;
    private AtomicReference<String> mWebviewVersion;
    private AtomicBoolean mNativeInit;
    /**
     * Array text of the entries gathered by the last successful check, sent as the event payload
     * by startCheck; a failed lock leaves the previous text in place.
     */
    private String mJsonString;
    private AtomicBoolean mProviderState;
    /**
     * Until this is set, native_init is reported and compared as true whatever mNativeInit holds.
     */
    private AtomicBoolean mEnsureInvoked;

    private JSONObject getJsonForCurrentProcess() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put(JSON_KEY_NAME, mProcessName.get());
        ret.put(JSON_KEY_TYPE, mWebviewType.get());
        ret.put(JSON_KEY_VERSION, mWebviewVersion.get());
        // Uses the same rule as currentNativeInit in checkConsistency, so both sides of the
        // comparison are computed alike.
        ret.put(JSON_KEY_NATIVE_INIT, mEnsureInvoked.get() ? mNativeInit.get() : true);
        ret.put(JSON_KEY_PROVIDER, mProviderState.get());
        return ret;
    }

    private static TTWebConsistencyManager sInstance;

    public static TTWebConsistencyManager getInstance() {
        synchronized (TTWebConsistencyManager.class) {
            if (sInstance == null) {
                sInstance = new TTWebConsistencyManager();
            }
        }
        return sInstance;
    }

    /**
     * Provider state starts true, so no provider bit is raised until startCheckProvider finds a
     * mismatch.
     */
    private TTWebConsistencyManager() {
        mHandler = null;
        mProcessName = new AtomicReference<>("");
        mPid = new AtomicInteger(0);
        mWebviewType = new AtomicReference<>("");
        mWebviewVersion = new AtomicReference<>("");
        mNativeInit = new AtomicBoolean(false);
        mJsonString = new String();
        mProviderState = new AtomicBoolean(true);
        mEnsureInvoked = new AtomicBoolean(false);
    }

    /**
     * Called from checkConsistency while the mapping is null; it returns false if the file cannot
     * be opened or mapped, and the caller turns that into CORRUPTION_COMMON_ERROR. The open file
     * and the mapping are kept for later checks.
     */
    private boolean initialize() {
        synchronized (TTWebConsistencyManager.class) {
            Context ctx = TTWebContext.getInstance().getContext();

            // Pid and name are set on every call, even when the file was already open.
            mPid.set(android.os.Process.myPid());
            mProcessName.set(ProcessUtils.getCurProcessName(ctx));

            String dir = PathUtils.getBaseDirPath();
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            if (mShmFile == null) {
                File shm = new File(PathUtils.getConsistencyDataFile());
                try {
                    mShmFile = new RandomAccessFile(shm, "rw");
                    // Fixes the file at SHM_LENGTH bytes so that the READ_WRITE mapping below
                    // covers existing file content.
                    mShmFile.setLength(SHM_LENGTH);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TTWebConsistenceManager error: ", e.toString());
                    return false;
                }
            }

            if (mSharedMemory == null) {
                try {
                    mSharedMemory = mShmFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, SHM_LENGTH);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("TTWebConsistenceManager error: ", e.toString());;
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Copies bytes up to the first zero or up to SHM_LENGTH and parses them as an object keyed by
     * pid strings; empty content or any parse error gives an empty object, so every other process
     * then counts as having no record.
     */
    private JSONObject readDataFile() {
        try {
            byte[] bytes = new byte[SHM_LENGTH];
            int Index = 0;
            mSharedMemory.load();
            while (Index < SHM_LENGTH) {
                byte value = mSharedMemory.get(Index);
                if (value != 0) {
                    bytes[Index] = value;
                    Index++;
                } else {
                    break;
                }
            }
            // Decodes with the platform default charset, the same one writeDataFile encodes with.
            String json_str = new String(bytes, 0, Index);
            if (!TextUtils.isEmpty(json_str)) {
                Log.i("read json string: ", json_str);
                return new JSONObject(json_str);
            }
        } catch (Exception e) {
            Log.e("json error:" + e.toString());
        }

        Log.i("read json string is empty!");
        return new JSONObject();
    }

    /**
     * FileChannel.lock blocks until the exclusive lock on the whole file is granted, so the loop
     * only repeats after an exception; it retries until five seconds have passed since the first
     * try and then returns null. The caller must release the returned lock.
     */
    private FileLock tryLockShmFile() {
        long startTime = System.currentTimeMillis();
        long endTime;
        do {
            try {
                FileLock fileLock = mShmFile.getChannel().lock(0L, Long.MAX_VALUE, false);
                if (fileLock != null) {
                    return fileLock;
                }
            } catch (Exception e) {
                Log.e("Lock error: ", e.toString());
            }

            endTime = System.currentTimeMillis();
        } while ((endTime - startTime) < 5 * 1000);

        return null;
    }

    /**
     * The caller must hold the file lock; text longer than SHM_LENGTH bytes is cut at that size.
     */
    private void writeDataFile(String json_str) {
        try {
            // Restores the file length to the mapped size before the mapping is written.
            mShmFile.setLength(SHM_LENGTH);
            Log.i("write json string: ", json_str);
            byte[] json_byte = json_str.getBytes(Charset.defaultCharset());
            int Index = 0;
            while (Index < Math.min(json_byte.length, SHM_LENGTH)) {
                mSharedMemory.put(Index, json_byte[Index]);
                Index++;
            }

            // Zero-fills the rest so that a shorter new text is not followed by what is left of an
            // older, longer one.
            while (Index < SHM_LENGTH) {
                mSharedMemory.put(Index, (byte)0);
                Index++;
            }

            // force flushes the mapped bytes to the file so that other processes see the update.
            mSharedMemory.force();
        } catch (Throwable e) {
            Log.e("json write error: ", e.toString());
        }
    }

    /**
     * Returns NO_CORRUPTION; CORRUPTION_COMMON_ERROR when setup, locking or parsing fails; or a
     * low-byte mismatch code, possibly with CORRUPTION_PROVIDER in the second byte.
     */
    public int checkConsistency() {
        if (mSharedMemory == null) {
            try {
                if (!initialize()) {
                    return CORRUPTION_COMMON_ERROR;
                }
            } catch (Throwable e) {
                Log.e("Init shm failed." + e.toString());
                return CORRUPTION_COMMON_ERROR;
            }
        }

        long initTime = System.currentTimeMillis();
        int nRet = NO_CORRUPTION;
        FileLock fileLock = null;
        try {
            // The process list is fetched before locking, so the lock covers only the read, the
            // compare and the write.
            List<ActivityManager.RunningAppProcessInfo> processInfoList = ProcessUtils.getAllProcessInfo();
            fileLock = tryLockShmFile();
            if (fileLock != null) {
                JSONObject processDataJson = readDataFile();
                JSONArray allProcessInfoArray = new JSONArray();
                JSONObject outJosnObj = new JSONObject();
                // Only running processes are visited, so entries of processes that have exited
                // drop out of the rewritten file; a running process with no stored entry is
                // skipped.
                for (int i = 0; i < processInfoList.size(); i++) {
                    if (processInfoList.get(i).pid != mPid.get()) {
                        Iterator<String> keys = processDataJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (key.equals("" + processInfoList.get(i).pid)) {
                                // getString and getBoolean throw on a missing key, which ends the
                                // check with CORRUPTION_COMMON_ERROR.
                                JSONObject tmpObject = (JSONObject)processDataJson.get(key);

                                final String webviewType = tmpObject.getString(JSON_KEY_TYPE);
                                final String webviewVersion = tmpObject.getString(JSON_KEY_VERSION);
                                final boolean nativeInit = tmpObject.getBoolean(JSON_KEY_NATIVE_INIT);
                                boolean ProviderInit = tmpObject.getBoolean(JSON_KEY_PROVIDER);
                                boolean currentNativeInit = mEnsureInvoked.get() ? mNativeInit.get() : true;

                                // Tests type, then version, then native init, and keeps only the
                                // first mismatch for this process. The plain assignment replaces
                                // the whole result, including a provider bit raised for an earlier
                                // process, and a later mismatching process overwrites an earlier
                                // code.
                                if (!webviewType.equals(mWebviewType.get())) {
                                    nRet = CORRUPTION_WEBVIEW_TYPE;
                                } else if (!webviewVersion.equals(mWebviewVersion.get())) {
                                    nRet = CORRUPTION_WEBVIEW_VERSION;
                                } else if (nativeInit != currentNativeInit) {
                                    nRet = CORRUPTION_NATIVE_INIT;
                                }

                                // Provider mismatch is reported in the second byte of the result.
                                if (!ProviderInit || !mProviderState.get()) {
                                    // Either side's failed provider check raises the bit; a
                                    // version mismatch with a failed provider gives 12 | 3328 =
                                    // 3340.
                                    nRet |= (CORRUPTION_PROVIDER << 8);
                                }

                                allProcessInfoArray.put(tmpObject);
                                outJosnObj.put(key, tmpObject);
                                break;
                            }
                        }
                    } else {
                        // This process's entry is always rebuilt from its current in-memory state.
                        JSONObject ProcessObject = getJsonForCurrentProcess();

                        // "" + mPid uses AtomicInteger's toString, the decimal pid, which matches
                        // the keys compared above.
                        outJosnObj.put("" + mPid, ProcessObject);
                        allProcessInfoArray.put(ProcessObject);
                    }
                }

                mJsonString = allProcessInfoArray.toString();
                String outJsonString = outJosnObj.toString();
                // The file is written only when the new text differs from what was read, so an
                // unchanged state costs no write.
                if (!outJsonString.equals(processDataJson.toString())) {
                    writeDataFile(outJsonString);
                }
            } else {
                Log.e("try lock failed " );
                nRet = CORRUPTION_COMMON_ERROR;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("Check consistency error:", e.toString());
            nRet = CORRUPTION_COMMON_ERROR;
        } finally {
            // Releasing in finally means an exception during the compare does not leave other
            // processes waiting in tryLockShmFile.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            long endTime = System.currentTimeMillis();
            Log.i("TTWebConsistencyManager check time :" + (endTime - initTime));
        }

        return nRet;
    }

    /**
     * Event codes other than these three are ignored; each handled code sets a flag and triggers a
     * check through updateProcessData.
     */
    public void filterEvent(int nEvent) {
        if (nEvent == EventType.NATIVE_INIT_EVENT.getEventCode()) {
            setNativeInitResult(true);
        } else if (nEvent == EventType.LOAD_FALLBACK_TO_SYSTEM.getEventCode()) {
            setFallbackResult(true);
        } else if (nEvent == EventType.LOAD_ENSURE_FACTORYPROVIDER_INVOKE.getEventCode()) {
            setEusureInvoked(true);
        }
    }

    public void setEusureInvoked(boolean ensureInvoked) {
        mEnsureInvoked.set(ensureInvoked);
        updateProcessData();
    }

    /**
     * A false argument does nothing; true replaces type and version with fixed values and clears
     * native init before publishing.
     */
    public void setFallbackResult(boolean fallback) {
        if (fallback) {
            mWebviewType.set("SystemWebView");
            mWebviewVersion.set("0620010001");
            mNativeInit.set(false);
            updateProcessData();
        }
    }

    /**
     * Null is ignored, so once a handler is set it cannot be cleared here.
     */
    public void setHandler(Handler h) {
        if (h != null) {
            mHandler = h;
        }
    }

    public void setNativeInitResult(boolean result) {
        mNativeInit.set(result);
        updateProcessData();
    }

    public void setWebviewTypeAndVersion(String type, String version) {
        mWebviewType.set(type);
        mWebviewVersion.set(version);
        updateProcessData();
    }

    /**
     * Nothing is scheduled without a handler or with a first delay that is not positive. The
     * runnable reposts itself every check_delayed_miliseconds while that value is positive, and
     * otherwise runs only once.
     */
    public void startCheck(int first_delayed_miliseconds, final int check_delayed_miliseconds) {
        if (mHandler != null && first_delayed_miliseconds > 0) {
            final Runnable check = new Runnable() {
                @Override
                public void run() {
                    int ret = getInstance().checkConsistency();
                    // Splits the packed result: for 3340, processCode is 3340 & 0xff = 12 and
                    // providerCode is 13.
                    int processCode = ret & 0xff;
                    int providerCode = (ret >> 8) & 0xff;
                    if (ret == NO_CORRUPTION) {
                        EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_OK, null);
                    } else {
                        // A provider-only result has a low byte of 0, so it sends just the
                        // provider event; any other nonzero low byte also sends its own event.
                        if (providerCode == CORRUPTION_PROVIDER) {
                            EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_ERROR_PROVIDER, mJsonString);
                        }

                        if (processCode == CORRUPTION_WEBVIEW_TYPE) {
                            EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_ERROR_TYPE, mJsonString);
                        } else if (processCode == CORRUPTION_WEBVIEW_VERSION) {
                            EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_ERROR_VERSION, mJsonString);
                        } else if (processCode == CORRUPTION_NATIVE_INIT) {
                            EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_ERROR_NATIVE, mJsonString);
                        } else if (processCode == CORRUPTION_COMMON_ERROR) {
                            EventStatistics.sendCategoryEvent(EventType.LOAD_CONSISTENCY_ERROR, mJsonString);
                        }

                    }

                    Log.i("Check consistency first:" + first_delayed_miliseconds + " delay:" + check_delayed_miliseconds);
                    if (check_delayed_miliseconds > 0) {
                        mHandler.postDelayed(this, check_delayed_miliseconds);
                    }
                }
            };
            mHandler.postDelayed(check, first_delayed_miliseconds);
        }
    }

    /**
     * Runs once, ten seconds after the call. If the hook provider is non-null and differs from the
     * real one, mProviderState becomes false and no shown code sets it back, so every later check
     * raises the provider bit. An exception leaves the state unchanged.
     */
    public void startCheckProvider() {
        if (mHandler != null) {
            final Runnable checkProvider = new Runnable() {
                @Override
                public void run() {
                    try {
                        Object hookhandler = TTWebContext.getInstance().getHookProvider();
                        Object realHander = TTWebContext.getInstance().getRealProvider();
                        Log.i("Hook handler: " + hookhandler + " Real handler: " + realHander);
                        if (hookhandler != null && !hookhandler.equals(realHander)) {
                            mProviderState.set(false);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            mHandler.postDelayed(checkProvider, 10 * 1000);
        }
    }

    /**
     * With a handler the check runs later on the handler's thread; without one it runs on the
     * caller's thread, which may block for up to the five-second lock timeout.
     */
    public void updateProcessData() {

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().checkConsistency();
                }
            });
        } else {
            getInstance().checkConsistency();
        }
    }
}
