/*
 * Collects host-supplied settings for the common SDK into one SdkConfig. Each setter forwards its
 * argument straight to a private SdkConfig.SdkConfigBuilder and returns this Builder, so calls can
 * be chained. Nothing is checked or kept here, and build() returns whatever that builder produces.
 */
package cn.lorriren.sdkcommon.config

import android.content.Context
import cn.lorriren.network.NetworkClient
import cn.lorriren.sdkcommon.EpLibraSettings
import cn.lorriren.sdkcommon.SourceFrom
import cn.lorriren.sdkcommon.depend.EpDependApplog
import cn.lorriren.sdkcommon.depend.EpDependMonitor
import cn.lorriren.sdkcommon.depend.SdkConfig

/**
 * The host-facing builder of the common SDK config: each call goes to SdkConfig.SdkConfigBuilder,
 * and build() gives the SdkConfig that CloudConfig.Builder.setCommonConfig takes.
 */
object LorrirenSdkCommonConfig {
    class Builder {
        /**
         * One underlying builder per Builder instance, so every setter on this instance feeds the
         * same object.
         */
        private val builder = SdkConfig.SdkConfigBuilder()

        fun setContext(context: Context) = apply { builder.setContext(context) }

        fun setDebugMode(debug: Boolean) = apply { builder.setDebug(debug) }

        /**
         * SourceFrom is a typealias, so this takes an ApiEnvironment.
         */
        fun setSourceFrom(sourceFrom: SourceFrom) = apply { builder.setSourceFrom(sourceFrom) }

        /**
         * deviceId is the only nullable argument, and null is passed on unchanged.
         */
        fun setDeviceId(deviceId: String?) = apply { builder.setDeviceId(deviceId) }

        fun setAutoImportMediaStore(autoImport: Boolean) = apply { builder.setAutoImportMediaStore(autoImport) }

        fun setEpDependNetworkClient(client: NetworkClient) = apply { builder.setNetworkClient(client) }

        fun setEpDependMonitor(monitor: EpDependMonitor) = apply { builder.setMonitorListener(monitor) }

        fun setEpDependApplog(applog: EpDependApplog) = apply { builder.setApplogListener(applog) }

        fun setLibraSetting(settings: EpLibraSettings) = apply { builder.setLibraSetting(settings) }

        fun setAccountUid(uid: String) = apply { builder.setUid(uid) }

        fun build(): SdkConfig = builder.build()
    }
}
