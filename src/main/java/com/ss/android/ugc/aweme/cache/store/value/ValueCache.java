package com.ss.android.ugc.aweme.cache.store.value;

import androidx.lifecycle.MutableLiveData;

/**
 * One cached value that observers can watch; postValue from any thread hands the new value to
 * the observers on the main thread (see KeyedCacheRegistry for the per-key caches).
 */
public class ValueCache<T> extends MutableLiveData<T> {
}
