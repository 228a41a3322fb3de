/*
 * Keeps a process-wide registry of MonitorCrashHandler instances and answers lookups against it,
 * mostly by an opaque token that each handler accepts or rejects through checkToken. Handlers
 * enter only through register, which appends them to a concurrent queue and also records
 * manual-upload handlers in a map. The token queries scan the queue in registration order and use
 * the first handler that matches. The sentinel DEFAULT_TOKEN short-circuits the aid lookup to the
 * global common params.
 */
package com.bytedance.crash.entity;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.MonitorCrashHandler;
import com.bytedance.crash.NpthBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomBody extends CommonCustomBody {

    /**
     * Registered handlers in registration order; its iterators are weakly consistent, so scans may
     * run while register adds more.
     */
    private static ConcurrentLinkedQueue<MonitorCrashHandler> sMonitorList
            = new ConcurrentLinkedQueue<>();

    /**
     * Manual-upload handlers, all stored under one fixed key, so only the most recent one is kept
     * here.
     */
    private static ConcurrentHashMap<Integer, MonitorCrashHandler> sManuelUploadHandler
            = new ConcurrentHashMap<>();

    /**
     * Sentinel compared by identity; it stands for the host app and not for a registered handler.
     */
    public final static Object DEFAULT_TOKEN = new Object();

    /**
     * Resolves the identity sentinel first; otherwise returns the aid of the first handler whose
     * checkToken accepts the token, or null when none does.
     */
    public static String getAidByToken(Object token) {
        if (token == DEFAULT_TOKEN) {
            return NpthBus.getCommonParams().getAid();
        }
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler != null && handler.checkToken(token)) {
                return handler.getAid();
            }
        }
        return null;
    }

    public static int getAidSize() {
        return sMonitorList.size();
    }

    public static List<String> getAllAid() {
        ArrayList<String> allAid = new ArrayList<>();
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler == null) {
                break;
            }
            allAid.add(handler.getAid());
        }
        return allAid;
    }

    /**
     * Yields at most one element, the JAVA-type aid data of the first matching handler, or an
     * empty array when nothing matches.
     */
    public static JSONArray getAllAidOnlyDataByToken(Object token) {
        JSONArray array = new JSONArray();
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler != null && handler.checkToken(token)) {
                array.put(handler.getOnlyAidData(CrashType.JAVA));
                break;
            }
        }
        return array;
    }

    public static JSONArray getAllData() {
        return new JSONArray();
    }

    /**
     * Same first-match rule as the aid-only lookup, but with the handler's full JAVA-type data.
     */
    public static JSONArray getAllDataByToken(Object token) {
        JSONArray array = new JSONArray();
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler != null && handler.checkToken(token)) {
                array.put(handler.getData(CrashType.JAVA, null));
                break;
            }
        }
        return array;
    }

    public static JSONArray onJavaCrash(Throwable e, Thread thread, File file) {
        return new JSONArray();
    }

    /**
     * Only builds the path under the given directory; nothing is read or created on disk.
     */
    public static File getAllDataFile(File aidDir) {
        return new File(aidDir, "all_data.json");
    }

    public static JSONArray getAllHeader() {
        JSONArray array = new JSONArray();
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler == null) {
                break;
            }
            array.put(handler.getHeader());
        }
        return array;
    }

    /**
     * Returns null when no registered handler accepts the token.
     */
    public static JSONObject getHeaderByToken(Object token) {
        for (MonitorCrashHandler handler : sMonitorList) {
            if (handler != null && handler.checkToken(token)) {
                return handler.getHeader();
            }
        }
        return null;
    }

    public static JSONArray onAnr(String message) {
        return new JSONArray();
    }

    /**
     * The handler always enters the queue; passing null throws NullPointerException from the
     * queue's add. A manual-upload handler additionally replaces any earlier one in the map while
     * both stay in the queue.
     */
    public static void register(MonitorCrashHandler handler) {
        sMonitorList.add(handler);
        if (handler.manuelUpload()) {
            sManuelUploadHandler.put(4444,handler);
        }
    }

    public static JSONArray getLineNumByToken(Object token,final Throwable e,final StackTraceElement[] stack) {
        return null;
    }

    public static JSONArray onNativeCrash(final String dumpFile, final String logFile, final JSONArray logcatList) {
        return null;
    }
}
