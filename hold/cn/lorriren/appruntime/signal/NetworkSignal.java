package cn.lorriren.appruntime.signal;

import g.a.k0.a_2;
import g.a.n;

/**
 * Written by ConnectivityMonitor; getState drops consecutive repeated values.
 */
public class NetworkSignal {
    private a_2<Boolean> state = a_2.f(true);

    public n<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }
}
