/*
 * Moves cookies from an older SQLite store in the app files directory into the platform
 * CookieManager, then deletes that store. It also checks that cookies persist, using a marker
 * cookie that is read back on later runs. A preferences flag, set only after the platform confirms
 * the marker was saved, tells checkCookies whether to plant the marker or verify it.
 */
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.bytedance.lynx.webview.glue.EventType;
import com.bytedance.lynx.webview.util.Log;

import java.io.File;

public class CookieMigrator {
    /**
     * Copies each row of the cookies table as name=value for its host_key; the old file is deleted
     * only if the whole copy succeeds, and an Exception is only logged.
     */
    private static void doMigrateCookies(File oldCookie) {
        EventStatistics.sendCategoryEvent(EventType.COOKIE_MIGRATE, null);
        SQLiteDatabase cookieDb = null;
        try {
            cookieDb = SQLiteDatabase.openOrCreateDatabase(oldCookie, null);
            if (cookieDb == null) {
                return;
            }
            Cursor cursor = cookieDb.rawQuery("select * from cookies", null);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            while (cursor.moveToNext()) {
                String host = cursor.getString(cursor.getColumnIndex("host_key"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                // Only name and value are carried over; the row's other columns are not read.
                cookieManager.setCookie(host, name + "=" + value);
            }
            Log.e("finish migrate cookie");
            cursor.close();
            cookieDb.close();
            // Already closed; keep the error paths below from closing it again
            cookieDb = null;
            oldCookie.delete();
            // flush() writes the new cookies to disk; it needs API 21, which the caller checks.
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("migrate error " + e.toString());
            if (cookieDb != null) {
                cookieDb.close();
            }
        } catch (Throwable th) {
            if (cookieDb != null) {
                cookieDb.close();
            }
            throw th;
        }
    }

    private static String getOldCookiePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/webview_bytedance/data/Cookies";
    }

    static void migrateOldCookies(Context context, String oldVersion) {
        try {
            File oldCookiePath = new File(getOldCookiePath(context));
            // compareTo is lexicographic, not numeric: "99" counts as newer than "105001" because
            // '9' sorts after '1'. A null oldVersion throws, and the catch below swallows it.
            if (oldVersion.compareTo("105001") >= 0 && oldCookiePath.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                doMigrateCookies(oldCookiePath);
            }
        } catch (Exception e) {
        }
    }

    static void checkCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                SdkSharedPrefs sharedPrefs = TTWebContext.getInstance().getSdkSharedPrefs();
                // First run: there is no flag yet, so plant the marker cookie and return without
                // checking.
                if (!sharedPrefs.hasCookiesInstall()) {
                    String testUrl = "http://www.compat-check.example";
                    setCompatCookies(sharedPrefs, testUrl);
                    return;
                }
                String cookie = CookieManager.getInstance().getCookie("http://www.compat-check.example");
                Log.i("get Cookie is " + cookie);
                // A missing marker after it was installed means cookies were lost; report it,
                // clear the flag and plant the marker again.
                if (TextUtils.isEmpty(cookie)) {
                    EventStatistics.sendCategoryEvent(EventType.COOKIE_ERROR, null);
                    sharedPrefs.cookiesInstall(false);
                    setCompatCookies(sharedPrefs, "http://www.compat-check.example");
                }
            } catch (Throwable th) {
                EventStatistics.sendCategoryEvent(EventType.COOKIE_GETGETINSTANCEERRO, th.toString());
            }
        }
    }

    static void setCompatCookies(final SdkSharedPrefs sharedPrefs, String url) {
        final CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie(true);
        // With a far-future expiry, a missing marker points to lost storage rather than to expiry.
        cookiemanager.setCookie(url, "ttwebview=testcompat; domain=.compat-check.example; expires=Fri, 31 Dec 9999 23:59:59 GMT; Path=/", new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean saved) {
                // If saving fails the flag stays unset, so the next check plants the marker again.
                if (saved.booleanValue()) {
                    cookiemanager.flush();
                    sharedPrefs.cookiesInstall(true);
                    Log.i("hasSaveSetCookies");
                }
            }
        });
    }
}
