/*
 * Singleton that collects analytics events as JSON and, while enabled, sends each one to a verify
 * URL from a background worker. putEvent drops events whose "tag" or "event" name was passed to
 * interceptEvent and queues the rest. run takes one event at a time, percent-encodes url-like
 * values that contain '?', and posts the event with the AppLog header. It can also append a short
 * record of the event to a file on external storage. setSenderEnable starts the worker when
 * sending turns on. The worker stops when sending is off or the URL is empty, when it is
 * interrupted, or on an uncaught throwable.
 */
package com.ss.android.common.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsSender implements Runnable{

    private static final String TAG = "EventSender";
    public static final String ET_EVENT_TYPE = "et_event_type";
    /**
     * Volatile, so the double-checked locking in inst publishes a fully built instance.
     */
    private static volatile EventsSender sInstance;

    private ThreadPlus mThreadPlus;
    private boolean mSenderEnable = false;
    private boolean mSaveFile = false;
    private BlockingQueue<JSONObject> mEventQueue = new LinkedBlockingQueue<>();
    /**
     * Guarded by its own monitor in interceptEvent and putEvent, because callers and the worker
     * can touch it from different threads.
     */
    private final List<String> mBlackList = new ArrayList<>();
    /**
     * Extra key names whose values get encoded, besides any key containing "url"; setSpecialKeys
     * replaces the whole list.
     */
    private List<String> mSpecialKeys;
    private static final String LOCAL_FILE_NAME = "tt_event.log";

    private String mUrl = "https://data.verify.example/et_api/logview/android_sdk_verify/";
    private EventsSender(){
    }

    public static EventsSender inst(){
        if (sInstance == null){
            synchronized (EventsSender.class){
                if (sInstance == null){
                    sInstance = new EventsSender();
                }
            }
        }
        return sInstance;
    }

    public void deleteLocalEventFile(){
        try {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            File file = new File(sdcard, LOCAL_FILE_NAME);
            if (file.exists()){
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void interceptEvent(String event){
        synchronized (mBlackList) {
            this.mBlackList.add(event);
        }
    }

    public boolean isSaveEventEnable() {
        return mSaveFile;
    }

    public boolean isSenderEnable() {
        return mSenderEnable;
    }

    public void putEvent(JSONObject event){
        if (null != event && mSenderEnable){
            // "tag" takes precedence over "event" for the name matched against the blacklist.
            String name = event.has("tag") ? event.optString("tag") : event.optString("event");
            synchronized (mBlackList) {
                if (mBlackList.contains(name)) {
                    return;
                }
            }
            mEventQueue.add(event);
        }
    }

    @Override
    public void run() {
        JSONObject event;
        boolean sendEnable;
        while (true){
            try {
                if (Thread.interrupted()) {
                    Logger.d(TAG, "interrupted");
                    return;
                }
                // Checked once per loop, before blocking on the queue.
                sendEnable = mSenderEnable && !TextUtils.isEmpty(mUrl);
                if (!sendEnable) {
                    return;
                }
                // Blocks until putEvent supplies an event.
                event = mEventQueue.take();
                if (event != null){
                    // Encode url-like values that carry a query string
                    Iterator<String> keys = event.keys();
                    while (keys.hasNext()){
                        String key = keys.next();
                        if (TextUtils.isEmpty(key)){
                            continue;
                        }

                        // For example, key "share_url" with value "a?b=1" becomes "a%3Fb%3D1". Key
                        // "title" is encoded only if it is listed in mSpecialKeys, and values
                        // without '?' are left as they are.
                        if ((mSpecialKeys == null || !mSpecialKeys.contains(key)) && !key.contains("url")){
                            continue;
                        }

                        String originalValue = event.optString(key);
                        if (!TextUtils.isEmpty(originalValue) && originalValue.contains("?")){
                            Logger.d(TAG, "original value = " + originalValue);
                            String encodeValue =  Uri.encode(originalValue);
                            Logger.d(TAG, "encode value = " + encodeValue);
                            event.put(key, encodeValue);
                        }

                    }
                    String respJson = null;
                    if (sendEnable){
                        try {
                            String url = Uri.parse(mUrl).buildUpon().toString();
                            // Common request params are appended to the query before the post.
                            url = NetUtil.addCommonParams(url, true);

                            JSONObject fullJson = new JSONObject();
                            fullJson.put("parameter", event);
                            fullJson.put("header", AppLog.getHeaderCopy());

                            respJson = NetworkClient.getDefault().post(url, fullJson.toString().getBytes(), false, "application/json; charset=utf-8", false);
                            JSONObject jObj = new JSONObject(respJson);
                            // Success means the response's "data" field equals "success". Either
                            // result is only logged, and the event is not retried.
                            boolean success = "success".equals(jObj.opt("data"));
                            if (success) {
                                Logger.d(TAG, "send success event = " + event.toString() + " resJson = " + respJson);
                            } else {
                                Logger.d(TAG, "send fail event = " + event.toString() + " resJson = " + respJson);
                            }
                        } catch (Throwable e) {
                            Logger.d(TAG, "send exception event = " + event.toString() + " e = ", e);
                        }
                    }
                    // Runs whatever the post outcome was.
                    if (mSaveFile) {
                        saveEventIntoFile(event);
                    }
                }
            } catch (Throwable e) {
                Logger.d(TAG, "out exception =", e);
                break;
            }
        }
    }

    public void saveEventIntoFile(JSONObject event) {
        if (!mSaveFile) return;

        // The file record keeps only a timestamp and the event name, "tag" first and then "event",
        // not the full payload.
        JSONObject localJson = new JSONObject();
        try {
            localJson.put("time", System.currentTimeMillis());
            if (event.has("tag")){
                localJson.put("event", event.opt("tag"));
            } else if (event.has("event")){
                localJson.put("event", event.opt("event"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = localJson.toString();

        FileOutputStream fos = null;
        try {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            File file = new File(sdcard, LOCAL_FILE_NAME);
            // Opens in append mode, so records pile up until deleteLocalEventFile removes the
            // file.
            fos = new FileOutputStream(file, true);
            fos.write(content.getBytes());
            // Each record ends with ", " and CRLF, making the file a comma-separated run of JSON
            // objects.
            fos.write(", \r\n".getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setEtVerifyUrl(String url) {
        this.mUrl = url;
    }

    public void setSaveEventEnable(boolean enable) {
        this.mSaveFile = enable;
    }

    public synchronized void setSenderEnable(boolean enable){
        if (mSenderEnable == enable){
            return;
        }

        // Returns early when the value is unchanged, so repeated enables do not start extra
        // workers.
        mSenderEnable = enable;
        if (mSenderEnable && sInstance != null){
            // The singleton itself is the Runnable. Turning sending off only drops this reference,
            // and the running worker sees the flag on its next loop check.
            mThreadPlus = new ThreadPlus(sInstance, "EventSender", true);
            mThreadPlus.start();
        } else {
            mThreadPlus = null;
        }
    }

    public void setSpecialKeys(List<String> keys){
        // Copied into a CopyOnWriteArrayList, so the worker can read it while another thread
        // replaces it. A null list throws NullPointerException here.
        mSpecialKeys = new CopyOnWriteArrayList<>(keys);
    }
}
