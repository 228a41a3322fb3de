/*
 * Sets up the ALog file logger and serves its files for upload. init configures the logger with
 * size limits, then on an IO coroutine waits 3000 ms before registering a consumer that flushes
 * and returns log files for a requested time range when the log command center asks. uploadLog,
 * usable once init has set a log directory, sends the files covering the last 259200 seconds to
 * ApmAgent with an id built from channel, vehicle type and version, flushing first and showing a
 * toast on success.
 */
package com.bytedance.cube.launch.alog

import android.content.Context
import android.text.TextUtils
import com.bytedance.apm.ApmAgent
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.cube.launch.DeviceUtils
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.ALogConfig
import com.bytedance.apm.alog.cloud.AlogCommandCenter
import com.bytedance.apm.alog.cloud.ConsumerResult
import com.bytedance.apm.alog.cloud.IAlogDataConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object ALogManager {
    const val TAG = "ALogManager"

    /**
     * Byte multiplier; applied twice it turns a megabyte count into bytes, so MAX_DIR_SIZE 20
     * gives 20 * 1024 * 1024 = 20971520 bytes.
     */
    private const val ONE_MEM_SIZE = 1024
    private const val PER_SIZE = 2
    private const val MAX_DIR_SIZE = 20

    /**
     * Milliseconds the consumer sleeps after an async flush so buffered entries reach disk before
     * the files are listed.
     */
    private const val SLEEP_TIME = 1000

    fun init(context: Context) {
        val builder = ALogConfig.Builder(context)
            .setMaxDirSize(MAX_DIR_SIZE * ONE_MEM_SIZE * ONE_MEM_SIZE)
            .setPerSize(PER_SIZE * ONE_MEM_SIZE * ONE_MEM_SIZE)
            .setOffloadMainThreadWrite(true)
        ALog.setDebug(AUtils.debuggable)
        ALog.init(builder.build())
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000)
            handleLogCommandReport()
        }
        LogUtils.d(TAG, "ALog path: ${ALog.sConfig.logDirPath}")
    }

    /**
     * Registers the provider of alog files for log command reports.
     */
    private fun handleLogCommandReport() {
        AlogCommandCenter.registerAlogConsumer(object : IAlogDataConsumer {
            // Shared between both overrides: getConsumerResult reports on whatever handleAlogData
            // stored last.
            private var alogList: List<String>? = null
            override fun handleAlogData(
                startTime: Long,
                endTime: Long,
                params: JSONObject
            ): List<String>? {
                // Only a nonempty range refreshes the list; otherwise the list from an earlier
                // call, or null, is returned unchanged.
                if (startTime < endTime) {
                    ALog.asyncFlush()
                    try {
                        Thread.sleep(SLEEP_TIME.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    alogList = ALog.getALogFiles(startTime, endTime)
                }
                return alogList
            }

            override fun getConsumerResult(): ConsumerResult {
                // Success needs a nonempty list; an empty or null one yields the error message
                // plus ALog's last fetch error.
                val success = alogList != null && alogList!!.isNotEmpty()
                return ConsumerResult.build(
                    success,
                    if (success) "" else "alog file not get",
                    if (success) null else ALog.getLastFetchErrorInfo()
                )
            }
        })
    }

    fun uploadLog() {
        val curTimeMillis = System.currentTimeMillis()
        // Times are in seconds since the epoch; end comes from a second clock read, so the span
        // can exceed 259200 by the time between the two calls.
        val startTime: Long = curTimeMillis / 1000 - 259200
        val endTime: Long = System.currentTimeMillis() / 1000
        if (ALog.sConfig != null && !TextUtils.isEmpty(ALog.sConfig.logDirPath)) {
            // channel、设备类型、appversion
            val aid = AUtils.channel + "_" + DeviceUtils.getVehicleType() + "_" +
                    AUtils.versionName
            ToastUtils.show("上传中...", AUtils.application.applicationContext);
            ApmAgent.activeUploadAlog(
                ALog.sConfig.logDirPath, startTime, endTime, aid,
                {
                    try {
                        ALog.asyncFlush()
                        Thread.sleep(TimeUnit.SECONDS.toMillis(1))
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "uploadLog Error in flush Alog to file!")
                    }
                }
            ) { success: Boolean, _: JSONObject? ->
                // 上传成功或失败处理逻辑
                if (success) {
                    ToastUtils.show("反馈成功!", AUtils.application.applicationContext);
                } else {
                    LogUtils.e(TAG, "upload log failed.")
                }
            }
        }
    }
}
