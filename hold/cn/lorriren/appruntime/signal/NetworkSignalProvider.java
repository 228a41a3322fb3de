package cn.lorriren.appruntime.signal;

import f.a.c_2;

public final class NetworkSignalProvider implements c_2<NetworkSignal> {
    private static final NetworkSignalProvider INSTANCE = new NetworkSignalProvider();

    public static NetworkSignalProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new NetworkSignal on each call, so separate get calls do not share state.
     */
    public static NetworkSignal newInstance() {
        return new NetworkSignal();
    }

    @Override
    public NetworkSignal get() {
        return newInstance();
    }
}
