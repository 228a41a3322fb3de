/*
 * Dagger factory reached through one shared factory instance; each get or newInstance call
 * constructs a new BatterySignal, which registers its own battery receivers when built.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
public final class BatterySignalProvider implements Factory<BatterySignal> {
    private static final BatterySignalProvider INSTANCE = new BatterySignalProvider();

    public static BatterySignalProvider getInstance() {
        return INSTANCE;
    }

    public static BatterySignal newInstance() {
        return new BatterySignal();
    }

    @Override
    public BatterySignal get() {
        return newInstance();
    }
}
