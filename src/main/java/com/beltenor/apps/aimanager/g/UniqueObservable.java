/*
 * Makes observer registration tolerant of repeats: registering an observer twice, or removing one
 * never added, becomes a no-op instead of the IllegalStateException the base Observable throws.
 */
package com.beltenor.apps.aimanager.g;

import android.database.Observable;

/**
 * 唯一虚拟类
 * @param <T> 范型
 */
public abstract class UniqueObservable<T> extends Observable<T> {
    @Override
    public void registerObserver(T observer) {
        synchronized(mObservers){
            if(mObservers.contains(observer)){
                return;
            }
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(T observer) {
        if(!mObservers.contains(observer)){
            return;
        }
        super.unregisterObserver(observer);
    }


}
