/*
 * Answers which car or device flavour this build is by comparing fixed flavour strings with each
 * model name, so every answer is settled at build time. isSuperApp is true and the rest of its
 * group false, and the bux and supplier checks compare against "autopartner", matching none of
 * their names. Each check first calls recordCarCheck with its own model name, which hands the
 * model and the calling frame to FlavorItemManager only when the fixed build-type string equals
 * "debug". getSdkName and isVerticalScreen build on the same fixed strings.
 */
package com.ss.android.ugc.aweme.app.flavor

import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.checklist.FlavorItemManager

object CarModelDetector {
    @JvmStatic
    fun getSdkName(): String {
        // Because isSuperApp is true here, this returns the name with the "_SDK" suffix.
        return if (isSuperApp()) "snssdk1128_SDK" else "snssdk1128"
    }

    @JvmStatic
    fun isRetailer(): Boolean {
        recordCarCheck("jd")
        return "superapp" == "jd"
    }

    @JvmStatic
    fun isEvMaker(): Boolean {
        recordCarCheck("hozon")
        return "superapp" == "hozon"
    }

    @JvmStatic
    fun isVoiceAssistant(): Boolean {
        recordCarCheck("xiaoai")
        return "superapp" == "xiaoai"
    }

    @JvmStatic
    fun isOverseasCarMaker(): Boolean {
        recordCarCheck("ford")
        return "superapp" == "ford"
    }

    @JvmStatic
    fun isSmartDisplay(): Boolean {
        recordCarCheck("xiaodu")
        return "superapp" == "xiaodu"
    }

    @JvmStatic
    fun isSuvMaker(): Boolean {
        recordCarCheck("greatwall")
        return "superapp" == "greatwall"
    }

    @JvmStatic
    fun isSuperApp(): Boolean {
        recordCarCheck("superapp")
        // The string is compared with itself, so this is always true.
        return "superapp" == "superapp"
    }

    @JvmStatic
    fun isSmartSpeaker(): Boolean {
        recordCarCheck("tmall")
        return "superapp" == "tmall"
    }

    @JvmStatic
    fun isVerticalScreen(): Boolean {
        // The orientation string is "nosensor", which matches neither fixed case, so the result
        // comes from AwemeApplication.isVertical() at run time.
        if ("nosensor" == "landscape") {
            return false
        }
        return if ("nosensor" == "portrait") true else AwemeApplication.isVertical()
    }

    @JvmStatic
    fun isHomeAppliance(): Boolean {
        recordCarCheck("haier")
        return "superapp" == "haier"
    }

    @JvmStatic
    fun isBux(): Boolean {
        // This records "bux" and "bux05", and each sub-check records its own name. When every
        // comparison is false, as here, all three sub-checks run, so five names are recorded.
        recordCarCheck("bux")
        recordCarCheck("bux05")
        return "autopartner" == "bux05"
                || isBux06()
                || isBux07()
                || isBux10()
    }

    @JvmStatic
    fun isBux10(): Boolean {
        recordCarCheck("bux10")
        return "autopartner" == "bux10"
    }

    @JvmStatic
    fun isBux06(): Boolean {
        recordCarCheck("bux06")
        return "autopartner" == "bux06"
    }

    @JvmStatic
    fun isBux07(): Boolean {
        recordCarCheck("bux07")
        return "autopartner" == "bux07"
    }

    @JvmStatic
    fun isTierOneSupplier(): Boolean {
        recordCarCheck("anbofu")
        return "autopartner" == "anbofu"
    }

    @JvmStatic
    fun isDisplaySupplier(): Boolean {
        recordCarCheck("huayang")
        return "autopartner" == "huayang"
    }

    @JvmStatic
    fun isAudioSupplier(): Boolean {
        recordCarCheck("harman")
        return "autopartner" == "harman"
    }

    /**
     * Legacy and lite car models get the detail page's own adapter (DetailFragmentPanel). No
     * flavour of this build is one of them.
     */
    @JvmStatic
    fun isLegacyModel(): Boolean {
        return false
    }

    @JvmStatic
    fun isLiteModel(): Boolean {
        return false
    }

    /**
     * Whether the network-usage page may read usage stats without first asking for usage access
     * (NetworkUsageHelper). No flavour of this build is known to hold that access by itself, so
     * the check always runs.
     */
    @JvmStatic
    fun skipsUsageAccessCheck(): Boolean {
        return false
    }

    @JvmStatic
    fun recordCarCheck(carModel: String) {
        // The build-type string here is "release", so this body is skipped.
        if ("release" == "debug") {
            // Frame 0 is this method and frame 1 the check that called it, so frame 2 is passed on
            // as the code that asked. A stack of two or fewer frames has no such entry, so nothing
            // is recorded.
            val stackTrace = Throwable().stackTrace
            if (stackTrace.size <= 2) {
                return
            }
            val caller = stackTrace[2]
            FlavorItemManager.checkRegistered(carModel, caller)
        }
    }
}
