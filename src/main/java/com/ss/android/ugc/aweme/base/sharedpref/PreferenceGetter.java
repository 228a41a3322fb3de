package com.ss.android.ugc.aweme.base.sharedpref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that reads the value stored under this key; an argument, if any, is the default. Read at run time by ServiceManager.getService.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PreferenceGetter {
    String value();
}
