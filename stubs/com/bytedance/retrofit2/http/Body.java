// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// the parameter is the request body (a TypedOutput, an okhttp3.RequestBody, or an object for the converter).
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Body {
}
