// Stand-in for the maker's token SDK (not served by any registry): which hosts the session token
// (x-tt-token) belongs to, and how often it is refreshed.
package com.ss.android.token;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class TTTokenConfig {

    private final Set<String> mHosts = new LinkedHashSet<>();
    // Kept as given; this stand-in neither refreshes nor signs the token.
    private long mUpdateInterval;
    private boolean mTokenSign;

    public TTTokenConfig setUpdateInterval(long intervalMs) {
        mUpdateInterval = intervalMs;
        return this;
    }

    public TTTokenConfig addHostList(Collection<String> hosts) {
        if (hosts != null) {
            for (String host : hosts) {
                if (host != null && !host.isEmpty()) {
                    mHosts.add(host);
                }
            }
        }
        return this;
    }

    public TTTokenConfig setTokenSign(boolean sign) {
        mTokenSign = sign;
        return this;
    }

    public Set<String> getHostList() {
        return mHosts;
    }

    /** The host the token refresh goes to: the first host added, or null when there is none. */
    public String getBeatHost() {
        return mHosts.isEmpty() ? null : mHosts.iterator().next();
    }
}
