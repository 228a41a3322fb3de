package com.ss.android.ugc.aweme.cache.store.value;

import androidx.lifecycle.MutableLiveData;

/**
 * One cached value that its observers follow (a LiveData): the latest value set or posted is
 * kept and handed to every active observer.
 */
public class ValueCache<T> extends MutableLiveData<T> {
}
