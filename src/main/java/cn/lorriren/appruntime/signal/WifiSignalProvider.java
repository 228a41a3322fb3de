/*
 * Dagger factory behind one static instance; each get or newInstance call returns a new WifiSignal
 * rather than a shared one.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
public final class WifiSignalProvider implements Factory<WifiSignal> {
    private static final WifiSignalProvider INSTANCE = new WifiSignalProvider();

    public static WifiSignalProvider getInstance() {
        return INSTANCE;
    }

    public static WifiSignal newInstance() {
        return new WifiSignal();
    }

    @Override
    public WifiSignal get() {
        return newInstance();
    }
}
