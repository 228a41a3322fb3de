// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

/** Settings parameters known only later in start-up (the update version code). */
public final class SettingsLazyConfig {
    private final String updateVersionCode;

    private SettingsLazyConfig(String updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public static final class Builder {
        private String updateVersionCode = "0";

        public Builder updateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public SettingsLazyConfig build() {
            return new SettingsLazyConfig(updateVersionCode);
        }
    }
}
