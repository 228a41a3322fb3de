package cn.lorriren.appruntime.signal;

import g.a.k0.a_2;
import g.a.n;

/**
 * Process-wide foreground flag, reachable only through getInstance because the constructor is
 * private.
 */
public class ForegroundSignal {
    private a_2<Boolean> state = a_2.f(false);

    public static ForegroundSignal getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public n<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }

    private ForegroundSignal() {

    }

    /**
     * The holder class initializes INSTANCE on the first getInstance call, by Java class
     * initialization rules.
     */
    private static class InstanceHolder {
        private static ForegroundSignal INSTANCE = new ForegroundSignal();
    }

}
