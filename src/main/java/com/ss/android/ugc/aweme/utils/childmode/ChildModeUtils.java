package com.ss.android.ugc.aweme.utils.childmode;

import com.ss.android.deviceregister.DeviceRegisterManager;

/**
 * Child mode as the SDK screens see it (blocked voice commands, the fixed menu avatar, no digg).
 * The state is the device register's child-mode flag, read again on each lookup so a switch takes
 * effect at once.
 */
public final class ChildModeUtils {
    private static final ChildModeUtils INSTANCE = new ChildModeUtils();

    /** Whether child mode is on. */
    public boolean enabled;

    private ChildModeUtils() {
    }

    public static ChildModeUtils getInstance() {
        INSTANCE.enabled = DeviceRegisterManager.isChildMode();
        return INSTANCE;
    }

    public static ChildModeUtils getSettings() {
        return getInstance();
    }

    public boolean isChildMode() {
        return enabled;
    }
}
