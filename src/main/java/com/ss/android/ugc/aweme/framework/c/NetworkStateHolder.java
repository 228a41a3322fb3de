/*
 * Keeps a network type in one public static field for process-wide access.
 */
package com.ss.android.ugc.aweme.framework.c;

import com.ss.android.common.util.NetworkUtils;

public final class NetworkStateHolder {
    public static NetworkUtils.NetworkType networkType;
}
