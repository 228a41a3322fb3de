/*
 * Defines the privacy contract: whether the user agreement is accepted, a way to accept it, and
 * listeners told when the user agrees. Its companion builds the policy page URLs. Each of the
 * three policy URLs comes from getPublicUrl, which appends the channel, the vehicle type and the
 * theme string from resources as query parameters. The bind URL is built separately and carries
 * only the theme.
 */
package com.bytedance.cube.launch.app

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.R
import com.bytedance.news.common.service.manager.IService

interface UserPrivacyService : IService {

    // 用户是否已同意《用户协议》
    fun isPolicyPermitted(): Boolean

    // 同意《用户协议》和《用户隐私协议》
    fun permitPolicy()

    fun registerListener(listener: PrivacyListener)

    fun unRegisterListener(listener: PrivacyListener)

    interface PrivacyListener {

        fun onAgreed()
    }

    companion object {

        /**
         * This is a computed property, so the channel, vehicle type and theme are read again on
         * each access rather than cached.
         */
        val userAgreementUrl: String
            get() = getPublicUrl("/v1/policy/user-service")

        val userPrivacyUrl: String
            get() = getPublicUrl("/v1/policy/privacy-policy")

        /**
         * policyType becomes the policy_type query parameter, and a blank value leaves it out.
         */
        fun getPrivacyOtherUrl(policyType: String): String {
            return getPublicUrl("/v1/policy/other", policyType)
        }

        /**
         * Builds the bind page URL with only a theme parameter, read from the application's
         * resources on each access.
         */
        val carAccountBindUrl: String
            get() {
                val sb = StringBuilder()
                sb.apply {
                    append("https://")
                    append("static.example/account/bind.html")
                    append("?theme=" + AUtils.application.getString(R.string.base_web_theme))
                }
                return sb.toString()
            }

        /**
         * The query starts with channel, so each later parameter can be joined with &. The theme
         * is resolved through AUtils.application at call time.
         */
        private fun getPublicUrl(path: String, policyType: String = ""): String {
            val sb = StringBuilder()
            sb.apply {
                append("https://")
                append("api.example")
                append(path)
                append("?")
                append("channel=")
                append(AUtils.channel)
                append("&vehicle_type=").append(DeviceUtils.getVehicleType())
                append("&theme=" + AUtils.application.getString(R.string.base_web_theme))
                // isBlank also treats whitespace-only input as absent. For example, policyType " "
                // gives a URL that ends right after the theme parameter.
                if (!policyType.isBlank()) {
                    append("&policy_type=$policyType")
                }
            }
            return sb.toString()
        }

    }
}
