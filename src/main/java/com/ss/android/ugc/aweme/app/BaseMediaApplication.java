/*
 * Base for an AppContext that a host app hands to this SDK, answering identity and version
 * queries. init must run first: it stores the host Application and this instance in statics, turns
 * the numeric app id into a string, and installs the global context, HTTP client, account app id
 * and lifecycle hooks. Most name and version getters ask the subclass for a host AppContext and
 * delegate to it when one exists, otherwise falling back to this object's fields, whose defaults
 * are empty strings or -1. The channel is read lazily, once, from a properties file.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.net.http.Api;
import com.bytedance.ies.uikit.base.AppHooks;
import com.ss.android.account2.AccountConstants;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.config.AppConfig;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.newmedia.app.TtProperties;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.net.cronet.IESHttpClientAdapter;

public abstract class BaseMediaApplication implements AppHooks.InitHook, AppContext {

    private final static String TAG = "BaseMediaApplication";
    protected static BaseMediaApplication sApp;
    protected static Application hostApplication;
    protected int mAid;
    protected String mAppName = "";
    protected String mSdkAppId = "";
    /**
     * Default kept when the properties file gives no non-empty channel.
     */
    protected String mChannel = "carplay_local_test";
    protected String mFeedbackKey;
    protected String mTweakedChannel = "";
    protected String mVersionName = "";
    protected String mDeviceId ="";
    private boolean mChannelLoaded;
    protected int mVersionCode = -1;
    protected int mUpdateVersionCode = -1;
    protected int mManifestVersionCode = -1;
    protected String mManifestVersion = "";    
    
    /**
     * -1 means the id has not been fetched yet; see isMainThread.
     */
    private long mMainThreadId = -1;
    
    protected BaseMediaApplication(String appName, String feedbackKey) {
        this.mAppName = appName;
        this.mFeedbackKey = feedbackKey;
    }
    
    /**
     * Returns null until init has been called.
     */
    public static BaseMediaApplication getInst() {
        return sApp;
    }

    public BaseMediaApplication init(Application app, int aid){
        // Assigned first because GlobalContext.setContext below and later getters such as
        // getContext read these statics.
        hostApplication = app;
        sApp = this;
        mAid = aid;
        // For example an aid of 1128 becomes the string "1128", which is also set as the account
        // app id.
        mSdkAppId = String.valueOf(mAid);
        GlobalContext.setContext(hostApplication);
        Api.setHttpClient(new IESHttpClientAdapter());
        AccountConstants.appId = mSdkAppId;
        AppHooks.setInitHook(this);
        AppHooks.setActivityHook(new AppHooks.ActivityLifeCycleHook() {
            @Override
            public void onActivityResumed(Activity activity) {
                AppConfig.onActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }
        });
        return sApp;
    }
    

    public boolean isMainThread() {
        // The value from ProcessUtils is fetched lazily and cached, so init must have set
        // hostApplication before the first call; if that value is -1 it is fetched again on each
        // call.
        if (mMainThreadId == -1) {
            mMainThreadId = ProcessUtils.isMainProcessRetId(hostApplication);
        }
        return mMainThreadId == Thread.currentThread().getId();
    }

    /**
     * 这里只在调试模式下输出日志
     */
    @Override
    public void tryInit(Context mainProcessContext) {
        if (Logger.debug()) {
            Logger.d("Non-MessageProcess",
                    "BaseAppData.inst().tryInit");
        }
    }

    @Override
    public int getAid() {
        return mAid;
    }

    /**
     * May return null, in which case each delegating getter uses the local field instead; it is
     * called twice per delegating getter, once to test and once to read.
     */
    protected abstract AppContext getAppContextFromHost();
    
    protected boolean isBuildDebug() {
        return false;
    }
    @Override
    public String getAppName() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getAppName();
        }
        return mAppName;
    }

    @Override
    public String getChannel() {
        if (!mChannelLoaded) {
            // Set before the read, so a failed or empty lookup is not retried and the default
            // channel stays.
            mChannelLoaded = true;
            String channel = null;
            try {
                channel = TtProperties.inst(hostApplication).getString("meta_umeng_channel", "");
                Logger.d("SDKTest", "channel from ss.properties: " + channel);
            } catch (Exception e) {
            }
            // An empty string, the properties default, leaves mChannel unchanged.
            if (channel != null && channel.length() > 0) {
                mChannel = channel;
            }
        }
        return mChannel;
    }

    @Override
    public Context getContext() {
        return hostApplication;
    }

    /** AppContext has no device id getter: with a host, the id device registration gave. */
    public String getDeviceId() {
        if (getAppContextFromHost() != null) {
            return DeviceRegisterManager.getDeviceId();
        }
        return this.mDeviceId;
    }

    @Override
    public String getFeedbackAppKey() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getFeedbackAppKey();
        }
        return mFeedbackKey;
    }

    @Override
    public String getManifestVersion() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getManifestVersion();
        }
        return mManifestVersion;
    }

    @Override
    public int getManifestVersionCode() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getManifestVersionCode();
        }
        return mManifestVersionCode;
    }

    @Override
    public String getStringAppName() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getStringAppName();
        }
        // Without a host this reads the app_name resource through hostApplication, so init must
        // have run.
        return hostApplication.getString(R.string.app_name);
    }

    @Override
    public String getTweakedChannel() {
        // Falls back to getChannel only when the field is null; the empty default is returned as
        // it is.
        return this.mTweakedChannel != null ? this.mTweakedChannel : this.getChannel();
    }

    @Override
    public int getUpdateVersionCode() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getUpdateVersionCode();
        }
        return mUpdateVersionCode;
    }

    @Override
    public String getVersion() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getVersion();
        }
        return mVersionName;
    }

    @Override
    public int getVersionCode() {
        if (getAppContextFromHost() != null) {
            return getAppContextFromHost().getVersionCode();
        }
        return mVersionCode;
    }

    /**
     * No A/B data is provided: the version and client are null and the flag is 0.
     */
    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbVersion() {
        return null;
    }
}
