package com.ss.android.ugc.aweme.base.fp.compat;

/**
 * Takes one value (java.util.function.Consumer for every API level).
 */
public interface ConsumerC<T> {
    void accept(T value);
}
