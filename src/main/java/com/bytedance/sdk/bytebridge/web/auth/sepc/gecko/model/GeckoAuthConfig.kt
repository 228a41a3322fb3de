/*
 * Holds the settings for Gecko-based authorization and lets callers fill them in through a chained
 * builder. The constructor is private, so instances come only from Builder. Builder creates one
 * config up front, writes each setter's value straight into it, and returns itself for chaining.
 * Fields left unset keep their defaults: auth enabled, a null context, aid 0 and empty strings.
 */
package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model

import android.content.Context

class GeckoAuthConfig private constructor() {
    //是否开启Gecko授权认证功能
    var enableGeckoAuth = true

    //应用的context
    var application: Context? = null

    //应用的ID
    var aid: Int = 0

    //当前应用的版本号
    var appVersion: String = ""

    // 当前用户的device id
    var deviceId: String = ""

    //accessKey
    var accessKey: String = ""

    //内置jsb url
    var localFileUrl: String = ""

    //gecko线上地址
    var geckoUrl: String = ""

    class Builder {

        /**
         * Created once per Builder, and every setter writes into this same object.
         */
        private val geckoAuthConfig: GeckoAuthConfig = GeckoAuthConfig()

        fun application(context: Context?): Builder {
            geckoAuthConfig.application = context
            return this
        }

        fun aid(aid: Int): Builder {
            geckoAuthConfig.aid = aid
            return this
        }

        fun appVersion(appVersion: String): Builder {
            geckoAuthConfig.appVersion = appVersion
            return this
        }

        fun deviceId(deviceId: String): Builder {
            geckoAuthConfig.deviceId = deviceId
            return this
        }

        fun accessKey(accessKey: String): Builder {
            geckoAuthConfig.accessKey = accessKey
            return this
        }

        fun localFileUrl(localFileUrl: String): Builder {
            geckoAuthConfig.localFileUrl = localFileUrl
            return this
        }

        fun geckoUrl(url: String): Builder {
            geckoAuthConfig.geckoUrl = url
            return this
        }

        fun enableGeckoAuth(enableGeckoAuth: Boolean): Builder {
            geckoAuthConfig.enableGeckoAuth = enableGeckoAuth
            return this
        }

        /**
         * Returns that same object rather than a new one, so two build calls give one shared
         * instance, and later setter calls on this Builder still change it.
         */
        fun build(): GeckoAuthConfig = geckoAuthConfig
    }

}
