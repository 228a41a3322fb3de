package cn.lorriren.appruntime.signal;

import g.a.k0.a_2;
import g.a.n;

/**
 * Wi-Fi flag; ConnectivityMonitor sets it true only for a connected Wi-Fi network.
 */
public class WifiSignal {
    private a_2<Boolean> state = a_2.f(false);

    public n<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }
}
