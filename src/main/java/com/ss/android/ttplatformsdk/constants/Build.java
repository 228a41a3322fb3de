/*
 * Holds one integer constant named for open SDK support; no logic here.
 */
package com.ss.android.ttplatformsdk.constants;

public final class Build {
    public static final int SUPPORT_OPEN_SDK_INT = 6_430_000;
}
