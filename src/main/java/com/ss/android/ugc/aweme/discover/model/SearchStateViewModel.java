/*
 * Shares search state between observers: statusLiveData carries integer status codes and
 * visibleLiveData a flag. StateObserver turns status changes into a callback result, and
 * isSearching treats 3 as searching.
 */
package com.ss.android.ugc.aweme.discover.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

/**
 * view模型，用于传递搜索状态
 */
public class SearchStateViewModel extends ViewModel {

    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();

    public static final class StateObserver implements Observer<Integer> {
        private boolean skipFirst = true;
        private ResultCallback callback;

        public final StateObserver setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Ignores null, 5 and 6. A 3 reports false at once, and any other code is swallowed the
         * first time and reported as true afterwards. The sequence 1, 3, 2 gives skip, false,
         * true, while 3, 2 gives false, skip. The callback must be set before such a value
         * arrives.
         */
        @Override
        public final void onChanged(Integer status) {
            if (status != null && status != 5 && status != 6) {
                if (status == 3) {
                    callback.onResult(false);
                } else if (!skipFirst) {
                    callback.onResult(true);
                } else {
                    skipFirst = false;
                    return;
                }
            }
        }
    }

    public interface ResultCallback {
        void onResult(boolean empty);
    }

    public static boolean isSearching(int status) {
        return status == 3;
    }
}
