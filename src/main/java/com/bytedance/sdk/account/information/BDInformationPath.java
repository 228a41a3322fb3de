/*
 * Builds full request URLs for user-information endpoints by joining a scheme, the configured
 * account host and a fixed path.
 */
package com.bytedance.sdk.account.information;

import com.bytedance.sdk.account.utils.IProjectMode;
import com.ss.android.account.TTAccountInit;

/**
 * 使用在 Path 的拼接.(域名/path?xxxx)
 */

public class BDInformationPath {

    /**
     * These are public static and not final, so reassigning one changes every URL built
     * afterwards.
     */
    public static String SCHEME = "https://";
    public static String PROJECT_MODE_SCHEME = "http://";
    public static String CAN_MODIFY_USER_PATH = "/user/check/can_modify/";
    public static String UPDATE_USER_INFO_PATH = "/user/update/user_info/";
    public static String UPLOAD_AVATAR_PATH = "/user/update/upload_avatar/";
    public static String CHECK_DEFAULT_INFO_PATH = "/user/check/default_info/";
    public static String OAUTH_PROFILE_PATH = "/user/get/oauth_profile/";

    public static String getPath(String path) {
        IProjectMode projectMode = TTAccountInit.getProjectMode();
        if (projectMode != null && projectMode.isProjectMode()) {
            return PROJECT_MODE_SCHEME + host() + path;
        }
        return SCHEME + host() + path;
    }

    public static String host() {
        return TTAccountInit.getConfig().host();
    }

    public static String getCanModifyUserPath() {
        return getPath(CAN_MODIFY_USER_PATH);
    }

    public static String getUpdateUserInfoPath() {
        return getPath(UPDATE_USER_INFO_PATH);
    }

    public static String getUploadAvatarPath() {
        return getPath(UPLOAD_AVATAR_PATH);
    }

    public static String getCheckDefaultInfoPath() {
        return getPath(CHECK_DEFAULT_INFO_PATH);
    }

    public static String getOauthProfilePath() {
        return getPath(OAUTH_PROFILE_PATH);
    }
}
