package cn.lorriren.domain.store;

import cn.lorriren.domain.core.entity.Change;

import g.a.k0.a_2;
import g.a.k0.d_2;

public class ChangeStore {
    private final a_2<Change> changeSubject = a_2.e();

    /**
     * Always returns true once onNext returns.
     */
    public boolean publish(Change change) {
        changeSubject.onNext(change);
        return true;
    }

    /**
     * Returns the same object that publish() feeds.
     */
    public d_2<Change> observeChanges() {
        return changeSubject;
    }
}
