package cn.lorriren.appruntime.signal;

import g.a.k0.a_2;
import g.a.n;

/**
 * Charging flag; getState drops consecutive repeated values passed to setState.
 */
public class ChargingSignal {
    private a_2<Boolean> state = a_2.f(false);

    public n<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }

}
