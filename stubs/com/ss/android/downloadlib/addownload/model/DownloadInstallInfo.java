// Stand-in for the maker's ad download SDK (not served by any registry): an app asked about
// (package, version name) and its install status once queried.
package com.ss.android.downloadlib.addownload.model;

public class DownloadInstallInfo {
    /** Not installed. */
    public static final int DOWNLOAD_INSTALL_DEFAULT = 0;
    /** Installed in the asked version (or newer). */
    public static final int DOWNLOAD_INSTALL_NORMAL = 1;
    /** Installed in another version than asked. */
    public static final int DOWNLOAD_INSTALL_UPGRADE = 2;

    private String appPackageName;
    private String versionName;
    private int installStatus = DOWNLOAD_INSTALL_DEFAULT;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }
}
