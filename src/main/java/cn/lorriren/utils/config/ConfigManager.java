/*
 * Applies a ClientConfig to process-wide state in a fixed order: context and cache path first,
 * then AppSettings values, media settings, logging flags, the monitor reporter, the IO executor,
 * the gecko setup and the plugin host. Finally it stores the instance and installs CrashHandler.
 * The context goes first because MemoryUtil, used by error reporting, reads it from AppContext.
 * DebugUtil.setEnabled must run before CrashHandler.install, which installs the RxJava handler
 * only when debug is off. init is synchronized, so concurrent calls run one after another, and a
 * later call overwrites the values set by an earlier one.
 */
package cn.lorriren.utils.config;

import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.FileUtils;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.debug.DebugUtil;
import cn.lorriren.utils.error.CrashHandler;
import cn.lorriren.utils.gecko.GeckoSetup;
import cn.lorriren.utils.monitor.EventMonitor;
import cn.lorriren.utils.monitor.MonitorReporter;
import cn.lorriren.utils.plugin.PluginHost;
import cn.lorriren.utils.property.AppSettings;
import cn.lorriren.utils.config2.MediaSettings;
import cn.lorriren.utils.scheduler.IoScheduler;

import org.json.JSONObject;

public final class ConfigManager {
    /**
     * Replaced on each init call.
     */
    private static ConfigManager instance;

    private final ClientConfig config;

    private ConfigManager(ClientConfig config) {
        this.config = config;
    }

    public static synchronized void init(final ClientConfig config) {
        AppLog.debug("EpConfigureMgr", "Init:" + config.toString());
        AppContext.setContext(config.getContext());
        FileUtils.setCachedPath(config.getFileDir());
        AppSettings.getInstance().clearCache();
        AppSettings.getInstance().setDeviceId(config.getDeviceId());
        AppSettings.getInstance().setSourceFrom(config.getChannel());
        // The monitor flag feeds the import-only-camera setting.
        AppSettings.getInstance().setImportOnlyCamera(config.isMonitorEnabled());
        AppSettings.getInstance().setCvDynamicSoMode(config.dynamicSoMode);
        AppSettings.getInstance().setAutoImportMediaStore(config.isAutoImportMediaStore());
        // Resolution order: explicit options, then configName parsed as JSON, then a default
        // MediaSettings, so AppSettings never receives null here.
        MediaSettings libraOptions = config.getConfigOptions();
        if (libraOptions == null) {
            libraOptions = JsonUtils.fromJson(config.getConfigName(), MediaSettings.class);
        }
        if (libraOptions == null) {
            libraOptions = new MediaSettings();
        }
        AppSettings.getInstance()
                .setLibraConfig(libraOptions);
        AppSettings.getInstance()
                .setDebugMode(config.isLogEnabled());
        AppSettings.getInstance()
                .setEnableLogV(config.isLogEnabled());
        // Runs after the debug and log-V flags are written, so the sync picks up the new values.
        AppLog.syncDebugEnabled();
        // The builder's poolSize (2 by default) becomes the log level.
        AppLog.setLevel(config.getPoolSize());
        // Must come before CrashHandler.install below, because install checks this flag.
        DebugUtil.setEnabled(config.isLogEnabled());
        EventMonitor.setReporter(new MonitorBridge(config));
        IoScheduler.getInstance()
                .setExecutor(config.getExecutor());
        //init gecko
        GeckoSetup.INSTANCE.setup(config.getApiConfig());
        PluginHost.getInstance()
                .setPlugin(config.getStatConfig());
        // Set before install so the manager exists even if install logs or throws.
        instance = new ConfigManager(config);
        CrashHandler.getInstance().install();
    }

    /**
     * Adapts MonitorReporter calls onto the config's ErrorHandler and EventV3Listener, looking
     * each one up on every call. Both must be set on the Builder before reports arrive, because
     * calling through a null handler throws NullPointerException.
     */
    private static final class MonitorBridge implements MonitorReporter {
        private ClientConfig config;

        private MonitorBridge(ClientConfig config) {
            this.config = config;
        }

        @Override
        public void reportDuration(String s, JSONObject json, JSONObject json1) {
            config.getErrorHandler()
                    .sendMonitor(s,
                            json,
                            json1);
        }

        @Override
        public void ensureNotReachHere(String s) {
            config.getErrorHandler()
                    .ensureNotReachHere(s);
        }

        @Override
        public void onEvent(String s, JSONObject jsonObject) {
            config.getEnv()
                    .onEventV3(s,
                            jsonObject);
        }
    }
}
