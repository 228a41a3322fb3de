/*
 * Reports account and token setup checks as actions to one cloud instance, built once from the
 * global account config. A lazily created singleton holds the ICloud. Each check method returns
 * early unless that instance exists and uploading was switched on through setUploadStatusCheck. It
 * then takes the first failed condition as an error code and message, or 0 and null when
 * everything passes, and uploads it with the caller's Bundle. The constructor reads the
 * application context from TTAccountInit's config, so that config must be set before getInstance
 * is first called.
 */
package com.bytedance.sdk.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ug.cloud.CloudOptions;
import com.bytedance.ug.cloud.ICloud;
import com.bytedance.ug.cloud.UGCloud;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.TTAccountInit;
import com.ss.android.token.TTTokenConfig;

import java.util.Set;

public class AppCloudManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AppCloudManager sAppCloudManager;

    /**
     * Starts false, so every check method stays silent until setUploadStatusCheck(true) is called.
     */
    private boolean mIsUploadStatusCheck;
    private ICloud mICloud;

    /**
     * Each id below pairs with one error code range in order: 1001 with 1xx, 1002 with 2xx, 1003
     * with 301 and 1004 with 401.
     */
    private static final String ACTION_ID_ACCOUNT_CHECK = "1001";
    private static final String ACTION_ID_TOKEN_CHECK = "1002";
    private static final String ACTION_ID_TOKEN_HEADER_CHECK = "1003";
    private static final String ACTION_ID_TOKEN_BEAT_CHECK = "1004";

    private static final int ERROR_CODE_ACCOUNT_CHECK_CONTEXT_NULL = 101;
    private static final int ERROR_CODE_ACCOUNT_CHECK_NETWORK_NULL = 102;
    private static final int ERROR_CODE_ACCOUNT_CHECK_HOST_NULL = 103;

    private static final int ERROR_CODE_TOKEN_CHECK_CONFIG_NULL = 201;
    private static final int ERROR_CODE_TOKEN_CHECK_HOST_NULL = 202;
    private static final int ERROR_CODE_TOKEN_CHECK_HOST_LIST_EMPTY = 203;

    private static final int ERROR_CODE_TOKEN_HEADER_CHECK = 301;

    private static final int ERROR_CODE_TOKEN_BEAT_CHECK = 401;

    private AppCloudManager() {
        if (mICloud == null) {
            // Handle type 0 falls to the default branch of SdkCloudService's createErrorHandler
            // and yields no toast handler; with debug off that branch is not reached anyway.
            CloudOptions options = CloudOptions.builder()
                    .setContext(TTAccountInit.getConfig().getApplicationContext())
                    .setDebug(false)
                    .setSdkName("account")
                    .setSdkVersion("0.1.7")
                    .setHandleTypeIfError(0)
                    .build();
            mICloud = UGCloud.getCloudInstance(options);
        }
    }

    public static AppCloudManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, keeps two racing threads from both constructing it.
        if (sAppCloudManager == null) {
            synchronized (AppCloudManager.class) {
                if (sAppCloudManager == null) {
                    sAppCloudManager = new AppCloudManager();
                }
            }
        }
        return sAppCloudManager;
    }

    public void setUploadStatusCheck(boolean uploadStatusCheck) {
        mIsUploadStatusCheck = uploadStatusCheck;
    }

    public void accountInitCheck(Bundle bundle) {
        if (mICloud == null || !mIsUploadStatusCheck) {
            return;
        }

        int errorCode = 0;
        String errorMessage = null;

        // The checks form an else-if chain, so only the first failure is reported; for example, a
        // null context with a null network sends 101 and never 102.
        TTAccountConfig config = TTAccountInit.getConfig();
        if (config.getApplicationContext() == null) {
            errorCode = ERROR_CODE_ACCOUNT_CHECK_CONTEXT_NULL;
            errorMessage = "context == null";
        } else if (config.getNetwork() == null) {
            errorCode = ERROR_CODE_ACCOUNT_CHECK_NETWORK_NULL;
            errorMessage = "network proxy client == null";
        } else if (TextUtils.isEmpty(config.host())) {
            errorCode = ERROR_CODE_ACCOUNT_CHECK_HOST_NULL;
            errorMessage = "host == null";
        }

        // Uploads on success too, with code 0 and a null message, so passing checks are reported
        // as well as failures.
        mICloud.uploadAction(ACTION_ID_ACCOUNT_CHECK, errorCode, errorMessage, bundle);
    }

    public void tokenInitCheck(TTTokenConfig tokenConfig, Bundle bundle) {
        if (mICloud == null || !mIsUploadStatusCheck) {
            return;
        }

        int errorCode = 0;
        String errorMessage = null;

        // Checked in order config, beat host, host list; a null host set and an empty one both
        // report 203.
        if (tokenConfig == null) {
            errorCode = ERROR_CODE_TOKEN_CHECK_CONFIG_NULL;
            errorMessage = "config == null";
        } else if (TextUtils.isEmpty(tokenConfig.getBeatHost())) {
            errorCode = ERROR_CODE_TOKEN_CHECK_HOST_NULL;
            errorMessage = "token beat host == null";
        } else {
            Set<String> hostList = tokenConfig.getHostList();
            if (hostList == null || hostList.isEmpty()) {
                errorCode = ERROR_CODE_TOKEN_CHECK_HOST_LIST_EMPTY;
                errorMessage = "host list is empty";
            }
        }

        mICloud.uploadAction(ACTION_ID_TOKEN_CHECK, errorCode, errorMessage, bundle);
    }

    /**
     * The caller's message is passed through unchanged whether or not the header exists; only the
     * code depends on the flag.
     */
    public void tokenHeaderCheck(boolean isHeaderExist, String message, Bundle bundle) {
        if (mICloud == null || !mIsUploadStatusCheck) {
            return;
        }

        int errorCode = 0;
        if (!isHeaderExist) {
            errorCode = ERROR_CODE_TOKEN_HEADER_CHECK;
        }

        mICloud.uploadAction(ACTION_ID_TOKEN_HEADER_CHECK, errorCode, message, bundle);
    }

    /**
     * Same flow as tokenHeaderCheck, but a false isHeaderExist reports code 401 under action 1004.
     */
    public void tokenBeatCheck(boolean isHeaderExist, String message, Bundle bundle) {
        if (mICloud == null || !mIsUploadStatusCheck) {
            return;
        }

        int errorCode = 0;
        if (!isHeaderExist) {
            errorCode = ERROR_CODE_TOKEN_BEAT_CHECK;
        }

        mICloud.uploadAction(ACTION_ID_TOKEN_BEAT_CHECK, errorCode, message, bundle);
    }
}
