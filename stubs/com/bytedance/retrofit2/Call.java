// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// one request of a service method, run synchronously (execute) or on a worker thread (enqueue).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> extends Cloneable {
    /**
     * Runs the request on the calling thread. It declares no checked exception, as the callers
     * expect; failures are thrown as they are: an IOException, or a
     * com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException (an
     * IOException) for a status outside 200..299.
     */
    SsResponse<T> execute();

    /** Runs the request on a worker thread; the callback is invoked on that thread. */
    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Request request();

    /** A new, unexecuted call of the same request (used to run it again). */
    Call<T> clone();
}
