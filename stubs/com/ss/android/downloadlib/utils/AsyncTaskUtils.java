// Stand-in for the maker's ad download SDK (not served by any registry): runs an AsyncTask on
// the shared thread pool.
package com.ss.android.downloadlib.utils;

import android.os.AsyncTask;

public class AsyncTaskUtils {
    @SafeVarargs
    public static <P, R> void executeAsyncTask(AsyncTask<P, ?, R> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
