// Stand-in for the maker's JS bridge SDK (not served by any registry): binds a bridge method
// parameter to a value of the call's params.
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
    /** The key in the call's params. */
    String value();

    /** Used for a String parameter the call does not give. */
    String defaultString() default "";

    /** Used for a boolean parameter the call does not give. */
    boolean defaultBoolean() default false;
}
