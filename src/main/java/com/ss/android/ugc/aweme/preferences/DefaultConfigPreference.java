/*
 * Process-wide BaseSharedPreference bound to the preferences file "default_config".
 */
package com.ss.android.ugc.aweme.preferences;

public class DefaultConfigPreference extends BaseSharedPreference {

    private static DefaultConfigPreference instance;

    public static DefaultConfigPreference getInstance() {
        // Checks again inside the class lock so that two threads racing here create only one
        // instance.
        if (instance == null) {
            synchronized (DefaultConfigPreference.class) {
                if (instance == null) {
                    instance = new DefaultConfigPreference();
                }
            }
        }
        return instance;
    }

    @Override
    protected final void initFileName() {
        this.fileName = "default_config";
    }
}
