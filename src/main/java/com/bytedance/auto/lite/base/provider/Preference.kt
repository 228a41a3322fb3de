/*
 * Holds user settings in SettingsManager.keyValueStore and exposes some of them through a
 * ContentProvider. Companion getters read each flag with a fixed default and log it; setters
 * simply store the new value. The provider answers queries for the GPS flag and the net-free state
 * on two paths under the authority read from resources. It also lets callers set the GPS flag
 * through update. Path matching depends on onCreate having registered the paths in the shared
 * mUriMatcher; until then query returns null and update changes nothing.
 */
package com.bytedance.auto.lite.base.provider

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.bytedance.auto.lite.base.R
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils

import java.util.Calendar

class Preference : ContentProvider() {
    companion object {
        private const val TAG = "Preference"

        private const val KEY_GPS = "key_gps"
        private const val KEY_PERSONALIZATION = "key_personalization"
        private const val KEY_TRACELESS_READ = "key_traceless_read"
        private const val KEY_TRACELESS_SEARCH = "key_traceless_search"
        private const val KEY_GPS_DEADLINE = "key_gps_deadline"
        private const val KEY_NET_FREE = "key_net_free"
        private const val KEY_NET_FREE_DOMAIN = "key_net_free_domain"
        private const val KEY_FEED_GUIDE = "shouldShowSwipeUpGuide2"
        private const val KEY_DAY_MODE = "key_day_mode"

        /**
         * This matcher lives in the companion and is shared. onCreate adds two codes: 0 for the
         * gps path and 1 for the netfree path, which query and update then test.
         */
        private val mUriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        private const val PATH_GPS = "gps"
        private const val PATH_NET_FREE = "netfree"


        /**
         * This is recomputed on every read. It takes the current time plus two years and moves it
         * to 23:59:59.999 of that day in the default time zone, giving the last millisecond of the
         * same calendar day two years ahead.
         */
        private val defaultExpiryTime: Long
            get() {
                return Calendar.getInstance().apply {
                    add(Calendar.YEAR, 2)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis
            }

        /**
         * Returns true until updateSwipeUpGuide stores a value.
         */
        fun shouldShowSwipeUpGuide(): Boolean =
            SettingsManager.keyValueStore.getValueWithDefault(KEY_FEED_GUIDE, true)

        fun updateSwipeUpGuide(state: Boolean) {
            LogUtils.d(TAG, "updateSwipeUpGuide state: $state")
            SettingsManager.keyValueStore.storeValue(KEY_FEED_GUIDE, state)
        }

        val isGpsEnabled: Boolean
            get() {
                return (SettingsManager.keyValueStore.getValueWithDefault(
                    KEY_GPS, false
                )).also {
                    LogUtils.d(TAG, "Is gps enabled: $it")
                }
            }

        /**
         * 传入参数指定是否允许获取位置信息，默认为false
         */
        fun enableGps(enabled: Boolean) {
            LogUtils.d(TAG, "change gps enabled to $enabled")
            // Only enabling refreshes the deadline, and the deadline is written before the flag.
            // Disabling leaves the old deadline stored.
            if (enabled) {
                Preference.updateGpsDeadline(defaultExpiryTime)
            }
            SettingsManager.keyValueStore.storeValue(KEY_GPS, enabled)
        }

        /**
         * Unlike the other flags here, this one defaults to true when nothing is stored.
         */
        val isPersonalizationEnabled: Boolean
            get() {
                return (SettingsManager.keyValueStore.getValueWithDefault(
                    KEY_PERSONALIZATION,
                    true
                )).also {
                    LogUtils.d(TAG, "Is personalization enabled: $it")
                }
            }

        /**
         * 传入参数指定是否允许个性化推荐，默认为true
         */
        fun enablePersonalization(enabled: Boolean) {
            LogUtils.d(TAG, "change personalization enabled to $enabled")
            SettingsManager.keyValueStore.storeValue(KEY_PERSONALIZATION, enabled)
        }

        val isTracelessReadEnabled: Boolean
            get() {
                return (SettingsManager.keyValueStore.getValueWithDefault(
                    KEY_TRACELESS_READ,
                    false
                )).also {
                    LogUtils.d(TAG, "Is traceless read enabled: $it")
                }
            }

        /**
         * 传入参数指定是否隐身阅读，默认为false
         */
        fun enableTracelessRead(enabled: Boolean) {
            LogUtils.d(TAG, "change traceless read enabled to $enabled")
            SettingsManager.keyValueStore.storeValue(KEY_TRACELESS_READ, enabled)
        }

        val isTracelessSearchEnabled: Boolean
            get() {
                return (SettingsManager.keyValueStore.getValueWithDefault(
                    KEY_TRACELESS_SEARCH,
                    false
                )).also {
                    LogUtils.d(TAG, "Is traceless search enabled: $it")
                }
            }

        /**
         * 传入参数指定是否隐身搜索，默认为false
         */
        fun enableTracelessSearch(enabled: Boolean) {
            LogUtils.d(TAG, "change traceless search enabled to $enabled")
            SettingsManager.keyValueStore.storeValue(KEY_TRACELESS_SEARCH, enabled)
        }

        /**
         * Returns 0 when no deadline has been stored. enableGps(true) sets it to
         * defaultExpiryTime.
         */
        val gpsDeadline: Long
            get() {
                return (SettingsManager.keyValueStore.getValueWithDefault(
                    KEY_GPS_DEADLINE, 0L)
                ).toLong()
            }

        fun updateGpsDeadline(deadline: Long) {
            SettingsManager.keyValueStore.storeValue(KEY_GPS_DEADLINE, deadline)
        }

        /**
         * Private; it is read only by query for the netfree path.
         */
        private val isNetFree: Boolean
            get() {
                return (SettingsManager.keyValueStore
                    .getValueWithDefault(KEY_NET_FREE, false)).also {
                    LogUtils.d(TAG, "Is net free: $it")
                }
            }

        /**
         * Returns an empty string when no domain has been stored.
         */
        private val netFreeDomain: String
            get() {
                return (SettingsManager.keyValueStore
                    .getValueWithDefault(KEY_NET_FREE_DOMAIN, "")).also {
                    LogUtils.d(TAG, "Net free domain: $it")
                }
            }

        /**
         * Stores the flag and the domain as two separate writes, in that order.
         */
        fun updateNetFreeInfo(isNetFree: Boolean, netFreeDomain: String) {
            LogUtils.d(
                TAG,
                "updateNetFreeInfo:\nnetFree: $isNetFree\nnetFreeDomain$netFreeDomain"
            )
            SettingsManager.keyValueStore.storeValue(KEY_NET_FREE, isNetFree)
            SettingsManager.keyValueStore.storeValue(KEY_NET_FREE_DOMAIN, netFreeDomain)
        }

        val isDayModeOpened: Boolean
            get() {
                val isOpen =
                    SettingsManager.keyValueStore.getValueWithDefault(KEY_DAY_MODE, false)
                LogUtils.d(TAG, "isDayModeOpened: $isOpen")
                return isOpen
            }

        fun updateDayModeSwitch(isOpen: Boolean) {
            LogUtils.d(TAG, "updateDayModeSwitch isOpen: $isOpen")
            SettingsManager.keyValueStore.storeValue(KEY_DAY_MODE, isOpen)
        }

        val gpsPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Paths are registered only when context is non-null. Without a context, every URI fails to
     * match, so query returns null and update does nothing.
     */
    override fun onCreate(): Boolean {
        context?.let {
            val authority = it.getString(R.string.provider_authority)
            mUriMatcher.addURI(authority, PATH_GPS, 0)
            mUriMatcher.addURI(authority, PATH_NET_FREE, 1)
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // The gps path returns a single row with one column, "result", holding 1 when GPS is
        // enabled and 0 otherwise.
        if (mUriMatcher.match(uri) == 0) {
            val isEnabled = if (isGpsEnabled) 1 else 0
            val cursor = MatrixCursor(arrayOf("result"))
            cursor.addRow(arrayOf<Any>(isEnabled))
            return cursor
        } else if (mUriMatcher.match(uri) == 1) {
            val isFlowFree: Int = if (isNetFree) 1 else 0
            val domain: String = netFreeDomain
            val cursor = MatrixCursor(arrayOf("result", "domain"))
            cursor.addRow(arrayOf(isFlowFree, domain))
            return cursor
        }
        // Any other URI gives null. Projection, selection, selection arguments and sort order are
        // ignored on every path.
        return null
    }

    /**
     * No MIME type is reported, and insert and delete below neither store nor remove anything.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // Only the gps path is writable, through a boolean under the key "enable". For example,
        // values {enable=true} turn GPS on and refresh the deadline. The method returns 0 even
        // when a value was written.
        if (mUriMatcher.match(uri) == 0 && values != null) {
            val gpsEnabled = values.getAsBoolean("enable")
            // A missing "enable" key, or a value getAsBoolean cannot convert, leaves the setting
            // unchanged.
            if (gpsEnabled != null) {
                enableGps(gpsEnabled)
            }
        }
        return 0
    }
}
