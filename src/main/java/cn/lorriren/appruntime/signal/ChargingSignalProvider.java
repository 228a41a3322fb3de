/*
 * Dagger factory exposed through one shared instance; every get or newInstance call returns a
 * fresh ChargingSignal, so separate calls never share a flag.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
public final class ChargingSignalProvider implements Factory<ChargingSignal> {
    private static final ChargingSignalProvider INSTANCE = new ChargingSignalProvider();

    public static ChargingSignalProvider getInstance() {
        return INSTANCE;
    }

    public static ChargingSignal newInstance() {
        return new ChargingSignal();
    }

    @Override
    public ChargingSignal get() {
        return newInstance();
    }
}
