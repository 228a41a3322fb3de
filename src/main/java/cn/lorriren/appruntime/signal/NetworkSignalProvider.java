/*
 * Dagger factory used through one shared instance; every get or newInstance call creates a new
 * NetworkSignal, so callers who need a shared flag must share the object.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
public final class NetworkSignalProvider implements Factory<NetworkSignal> {
    private static final NetworkSignalProvider INSTANCE = new NetworkSignalProvider();

    public static NetworkSignalProvider getInstance() {
        return INSTANCE;
    }

    public static NetworkSignal newInstance() {
        return new NetworkSignal();
    }

    @Override
    public NetworkSignal get() {
        return newInstance();
    }
}
