/*
 * Collects host settings through a fluent builder and produces an SdkConfig that carries a
 * ClientConfig plus the host network client and uid. Most setters forward straight to
 * ClientConfig's builder, wrapping the host listeners in ApplogBridge and MonitorBridge. build
 * copies the network client and uid onto the new object; SdkCommonManager.init later reads them
 * and calls applyConfig.
 */
package cn.lorriren.sdkcommon.depend

import android.content.Context
import cn.lorriren.network.NetworkClient
import cn.lorriren.sdkcommon.ApiEnvironment
import cn.lorriren.sdkcommon.SdkConfig as LibraSetting
import cn.lorriren.utils.config.ClientConfig
import cn.lorriren.utils.config.ConfigManager

class SdkConfig(val config: ClientConfig) {
    /**
     * Only build assigns this; reading it on an object that did not come from build throws, since
     * it is lateinit.
     */
    lateinit var epDependNetworkClient:NetworkClient
        private set
    var uid:String? = null
        private set

    fun applyConfig() {
        ConfigManager.init(config)
    }

    class SdkConfigBuilder {
        private val builder = ClientConfig.builder()
        private var uid:String? = null
        private lateinit var networkClient: NetworkClient

        fun build(): SdkConfig {
            return SdkConfig(builder.build()).also {
                // Reading the lateinit networkClient throws unless setNetworkClient was called
                // before build.
                it.epDependNetworkClient = networkClient
                it.uid = uid
            }
        }

        fun setUid(uid:String):SdkConfigBuilder{
            this.uid = uid
            return this
        }

        fun setDebug(debug:Boolean):SdkConfigBuilder{
            builder.setLogEnabled(debug)
            return this
        }

        fun setContext(context: Context):SdkConfigBuilder{
            builder.setContext(context)
            return this
        }

        fun setTestMode(testMode:Boolean): SdkConfigBuilder {
            builder.setDebugMode(testMode)
            return this
        }

        fun setAppKey(appKey:String?): SdkConfigBuilder {
            builder.setToken(appKey)
            return this
        }

        fun setApplogListener(listener: EpDependApplog?):SdkConfigBuilder {
            // A null listener throws here at the !! even though the parameter is nullable;
            // setMonitorListener behaves the same way.
            builder.setEnv(ApplogBridge(listener!!))
            return this
        }

        fun setMonitorListener(listener:EpDependMonitor?):SdkConfigBuilder{
            builder.setErrorHandler(MonitorBridge(listener!!))
            return this
        }

        fun setNetworkClient(epDependNetworkClient: NetworkClient): SdkConfigBuilder {
            networkClient = epDependNetworkClient
            return this
        }

        fun setLibraSetting(libraSetting:LibraSetting):SdkConfigBuilder{
            builder.setConfigOptions(libraSetting.toConfig())
            return this
        }

        fun setDeviceId(deviceId: String?): SdkConfigBuilder {
            // A null device id is passed on as an empty string.
            builder.setDeviceId(deviceId.orEmpty())
            return this
        }

        fun setAutoImportMediaStore(autoImport: Boolean): SdkConfigBuilder {
            builder.setAutoImportMediaStore(autoImport)
            return this
        }

        fun setSourceFrom(sourceFrom: ApiEnvironment):SdkConfigBuilder{
            // The channel is the string form of the environment's sourceFrom value.
            builder.setChannel(sourceFrom.sourceFrom.toString())
            return this
        }
    }
}
