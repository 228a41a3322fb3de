/*
 * Ranks hosts by how fast each answers a speed-test request and hands the ranked list, with
 * repeated host names removed, to a listener on the main thread. startSort checks network
 * availability, the time since the last successful sort and whether a run is in progress, then
 * copies the hosts into a SpeedRunnable run on SpeedExecutor. The runnable times one HTTP request
 * per host and stores the time on the host. It then sorts ascending, updates the shared success
 * and busy flags and posts the result through the main-thread handler.
 */
package com.ss.android.linkselector.sort;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.linkselector.LinkSelector;
import com.ss.android.linkselector.Logger;
import com.ss.android.linkselector.model.Host;
import com.ss.android.linkselector.monitor.LinkMonitorEvent;
import com.ss.android.linkselector.monitor.SpeedMonitor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpeedSortHelper {

    private static final String TAG = "SpeedSortHelper";
    private static final String SPEED_API = "/ies/speed/";

    /**
     * Sort time given to a failed host so it ranks after every host whose measured time is
     * smaller.
     */
    private static final long MAX_SORT_TIME = Integer.MAX_VALUE;

    /**
     * Set when a run is dispatched, not when it finishes, and compared against getOptFrequency.
     */
    private long lastSortTime = 0L;

    private boolean mLastSortSuccess = false;

    /**
     * Set in startSort and cleared by the worker after sorting, so calls made while measuring
     * return early.
     */
    private boolean isOpting = false;

    private IOnSortOptDoneListener mListener;

    private Handler handler;

    public SpeedSortHelper(IOnSortOptDoneListener onSortOptListener) {
        mListener = onSortOptListener;
        // Bound to the main looper so the listener is always called on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void startSort(List<Host> hosts) {

        if (!LinkSelector.isNetworkAvailable()) {
            Logger.e(TAG, "network is not available");
            return;
        }

        // && binds tighter than ||, so this skips when the last run succeeded within the interval,
        // or when a run is busy. With a 10 min frequency and a successful sort 3 min ago it skips;
        // if that sort failed it runs again.
        if ((System.currentTimeMillis() - lastSortTime < LinkSelector.getInstance().getOptFrequency())
                && mLastSortSuccess //本次有排序
                || isOpting) {
            Logger.e(TAG, "no need opt sort ,last duration is " + (System.currentTimeMillis() - lastSortTime) / 60000 + " min, " + "frequency is " + LinkSelector.getInstance().getOptFrequency() / 60000 + " min");
            return;
        }
        isOpting = true;
        // With a null or empty list the listener gets that same value synchronously on the
        // caller's thread, and lastSortTime stays unchanged.
        if (hosts == null || hosts.size() == 0) {
            isOpting = false;
            if (mListener != null) {
                mListener.onSortOptDone(hosts);
            }
            return;
        }

        lastSortTime = System.currentTimeMillis();
        SpeedExecutor.getExecutor().execute(new SpeedRunnable(hosts));
    }

    private class SpeedRunnable implements Runnable {

        List<Host> mHosts;

        public SpeedRunnable(List<Host> hosts) {
            // The worker uses its own copy, so later changes to the caller's list do not affect
            // the run.
            mHosts = new ArrayList<>();
            mHosts.clear();
            mHosts.addAll(hosts);
        }

        @Override
        public void run() {
            // The order is required: measuring sets the sort times that sorting reads, and only
            // the final list is posted.
            speedMeasure();
            sortHost();
            sendResults();
        }

        private void sendEvent(String url, Host host, int statusCode, long sortTime, long startTimes,
                               String logID, Exception exception, boolean isSuccess) {
            SpeedMonitor monitor = new SpeedMonitor(url, host, statusCode, sortTime, startTimes,
                    logID, exception, isSuccess);
            LinkMonitorEvent.sendEvent(0, monitor);
        }

        private void speedMeasure() {
            for (int i = 0; i < mHosts.size(); i++) {
                Host host = mHosts.get(i);
                if (host != null) {
                    StringBuilder url = new StringBuilder();
                    // The current millis in the path makes each request URL different.
                    url.append(host.getSchema()).append("://").append(host.getHost()).append(SPEED_API).append(System.currentTimeMillis());
                    long startTime = System.currentTimeMillis();
                    int responseCode = -1;
                    long sortTime = -1L;
                    String logId = null;

                    try {
                        URL httpUrl = new URL(url.toString());
                        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
                        conn.setConnectTimeout(LinkSelector.getInstance().getSpeedTimeOut());
                        conn.setReadTimeout(LinkSelector.getInstance().getSpeedTimeOut());
                        conn.setRequestProperty("X-SS-No-Cookie", "true");

                        // getResponseCode sends the request and blocks, so sortTime covers
                        // connecting and waiting for the response, bounded by the speed timeout.
                        responseCode = conn.getResponseCode();
                        sortTime = System.currentTimeMillis() - startTime;
                        logId = conn.getHeaderField("X-TT-LOGID");

                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            //更新speed时间
                            host.setSortTime(sortTime);
                            // Only a 200 response resets the host's status.
                            host.resetStatus();
                            sendEvent(httpUrl.toString(), host, responseCode, sortTime, startTime, logId, null, true);
                            Logger.d(TAG, "sort speed time = " + sortTime + " " + host.getSchema() + "://" + host.getHost());
                            Logger.d(TAG, "sort weight time = " + host.getWeightTime() + " " + host.getSchema() + "://" + host.getHost());
                        } else {
                            //返回非200认为错误
                            Logger.e(TAG, "sort speed error code = " + responseCode);
                            //更新speed时间
                            host.setSortTime(MAX_SORT_TIME);
                            sendEvent(httpUrl.toString(), host, responseCode, sortTime, startTime, logId, null, false);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "sort speed error = " + e);
                        //更新speed时间
                        host.setSortTime(MAX_SORT_TIME);
                        //请求异常认为错误
                        e.printStackTrace();
                        // If the failure came before a response arrived, responseCode and sortTime
                        // are still -1 in the event.
                        sendEvent(url.toString(), host, responseCode, sortTime, startTime, logId, e, false);
                    }
                }
            }
        }

        private void sortHost() {
            Collections.sort(mHosts, new Comparator<Host>() {
                @Override
                public int compare(Host host1, Host host2) {
                    // Ascending by measured time; the long difference is cast to int.
                    return (int) (host1.getSortTime() - host2.getSortTime());
                }
            });

            for (int i = 0; i < mHosts.size(); i++) {
                Host info = mHosts.get(i);
                Logger.d(TAG, "weight sort = " + info.getSortTime() + " " + info.getSchema() + "://" + info.getHost());
            }

            //去重
            List<Host> distinctHosts = new ArrayList<>();
            // Entries are removed from a copy so the indices of mHosts stay stable during the
            // nested scan.
            distinctHosts.addAll(mHosts);

            for (int i = 0; i < mHosts.size(); i++) {
                Host info = mHosts.get(i);
                for (int j = i + 1; j < mHosts.size(); j++) {
                    Host other = mHosts.get(j);
                    // Because the list is already sorted, a later entry with the same name is the
                    // slower one, so the first entry per name is kept.
                    if (info.getHost().equals(other.getHost())) {
                        distinctHosts.remove(other);
                    }
                }
            }
            mHosts.clear();
            mHosts.addAll(distinctHosts);

            // Success only means the list is not empty; hosts whose request failed still count.
            if (mHosts.size() > 0) {
                mLastSortSuccess = true;
            } else {
                mLastSortSuccess = false;
            }

            // Cleared before the results are posted, so a new sort can start before the listener
            // runs.
            isOpting = false;

            Logger.d(TAG, "speed distinct = " + mHosts.size() + " thread = " + Thread.currentThread());
        }

        private void sendResults() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        // The listener receives the runnable's own sorted, de-duplicated list.
                        mListener.onSortOptDone(mHosts);
                    }
                }
            });
        }
    }

    /**
     * Callback that receives the sorted hosts, or the input unchanged when it was null or empty.
     */
    public interface IOnSortOptDoneListener {
        void onSortOptDone(List<Host> hosts);
    }
}
