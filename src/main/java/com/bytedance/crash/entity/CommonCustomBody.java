/*
 * Keeps a process-wide registry of MonitorCrashHandler instances and answers lookups over it.
 * register appends each handler to a concurrent queue, and the query methods walk that queue in
 * registration order. They either collect aids, headers or data from every handler as JSON, or use
 * the first handler whose checkToken accepts a given token. Handlers flagged for manual upload are
 * also kept in a map under one fixed key. Both collections are static and concurrent, so
 * registration and lookups may run on different threads without extra locking.
 */
package com.bytedance.crash.entity;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.MonitorCrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonCustomBody {

    /**
     * Walks follow insertion order; the queue's iterators are weakly consistent, so a walk may or
     * may not see a handler registered while it runs.
     */
    private final static ConcurrentLinkedQueue<MonitorCrashHandler> sMonitorList = new ConcurrentLinkedQueue<>();
    private final static ConcurrentHashMap<Integer, MonitorCrashHandler> sManuelUploadHandler = new ConcurrentHashMap<>();


    /**
     * Returns the aid of the first handler whose token matches, or null when none matches or
     * nothing is registered.
     */
    public static String getAidByToken(Object token) {
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler != null && crashHandler.checkToken(token)) {
                return crashHandler.getAid();
            }
        }
        return null;
    }

    public static int getAidSize() {
        return sMonitorList.size();
    }

    /**
     * Walks handlers in registration order; a null entry ends the walk instead of being skipped,
     * and the same rule holds in getAllData and getAllHeader.
     */
    public static List<String> getAllAid() {
        List<String> list = new ArrayList<>();
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler == null) {
                break;
            }
            list.add(crashHandler.getAid());
        }
        return list;
    }

    /**
     * 获取第一个与 token 匹配的 handler 的 aid 数据
     * @param token token
     * @return 数据
     */
    public static JSONArray getAllAidOnlyDataByToken(Object token) {
        // The result holds at most one element, the JAVA-type aid-only data of the first matching
        // handler, and is empty when none matches.
        JSONArray jsonArray = new JSONArray();
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler != null && crashHandler.checkToken(token)) {
                jsonArray.put(crashHandler.getOnlyAidData(CrashType.JAVA));
                break;
            }
        }
        return jsonArray;
    }


    public static JSONArray getAllData() {
        JSONArray jsonArray = new JSONArray();
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler == null) {
                break;
            }
            jsonArray.put(crashHandler.getData(null));
        }
        return jsonArray;
    }

    public static JSONArray getAllDataByToken(Object token) {
        JSONArray jsonArray = new JSONArray();
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler != null && crashHandler.checkToken(token)) {
                // Only the first matching handler contributes; later handlers that also accept the
                // token are ignored.
                jsonArray.put(crashHandler.getData(CrashType.JAVA, null));
                break;
            }
        }
        return jsonArray;
    }

    /**
     * Only builds the path of "all_data.json" inside the given directory; nothing is read or
     * created.
     */
    public static File getAllDataFile(File file) {
        return new File(file, "all_data.json");
    }

    public static JSONArray getAllHeader() {
        JSONArray jsonArray = new JSONArray();
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler == null) {
                break;
            }
            jsonArray.put(crashHandler.getHeader());
        }
        return jsonArray;
    }

    /**
     * Unlike the token-based array methods, which return an empty array, this returns null when no
     * handler matches.
     */
    public static JSONObject getHeaderByToken(Object token) {
        for (MonitorCrashHandler crashHandler : sMonitorList) {
            if (crashHandler != null && crashHandler.checkToken(token)) {
                return crashHandler.getHeader();
            }
        }
        return null;
    }

    public static void register(MonitorCrashHandler crashHandler) {
        // Duplicates are not checked, so registering the same handler twice makes it appear twice
        // in every walk and counts twice in getAidSize.
        sMonitorList.add(crashHandler);
        if (crashHandler.manuelUpload()) {
            // 手动上报的 handler 使用固定的 key，只保留最后注册的一个
            sManuelUploadHandler.put(4444, crashHandler);
        }
    }

    public interface UploadCallback {
        boolean upload(JSONObject jsonObject);
    }
}
