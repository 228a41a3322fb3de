// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// fixed request headers.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    /** Entries of the form "Name: value". */
    String[] value();
}
