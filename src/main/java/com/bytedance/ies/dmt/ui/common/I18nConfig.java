/*
 * Lazily created singleton holding two flags. Both stay false until init sets them, so readers
 * that run before init see false.
 */
package com.bytedance.ies.dmt.ui.common;

public class I18nConfig {

    static class I18nConfigHolder {
        static I18nConfig mInstance = new I18nConfig();
    }

    public static I18nConfig getInstance() {
        return I18nConfigHolder.mInstance;
    }

    private boolean mIsI18nMode = false;
    private boolean mIsMusically = false;

    private I18nConfig() {

    }

    /**
     * May be called more than once; each call overwrites both flags.
     */
    public void init(boolean i18nMode, boolean isMusically) {
        mIsI18nMode = i18nMode;
        mIsMusically = isMusically;
    }

    public boolean isI18nMode() {
        return mIsI18nMode;
    }

    public boolean isMusically() {
        return mIsMusically;
    }
}
