// Stand-in for the maker's JS bridge SDK (not served by any registry): marks a value that is a
// bridge privilege ("public", "protected" or "private").
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface BridgePrivilege {
}
