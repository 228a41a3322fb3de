/*
 * Holds a charging flag that starts false; setState pushes a value, and getState replays the
 * latest value to new subscribers while dropping consecutive repeats.
 */
package cn.lorriren.appruntime.signal;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
public class ChargingSignal {
    private BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(false);

    public Observable<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }

}
