/*
 * Holds a network-available flag that starts true; setState emits it, and getState replays the
 * latest value while dropping consecutive repeats.
 */
package cn.lorriren.appruntime.signal;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
public class NetworkSignal {
    private BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(true);

    public Observable<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }
}
