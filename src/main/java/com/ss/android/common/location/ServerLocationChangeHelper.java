/*
 * Persists, in the private "ss_location" preferences, the type and time of the last alert and the
 * last operation plus a last alert id, and rate-limits two dialogs: one for disabled location
 * providers and one for switching the user's city. The constructor caches each dialog's last-shown
 * time and the show interval. The isShow methods compare the current millisecond time against
 * last-shown plus interval seconds times 1000. Setters update both the cached field and the stored
 * value, so later checks in this instance and new instances agree.
 */
package com.ss.android.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import java.util.List;

/**
 * 管理服务端定位相关记录的类
 */
public class ServerLocationChangeHelper {

    /**
     * Callback for a server-side location refresh; code is one of the CODE_ constants below.
     */
    public static interface ServerChangeListener {

        int CODE_ERROR = -1; // 错误
        int CODE_OK_NOT_CHANGE = 0; // 服务端定位没有变化
        int CODE_OK_AUTO_CHANGED = 1; // 服务端定位变化了
        int CODE_OK_MANUAL_CHANGED = 2; // 用户手动改变了城市
        int CODE_OK_DATA_INVALID = 3; // 数据不合法

        /**
         * 处理定位刷新结果
         * @param code 刷新结果状态
         * @param oldCity 刷新前城市
         * @param newCity 刷新后城市
         */
        void handleUploadLocationResult(int code, String oldCity, String newCity);

    }

    private final static String DIALOG_SHOW_INTERVAL = "dialog_show_interval";
    private final static String USER_CITY_CHANGE_SHOW_LAST_TIME = "use_city_show_last_time";
    private final static String LOCALE_SETTING_SHOW_LAST_TIME = "locale_setting_show_last_time";

    // 最近一次提示和操作的时间与类型
    private static final String KEY_LAST_OP_TIME = "last_op_time";
    private static final String KEY_LAST_OP_COMMAND = "last_op_command";
    private static final String KEY_LAST_ALERT_TIME = "last_alert_time";
    private static final String KEY_LAST_ALERT_COMMAND = "last_alert_command";
    private final SharedPreferences mPreferences;
    /**
     * Intervals are in seconds; 7200 is two hours.
     */
    private final static int DIALOG_SHOW_INTERVAL_DEFAULT = 7200;  // 两个小时
    private int mUserChangeShowInterval = DIALOG_SHOW_INTERVAL_DEFAULT;
    private int mLocationSettingShowInterval = DIALOG_SHOW_INTERVAL_DEFAULT;
    private Context mContext;
    private long mUserCityChangeShowLast;
    private long mLocaleSettingShowLast;

    public ServerLocationChangeHelper(Context context) {
        mContext = context;
        // All keys below live in this one private preferences file.
        mPreferences = context.getSharedPreferences("ss_location", Context.MODE_PRIVATE);
        mUserCityChangeShowLast = mPreferences.getLong(USER_CITY_CHANGE_SHOW_LAST_TIME, 0);
        mLocaleSettingShowLast = mPreferences.getLong(LOCALE_SETTING_SHOW_LAST_TIME, 0);
        mUserChangeShowInterval = mPreferences.getInt(DIALOG_SHOW_INTERVAL, DIALOG_SHOW_INTERVAL_DEFAULT);
        // Both intervals read the same key, so they always start equal, and setDialogShowInterval
        // changes them together.
        mLocationSettingShowInterval = mPreferences.getInt(DIALOG_SHOW_INTERVAL, DIALOG_SHOW_INTERVAL_DEFAULT);
    }

    /**
     * The getters return 0, or "" for the id, when nothing has been stored.
     */
    public long getLastOprationTime() {
        return mPreferences.getLong(KEY_LAST_OP_TIME, 0);
    }

    public long getLastAlertTime() {
        return mPreferences.getLong(KEY_LAST_ALERT_TIME, 0);
    }

    public int getLastAlertType() {
        return mPreferences.getInt(KEY_LAST_ALERT_COMMAND, 0);
    }

    public int getLastOprationType() {
        return mPreferences.getInt(KEY_LAST_OP_COMMAND, 0);
    }

    public String getLastAlertId() {
        return mPreferences.getString("last_alert_id", "");
    }

    /**
     * 是否显示定位服务关闭弹窗
     * @return true表示显示
     */
    public boolean isShowLocaleSettingDialog() {
        // Without a LocationManager the answer is false; a null provider list shows at once; an
        // empty list of enabled providers applies the interval; any enabled provider means no
        // dialog.
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            List<String> providers = lm.getProviders(true/*enableOnly*/);
            if (providers == null) {
                return true;
            }
            if (providers.isEmpty()) {
                // With last-shown 1,000,000 ms and interval 7200 s, the dialog may show once the
                // clock passes 8,200,000 ms; interval*1000 is int arithmetic, valid up to
                // 2,147,483 seconds.
                return System.currentTimeMillis() > (mLocaleSettingShowLast + mLocationSettingShowInterval * 1000);
            }
        }
        return false;
    }

    /**
     * 是否显示切换城市弹窗
     * @return true表示显示
     */
    public boolean isShowUserCityDialog() {
        // A never-shown dialog has last time 0, so this is true on the first check.
        return System.currentTimeMillis() > mUserCityChangeShowLast + mUserChangeShowInterval * 1000;
    }

    /**
     * 设置弹窗间隔时常
     * @param interval 间隔秒数，默认为两个小时，小于10分钟的值被忽略
     */
    public void setDialogShowInterval(int interval) {
        // Values below 600 seconds are dropped without any change: 300 is ignored, while 1800
        // updates both intervals and persists.
        if (interval >= 10 * 60 ) { // 不小于10分钟
            mUserChangeShowInterval = interval;
            mLocationSettingShowInterval = interval;
            mPreferences.edit().putInt(DIALOG_SHOW_INTERVAL, interval).apply();
        }
    }

    public void setLastAlertId(String alertId) {
        mPreferences.edit().putString("last_alert_id", alertId).apply();
    }

    /**
     * 设置最后一次提示类型
     * @param command 提示类型
     * @param millis 提示时间
     */
    public void setLastAlertType(int command, long millis) {
        // A single editor writes the command and time together in one apply.
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putInt(KEY_LAST_ALERT_COMMAND, command);
        edit.putLong(KEY_LAST_ALERT_TIME, millis);
        edit.apply();
    }

    /**
     * 设置最后一次操作类型
     * @param command 操作类型
     * @param millis 操作时间
     */
    public void setLastOpration(int command, long millis) {
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putInt(KEY_LAST_OP_COMMAND, command);
        edit.putLong(KEY_LAST_OP_TIME, millis);
        edit.apply();
    }

    public void setLocaleSettingChangeShowLast(long localeSettingShowLast) {
        // Store the time the locale-setting dialog was shown here so the interval check starts
        // from it.
        mLocaleSettingShowLast = localeSettingShowLast;
        mPreferences.edit().putLong(LOCALE_SETTING_SHOW_LAST_TIME, localeSettingShowLast).apply();
    }

    public void setUserCityChangeShowLast(long userCityChangeShowLast) {
        // The city dialog's interval is measured from this value.
        mUserCityChangeShowLast = userCityChangeShowLast;
        mPreferences.edit().putLong(USER_CITY_CHANGE_SHOW_LAST_TIME, userCityChangeShowLast).apply();
    }


}
