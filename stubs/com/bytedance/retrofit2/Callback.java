// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// result of Call.enqueue.
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
