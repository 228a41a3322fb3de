package com.bytedance.auto.lite.base;

/**
 * A consumer whose body may throw the checked exception E, such as the block that fills an event's
 * JSON (JSONObject.put throws JSONException).
 */
@FunctionalInterface
public interface ThrowingConsumer<T, E extends Exception> {
    void accept(T t) throws E;
}
