/*
 * Declares the monitor settings the container reads: ids and type strings, on/off switches, url
 * lists and a report config per kit. Base answers every one of them with an off value (empty
 * string, false, empty list or null), so a host subclass overrides only what it turns on.
 */
package com.bytedance.ies.bullet.core.monitor

/** The container's monitor settings; [Base] answers "off" / empty for everything. */
interface ISettings {
    fun getVirtualAID(): String
    fun getBiz(): String
    fun getWebViewType(): String
    fun isTTWebView(): Boolean
    fun enableTouchRecord(): Boolean
    fun enableBlankScreenMonitor(): Boolean
    fun enableStaticResourceReport(): Boolean
    fun getSlardarSdkConfig(): String
    fun getCacheUrls(): List<String>
    fun getPerformanceMonitorWhiteList(): List<String>
    fun getStaticResourceReportWhiteList(): List<String>
    /**
     * Null when the host gives no web report config.
     */
    fun getMonitorConfig(): MonitorConfig?
    fun getLynxMonitorConfig(): LynxMonitorConfig?
    fun getRnMonitorConfig(): RnMonitorConfig?
    fun enableRnPerformanceMonitor(): Boolean

    /**
     * Abstract though it has no abstract members, so it is used only through a subclass or object
     * expression.
     */
    abstract class Base : ISettings {
        override fun getVirtualAID(): String = ""
        override fun getBiz(): String = ""
        override fun getWebViewType(): String = ""
        override fun isTTWebView(): Boolean = false
        override fun enableTouchRecord(): Boolean = false
        override fun enableBlankScreenMonitor(): Boolean = false
        override fun enableStaticResourceReport(): Boolean = false
        override fun getSlardarSdkConfig(): String = ""
        /**
         * The url lists default to empty lists, never null.
         */
        override fun getCacheUrls(): List<String> = emptyList()
        override fun getPerformanceMonitorWhiteList(): List<String> = emptyList()
        override fun getStaticResourceReportWhiteList(): List<String> = emptyList()
        override fun getMonitorConfig(): MonitorConfig? = null
        override fun getLynxMonitorConfig(): LynxMonitorConfig? = null
        override fun getRnMonitorConfig(): RnMonitorConfig? = null
        override fun enableRnPerformanceMonitor(): Boolean = false
    }
}
