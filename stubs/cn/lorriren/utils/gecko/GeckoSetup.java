// Stand-in for the cloud album SDK's resource delivery "gecko" (not served by any registry): keeps
// the client factory given at setup. No resource package is fetched by this stand-in.
package cn.lorriren.utils.gecko;

import android.util.Log;

public final class GeckoSetup {

    public static final GeckoSetup INSTANCE = new GeckoSetup();

    private volatile GeckoClientFactory factory;

    private GeckoSetup() {
    }

    public void setup(GeckoClientFactory factory) {
        this.factory = factory;
        Log.i("GeckoSetup", "setup with " + factory);
    }
}
