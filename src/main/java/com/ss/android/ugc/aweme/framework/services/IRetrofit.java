package com.ss.android.ugc.aweme.framework.services;

/**
 * A built network client: creates the implementation of an API interface (see TTRetrofit).
 */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
