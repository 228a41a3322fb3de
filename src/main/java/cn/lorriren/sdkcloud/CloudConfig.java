/*
 * Carries the cloud SDK's settings: the share-space and auto-backup flags, the common SdkConfig
 * and a provider that wraps the host's token. Instances are made only through the nested Builder,
 * whose build() copies its fields into a new CloudConfig. The outer class has no setters, so
 * values are fixed once built.
 */
package cn.lorriren.sdkcloud;

import cn.lorriren.sdkcloud.epdepend.EpDependToken;
import cn.lorriren.sdkcloud.epdepend.EpDependTokenProvider;
import cn.lorriren.sdkcommon.depend.SdkConfig;

public class CloudConfig {

    private boolean shareSpace;
    private boolean autoBackup;
    private SdkConfig commonConfig;
    private EpDependTokenProvider cloudApi;

    public SdkConfig getCommonConfig() {
        return commonConfig;
    }

    public boolean isShareSpace() {
        return shareSpace;
    }

    public boolean isAutoBackup() {
        return autoBackup;
    }

    EpDependTokenProvider getCloudApi() {
        return cloudApi;
    }

    public static final class Builder {
        private String defaultUid;
        private SdkConfig commonConfig;
        private boolean autoBackup;
        private boolean shareSpace;
        private EpDependTokenProvider cloudApi;

        public Builder() {
            defaultUid = "default_uid";
        }

        /**
         * Values never set on the builder keep Java defaults: null for the config and provider,
         * false for both flags.
         */
        public CloudConfig build() {
            CloudConfig config = new CloudConfig();
            config.cloudApi = cloudApi;
            config.commonConfig = commonConfig;
            config.autoBackup = autoBackup;
            config.shareSpace = shareSpace;
            return config;
        }

        public Builder setCommonConfig(SdkConfig commonConfig) {
            this.commonConfig = commonConfig;
            return this;
        }

        public Builder setCloudApi(EpDependToken epDependToken) {
            // Each call wraps the token in a new EpDependTokenProvider and replaces any earlier
            // one.
            this.cloudApi = new EpDependTokenProvider(epDependToken);
            return this;
        }

        /**
         * The host's token source (same as setCloudApi).
         */
        public Builder setEpDependToken(EpDependToken epDependToken) {
            return setCloudApi(epDependToken);
        }
    }

}
