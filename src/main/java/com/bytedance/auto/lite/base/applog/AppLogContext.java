/*
 * Supplies the fixed app identity and version details that the AppLog SDK reads through
 * AppContext. Version name and code are read once from the package manager in the constructor. The
 * A/B getters return nothing, and the channel getters go to AndroidUtils.
 */
package com.bytedance.auto.lite.base.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.ss.android.common.AppContext;

public class AppLogContext implements AppContext {

    private Context mContext;
    private String mVersion;
    private int mVersionCode;

    public AppLogContext(Context context) {
        mContext = context;
        String pkgName = context.getPackageName();
        try {
            // If the package is not found, the trace is printed, mVersion stays null and
            // mVersionCode stays 0.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
            mVersion = packageInfo.versionName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getLongVersionCode keeps the major version in its top 32 bits. The int cast
                // keeps only the low 32 bits, which is the value versionCode gives on older
                // releases.
                mVersionCode = (int) packageInfo.getLongVersionCode();
            } else {
                mVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public String getAbVersion() {
        return null;
    }

    @Override
    public int getAid() {
        // Must stay equal to the aid passed in AppMonitorInit.startApm.
        return 3292;
    }

    @Override
    public String getAppName() {
        return "byte_autoservice_lite";
    }

    @Override
    public String getChannel() {
        return AndroidUtils.getChannel();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getFeedbackAppKey() {
        return "";
    }

    @Override
    public String getManifestVersion() {
        return getVersion();
    }

    @Override
    public int getManifestVersionCode() {
        return getVersionCode();
    }

    @Override
    public String getStringAppName() {
        return "\u706b\u5c71\u8f66\u5a31";
    }

    @Override
    public String getTweakedChannel() {
        return getChannel();
    }

    @Override
    public int getUpdateVersionCode() {
        // Always 0 here, while AppMonitorInit reports the real version code as its update version.
        return 0;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    @Override
    public int getVersionCode() {
        return mVersionCode;
    }
}
