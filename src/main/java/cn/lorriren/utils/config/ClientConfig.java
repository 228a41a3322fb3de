/*
 * Holds the settings that ConfigManager.init pushes into the process-wide singletons. The Builder
 * keeps each option with a default, and build copies them into a new ClientConfig through the long
 * constructor. It then assigns deviceId and autoImportMediaStore directly, because the constructor
 * has no parameters for them. builder() hands out one shared Builder, so values set by any earlier
 * caller carry over into later builds. The Builder has setters for only some options; the others
 * reach build with their initial values.
 */
package cn.lorriren.utils.config;

import android.content.Context;

import cn.lorriren.utils.debug.DebugUtil;
import cn.lorriren.utils.config2.MediaSettings;

import java.util.concurrent.Executor;

/**
 * Settings bag built by Builder and read by ConfigManager.init. Fields are protected so init, in
 * the same package, can read dynamicSoMode and debugMode, which have no getters.
 */
public class ClientConfig {
    /**
     * The one Builder returned by builder(); it is never reset, so its state outlives each build.
     */
    private static Builder builderInstance;
    private Context context;
    /**
     * Receives every event that ConfigManager's MonitorBridge forwards through onEventV3.
     */
    protected EventV3Listener env;
    protected String token;
    protected ApiConfig apiConfig;
    /**
     * Receives the monitor and ensureNotReachHere calls forwarded by MonitorBridge.
     */
    protected ErrorHandler errorHandler;
    protected StatConfig statConfig;
    protected String fileDir;
    protected Executor executor;
    protected String channel;
    protected String appKey;
    protected String appSecret;
    /**
     * ConfigManager.init passes this to AppSettings.setImportOnlyCamera.
     */
    protected boolean monitorEnabled;
    /**
     * When null, init falls back to parsing configName as JSON, then to a new MediaSettings.
     */
    protected MediaSettings configOptions;
    protected String configName;
    private boolean logEnabled;
    protected boolean debugMode;
    /**
     * ConfigManager.init passes this value to AppLog.setLevel.
     */
    private int poolSize;
    /**
     * No getter; init reads the field directly, which is why it is protected.
     */
    protected boolean dynamicSoMode = true;
    /**
     * Overwritten by Builder.build after construction, so this initial value only shows if the
     * field is read before build assigns it.
     */
    protected String deviceId = "";
    protected boolean autoImportMediaStore = true;

    /**
     * Every argument is positional and many share a type (String, boolean), so an order mismatch
     * with build's call still compiles and silently swaps values.
     */
    protected ClientConfig(String fileDir,
                           boolean dynamicSoMode,
                           EventV3Listener env,
                           ErrorHandler errorHandler,
                           StatConfig statConfig,
                           ApiConfig apiConfig,
                           String token,
                           String channel,
                           Executor executor,
                           String appKey,
                           String appSecret,
                           boolean monitorEnabled,
                           String configName,
                           MediaSettings configOptions,
                           boolean logEnabled,
                           boolean debugMode,
                           Context context,
                           int poolSize) {
        this.fileDir = fileDir;
        this.dynamicSoMode = dynamicSoMode;
        this.env = env;
        this.errorHandler = errorHandler;
        this.statConfig = statConfig;
        this.apiConfig = apiConfig;
        this.token = token;
        this.channel = channel;
        this.executor = executor;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.monitorEnabled = monitorEnabled;
        this.configName = configName;
        this.configOptions = configOptions;
        this.logEnabled = logEnabled;
        this.debugMode = debugMode;
        this.context = context;
        this.poolSize = poolSize;
    }

    /**
     * Creates the Builder once, under a lock on ClientConfig.class, and returns that same instance
     * on every later call.
     */
    public static Builder builder() {
        if (builderInstance == null) {
            synchronized (ClientConfig.class) {
                if (builderInstance == null) {
                    builderInstance = new Builder();
                }
            }
        }
        return builderInstance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isAutoImportMediaStore() {
        return autoImportMediaStore;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public Context getContext() {
        return context;
    }

    public EventV3Listener getEnv() {
        return env;
    }

    public String getToken() {
        return token;
    }

    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public StatConfig getStatConfig() {
        return statConfig;
    }

    public String getFileDir() {
        return fileDir;
    }

    public Executor getExecutor() {
        return executor;
    }

    public MediaSettings getConfigOptions() {
        return configOptions;
    }

    public String getConfigName() {
        return configName;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    /**
     * Prints only fileDir and dynamicSoMode; token, appKey and appSecret stay out of the string
     * that ConfigManager.init logs.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LorrirenClientConfig{");
        sb.append("fileDir='").append(fileDir).append('\'');
        sb.append(", dynamicSoMode=").append(dynamicSoMode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One instance is shared process-wide through ClientConfig.builder(); each setter mutates that
     * instance and returns it for chaining.
     */
    public static final class Builder {
        private Context context;

        private EventV3Listener env;

        private ErrorHandler errorHandler;

        private StatConfig statConfig;

        private ApiConfig apiConfig;

        private Executor executor;

        /**
         * No setter exists for this field, so build always passes this empty string on to
         * FileUtils.setCachedPath.
         */
        private String fileDir = "";

        private String token = "";

        private String channel = "";

        private String appKey = "";

        private String appSecret = "";

        private boolean monitorEnabled;

        private MediaSettings configOptions = null;

        private String configName = "";

        /**
         * Evaluated once, when the shared Builder is created, so later DebugUtil.setEnabled calls
         * do not change this default.
         */
        private boolean logEnabled = DebugUtil.isEnabled();

        /**
         * ConfigManager.init sets AppSettings debug mode from logEnabled, not from this flag.
         */
        private boolean debugMode = true;
        /**
         * With no setter, this 2 is what build passes on and init hands to AppLog.setLevel.
         */
        private int poolSize = 2;
        private boolean dynamicSoMode = true;
        private String deviceId = "";
        private boolean autoImportMediaStore = true;


        private Builder() {
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setEnv(EventV3Listener env) {
            this.env = env;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setErrorHandler(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder setConfigOptions(MediaSettings configOptions) {
            this.configOptions = configOptions;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAutoImportMediaStore(boolean autoImportMediaStore) {
            this.autoImportMediaStore = autoImportMediaStore;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Returns a new ClientConfig on each call, while the Builder keeps its values for the next
         * call.
         */
        public ClientConfig build() {
            ClientConfig config = new ClientConfig(
                    fileDir,
                    dynamicSoMode,
                    env,
                    errorHandler,
                    statConfig,
                    apiConfig,
                    token,
                    channel,
                    executor,
                    appKey,
                    appSecret,
                    monitorEnabled,
                    configName,
                    configOptions,
                    logEnabled,
                    debugMode,
                    context,
                    poolSize);
            // These two fields are not constructor parameters; without these assignments the
            // config would keep "" and true whatever was set on the Builder.
            config.deviceId = deviceId;
            config.autoImportMediaStore = autoImportMediaStore;
            return config;
        }
    }
}
