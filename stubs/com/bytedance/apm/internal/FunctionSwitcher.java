// Stand-in for the maker's APM SDK (not served by any registry): feature switches that the SDK's
// server settings turn on by number. No settings arrive here, so every switch is off.
package com.bytedance.apm.internal;

public final class FunctionSwitcher {

    private FunctionSwitcher() {
    }

    public static boolean getSwitch(int index) {
        return false;
    }
}
