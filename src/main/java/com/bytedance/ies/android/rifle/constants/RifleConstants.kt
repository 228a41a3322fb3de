/*
 * Groups the string constants Rifle shares, in nested objects by topic: local URL schemes, ad
 * parameter keys, container lifecycle event names and web placeholder tokens.
 */
package com.bytedance.ies.android.rifle.constants

object RifleConstants {
    /**
     * Internal, so visible only inside this module.
     */
    internal const val VIRTUAL_APP_ID = "1288"


    /**
     * Bare scheme names without the "://" separator, so compare them against a parsed scheme.
     */
    object LocalSchema {
        const val SCHEME_SNSSDK = "snssdk"
        const val SCHEME_SSLOCAL = "sslocal"
        const val SCHEME_LOCALSDK = "localsdk"
        const val SCHEME_APPBRAND = "microapp" // 小程序 scheme
        const val SCHEME_GAME = "microgame" // 小游戏 scheme
    }

    object AdConstants {
        const val KEY_OPEN_URL = "open_url"
    }

    object EventConstants {
        const val EVENT_VIEW_APPEAR = "rifle_container_appear"
        const val EVENT_VIEW_DISAPPEAR = "rifle_container_disappear"
    }

    object WebConstants {
        /**
         * A literal token matched as text; changing it breaks any URL that embeds it.
         */
        const val COMMON_REPLACE_BACK_URL = "__back_url__"
    }
}
