// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// an HTTP HEAD request (headers only, no body). Read by the service proxy built in
// com.bytedance.retrofit2.Retrofit.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HEAD {
    /** Relative or absolute URL; empty when a @Url parameter gives it. */
    String value() default "";
}
