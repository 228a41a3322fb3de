/*
 * Broadcasts Change events: publish pushes each change into one BehaviorSubject, and
 * observeChanges returns that same subject, so a new subscriber first receives the latest change.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.core.entity.Change;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
public class ChangeStore {
    private final BehaviorSubject<Change> changeSubject = BehaviorSubject.create();

    public boolean publish(Change change) {
        changeSubject.onNext(change);
        return true;
    }

    public Subject<Change> observeChanges() {
        return changeSubject;
    }
}
