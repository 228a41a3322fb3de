/*
 * Holds Frankie's configuration and its patch-load trigger. FrankieConfig answers Frankie's
 * queries for the application, patch directory, update version code and main-process flag. It also
 * sends patch requests by adding device, version, aid and channel query parameters to the URL and
 * posting through NetworkUtils. PatchLoadListener asks Frankie to load the remote patch when a
 * device ID becomes available; FrankieInitTask registers it after init.
 */
package com.bytedance.ies.frankie

import android.app.Application
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.frankie.Frankie
import com.bytedance.frankie.IFrankieConfig
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.BaseApplication
import com.ss.android.ugc.aweme.app.AwemeApplication

class FrankieSetup {
    class FrankieConfig(private val app: Application, private val baseApp: BaseApplication,
                        private val mainProcess: Boolean): IFrankieConfig {
        override fun executePatchRequest(
            type: Int,
            url: String,
            bytes: ByteArray,
            compressType: NetworkUtils.CompressType,
            contentType: String
        ): String? {

            // With no server device ID, null is returned and no request is sent.
            if (AppLog.getServerDeviceId().isNullOrEmpty()){
                return null
            }
            // The parameters begin with '?', so the incoming url must carry no query string. For
            // example, url U with device ID 123 becomes
            // U?device_id=123&update_version_code=…&aid=…&channel=….
            val param:String = "?device_id=" + AppLog.getServerDeviceId()
                .toString() + "&update_version_code=" + baseApp.updateVersionCode + "&aid=" + baseApp.aid + "&channel=" + baseApp.channel
            val spliceParamsUrl = url + param
            Logger.d("Frankie", "request url: $spliceParamsUrl")
            // The post always uses GZIP compression, whatever compressType was passed in.
            val response = com.ss.android.common.util.NetworkUtils.executePost(type, spliceParamsUrl, bytes,
                com.ss.android.common.util.NetworkUtils.CompressType.GZIP, contentType)
            Logger.d("Frankie", "response string: $response")

            return response
        }

        override fun getApplication(): Application {
            return app
        }

        override fun getPatchDir(): String? {
            val patchDir = Frankie.getDefaultPatchDir(app)
            Logger.d("Frankie", "getPatchDir: $patchDir")
            return patchDir
        }

        override fun getUpdateVersionCode(): String {
            return baseApp.updateVersionCode.toString()
        }

        override fun isMainProcess(): Boolean {
            return mainProcess
        }

    }
    object PatchLoadListener : AwemeApplication.DidAvailableListener {
        /**
         * Both IDs are ignored here. The patch request reads the device ID from AppLog itself.
         */
        override fun onDidAvailable(deviceId: String?, installId: String?) {
            //did available后去远端拉取补丁
            Frankie.getInstance().loadRemotePatch()
        }

    }
}
