// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// the int parameter is the caller's limit on the response size (<= 0: none). It is accepted and
// recorded on the request; responses are not cut, because the callers parse whole bodies.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface MaxLength {
}
