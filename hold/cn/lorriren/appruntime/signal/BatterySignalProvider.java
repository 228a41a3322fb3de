package cn.lorriren.appruntime.signal;

import f.a.c_2;

public final class BatterySignalProvider implements c_2<BatterySignal> {
    private static final BatterySignalProvider INSTANCE = new BatterySignalProvider();

    public static BatterySignalProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Every call builds a new BatterySignal, and each one registers its own broadcast receivers.
     */
    public static BatterySignal newInstance() {
        return new BatterySignal();
    }

    @Override
    public BatterySignal get() {
        return newInstance();
    }
}
