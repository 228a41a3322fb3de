package com.ss.android.ugc.aweme.base.fp.compat;

/**
 * A consumer of one value (java.util.function.Consumer for API levels below 24).
 */
public interface ConsumerC<T> {
    void accept(T t);
}
