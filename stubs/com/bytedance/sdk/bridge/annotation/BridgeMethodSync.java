// Stand-in for the maker's JS bridge SDK (not served by any registry): marks a bridge method
// callable from a page by name; it returns a BridgeSyncResult.
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethodSync {
    /** The name a page calls, e.g. "app.getAppInfo". */
    String value();

    /** "public", "protected" or "private". */
    String privilege() default "public";
}
