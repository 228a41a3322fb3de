/*
 * Process-wide foreground flag that starts false and is reached only through getInstance, since
 * the constructor is private; getState replays the latest value and skips repeats.
 */
package cn.lorriren.appruntime.signal;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
public class ForegroundSignal {
    private BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(false);

    public static ForegroundSignal getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }

    private ForegroundSignal() {

    }

    /**
     * Lazy holder: the single instance is built when getInstance first loads this class, and only
     * once.
     */
    private static class InstanceHolder {
        private static ForegroundSignal INSTANCE = new ForegroundSignal();
    }

}
