/*
 * Adapts monitoring log upload for one aid to a LogHandler. The constructor builds the handler
 * with config callbacks that read report URLs, retry and switch settings from MonitorConfigure,
 * plus a send override that posts compressed data through the sender registered in
 * MonitorLogSender for that aid. Each server reply drives shared backoff state: success resets it,
 * network failures step a short backoff, 5xx replies step a long backoff, and the reply can carry
 * a redirect host, a delay in seconds, or drop instructions. The stop interval given back to the
 * handler is the largest of the long, short and server-requested delays, and each new interval is
 * also pushed to SDKMonitorUtils as a collect delay.
 */
package com.bytedance.framwork.core.sdklib.net;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdklib.config.MonitorConfigure;
import com.bytedance.framwork.core.sdklog.LogHandler;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class DefaultLogSendImpl implements ILogSendImpl {
    String mLogType;
    String mAid;

    //是否收集这个aid的数据
    private boolean isCollect = true;

    Context mContext;

    LogHandler mLogHandler;


    /**
     * The anonymous configs read the fields below on every call rather than copying them, so
     * backoff and redirect changes made by send take effect on the handler's next query.
     */
    public DefaultLogSendImpl(Context context, final String aid) {
        mAid = aid;
        mContext = context;
        LogHandler.BaseConfig baseConfig = new LogHandler.BaseConfig() {
            @Override
            public List<String> getChannels() {
                return MonitorConfigure.getReportUrl(aid, "sdk_monitor");
            }

            @Override
            public String getLogType() {
                // The aid is joined to "sdk_monitor" with no separator, giving each aid its own
                // log type.
                return aid + "sdk_monitor";
            }

            @Override
            public int getMaxRetryCount() {
                return MonitorConfigure.getReportFailRepeatCount(aid);
            }

            @Override
            public String getRedirectUrl() {
                if (!TextUtils.isEmpty(mRedirectHost)) {
                    List<String> channels = getChannels();
                    if (channels != null && channels.size() > 0) {
                        String channel = channels.get(0);
                        try {
                            URL url = new URL(channel);
                            return "https://" + mRedirectHost + url.getPath();
                        } catch (Throwable throwable) {
                            return null;
                        }
                    }
                }
                return null;
            }

            @Override
            public long getRetryInterval() {
                return MonitorConfigure.getReportFailBaseTime(aid);
            }
        };
        LogHandler.IResponseConfig iResponseConfig = new LogHandler.IResponseConfig() {
            @Override
            public boolean getMoreChannelSwitch() {
                return mMoreChannelSwitch;
            }

            @Override
            public boolean getRemoveSwitch() {
                return MonitorConfigure.getLogRemoveSwitch(aid);
            }

            @Override
            public int getStatusCode() {
                return mStatusCode;
            }

            @Override
            public long getStopInterval() {
                // Reports the largest pending delay computed by getDelayTime, not a value from
                // configuration.
                return getDelayTime();
            }

            @Override
            public long getStopMoreChannelInterval() {
                return MonitorConfigure.getStopMoreChannelInterval(aid);
            }
        };
        mLogHandler = new LogHandler(mContext.getApplicationContext(), baseConfig, iResponseConfig) {
            @Override
            protected boolean send(String url, byte[] compress) {

                // With no sender registered for this aid nothing is sent and false is returned.
                if (MonitorLogSender.getISendLog(aid) != null) {

                    NetResponse netResponse = MonitorLogSender.getISendLog(aid).sendLog(url, compress);
                    // The redirect host is cleared before the reply is examined, so a redirect
                    // lasts only until the next send whose reply does not repeat it.
                    changeHost(null);
                    // Any positive status means the server answered, so multi-channel retry is
                    // turned off.
                    if (netResponse != null && netResponse.stateCode > 0) {
                        mMoreChannelSwitch = false;
                        if (netResponse.stateCode == HttpURLConnection.HTTP_OK && netResponse.responseMsg != null) {
                            //归零&恢复
                            if ("success".equals(netResponse.responseMsg.opt("message"))) {

                                // restore runs before the redirect and delay are applied, so the
                                // delay from this same reply is not wiped.
                                restore();
                                String ip = netResponse.responseMsg.optString("redirect");
                                long delayMillis = netResponse.responseMsg.optLong("delay");
                                if (!TextUtils.isEmpty(ip)) {
                                    changeHost(ip);
                                }

                                if (delayMillis > 0) {
                                    delayReport(delayMillis);
                                }
                                return true;
                            } else {
                                // Other messages on a 200 still fall through to return false,
                                // after applying redirect, delay and drop handling.
                                boolean isDrop = "drop data".equals(netResponse.responseMsg.opt("message"));
                                boolean isDropAll = "drop all data".equals(netResponse.responseMsg.opt("message"));
                                String ip = netResponse.responseMsg.optString("redirect");
                                long delayMillis = netResponse.responseMsg.optLong("delay");
                                //有重定向
                                if (!TextUtils.isEmpty(ip)) {
                                    changeHost(ip);
                                }

                                //需要暂停task
                                if (delayMillis > 0) {
                                    delayReport(delayMillis);
                                }

                                // Any message other than "drop data" turns collection back on,
                                // undoing an earlier drop.
                                if (isDrop) {
                                    dropData();
                                } else {
                                    recoveryFromDropData();
                                }

                                if (isDropAll) {
                                    dropAllData();
                                }
                            }
                        } else if (netResponse.stateCode >= 500 && netResponse.stateCode <= 600) {
                            //服务端错误，长时间退避
                            longBackOff();
                            // Statuses 500 to 600 inclusive step the long backoff; other codes
                            // such as 404, or a 200 without a body, return false with no backoff
                            // change.
                            return false;
                        }
                    } else {
                        // A null reply or a non-positive status is treated as a network failure:
                        // short backoff and permission to try more channels.
                        shortBackOff();
                        //支持多频道重试
                        mMoreChannelSwitch = true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Backoff state shared by the send override and the response config; the volatile intervals
     * make writes visible to other threads reading getStopInterval.
     */
    boolean mMoreChannelSwitch;
    int mStatusCode;
    int mNetFailCount;
    volatile long mStopInterval;
    int mShortFailCount;
    volatile long mShortStopInterval;
    volatile long mDelayTime;
    String mRedirectHost;

    private void changeHost(String ip) {
        if (!isCollect) {
            return;
        }
        mRedirectHost = ip;
    }

    private void delayReport(long seconds) {
        if (!isCollect) {
            return;
        }
        // The server delay is in seconds, so a delay of 10 becomes 10000 ms.
        mDelayTime = seconds * 1000L;
        SDKMonitorUtils.getInstance(mAid).setCollectDelay(mDelayTime);
    }

    private void dropAllData() {
        if (!isCollect) {
            return;
        }
        //丢掉之前先退避。
        longBackOff();
        // Collection is stopped first, then stored logs are deleted and all pending data is
        // dropped.
        SDKMonitorUtils.getInstance(mAid).setStopCollect(true);
        SDKMonitorUtils.getInstance(mAid).deleteAllLogs();
        SDKMonitorUtils.getInstance(mAid).dropAllData();
    }

    private void dropData() {
        if (!isCollect) {
            return;
        }
        longBackOff();
        SDKMonitorUtils.getInstance(mAid).setStopCollect(true);
    }

    private long getDelayTime() {
        if (!isCollect) {
            return 0L;
        }

        // The result is the maximum of the three intervals: long 900000, short 60000 and delay
        // 120000 give 900000.
        long baseInterval = mStopInterval > mShortStopInterval ? mStopInterval : mShortStopInterval;
        if (baseInterval > mDelayTime) {
            return baseInterval;
        } else {
            return mDelayTime;
        }
    }

    private void longBackOff() {
        if (!isCollect) {
            return;
        }
        // Successive 5xx replies give 5, 15, then 30 minutes for every later failure, until
        // restore resets the count.
        if (mNetFailCount == 0) {
            mStopInterval = 5 * 60 * 1000L;
            mNetFailCount++;
        } else if (mNetFailCount == 1) {
            mStopInterval = 15 * 60 * 1000L;
            mNetFailCount++;
        } else if (mNetFailCount == 2) {
            mStopInterval = 30 * 60 * 1000L;
            mNetFailCount++;
        } else {
            mStopInterval = 30 * 60 * 1000L;
            mNetFailCount++;
        }
        SDKMonitorUtils.getInstance(mAid).setCollectDelay(mStopInterval);
    }

    private void recoveryFromDropData() {
        if (!isCollect) {
            return;
        }
        SDKMonitorUtils.getInstance(mAid).setStopCollect(false);
    }

    private void restore() {
        if (!isCollect) {
            return;
        }
        // Clears both backoff ladders and the server delay so getDelayTime returns 0 until the
        // next failure.
        SDKMonitorUtils.getInstance(mAid).restoreCollectDelay();
        SDKMonitorUtils.getInstance(mAid).setStopCollect(false);
        mNetFailCount = 0;
        mStopInterval = 0;
        mShortFailCount = 0;
        mShortStopInterval = 0;
        mDelayTime = 0;
    }

    private void shortBackOff() {
        if (!isCollect) {
            return;
        }
        // Successive network failures give 30, 60, 120, 240, then 300 seconds for every later one.
        if (mShortFailCount == 0) {
            mShortStopInterval = 30 * 1000L;
            mShortFailCount++;
        } else if (mShortFailCount == 1) {
            mShortStopInterval = 60 * 1000L;
            mShortFailCount++;
        } else if (mShortFailCount == 2) {
            mShortStopInterval = 120 * 1000L;
            mShortFailCount++;
        } else if (mShortFailCount == 3) {
            mShortStopInterval = 240 * 1000L;
            mShortFailCount++;
        } else {
            mShortStopInterval = 300 * 1000L;
            mShortFailCount++;
        }
        SDKMonitorUtils.getInstance(mAid).setCollectDelay(mShortStopInterval);
    }

    @Override
    public boolean logStopCollectSwitch() {
        // Always false, so this sender never asks for log collection to stop.
        return false;
    }

    @Override
    public boolean send(String data) {
        // Returns whether the handler accepted the data into its queue; sending happens later
        // through the send override.
        return mLogHandler.enqueue(data);
    }

    public void setLastSuccessChannel(String channel) {
        // Passed straight to the handler, which decides how the remembered channel affects later
        // sends.
        mLogHandler.setLastSuccessChannel(channel);
    }
}
