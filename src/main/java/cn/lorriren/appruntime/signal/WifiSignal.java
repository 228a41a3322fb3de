/*
 * Holds a Wi-Fi flag that starts false; setState emits it, and getState replays the latest value
 * while skipping consecutive repeats.
 */
package cn.lorriren.appruntime.signal;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
public class WifiSignal {
    private BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(false);

    public Observable<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }
}
