/*
 * Dagger factory reached through a single static instance; each get or newInstance call builds a
 * new DozeSignal with its own flag.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
public final class DozeSignalProvider implements Factory<DozeSignal> {
    private static final DozeSignalProvider INSTANCE = new DozeSignalProvider();

    public static DozeSignalProvider getInstance() {
        return INSTANCE;
    }

    public static DozeSignal newInstance() {
        return new DozeSignal();
    }

    @Override
    public DozeSignal get() {
        return newInstance();
    }
}
