// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// form fields of a @FormUrlEncoded body from a Map (null keys and values are skipped).
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMap {
    /** Accepted for the callers' forms (encode = true); values are always taken as plain text and encoded. */
    boolean encode() default false;
}
