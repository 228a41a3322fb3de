package com.ss.android.ugc.aweme.base.sharedpref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Moves one value out of its interface's file: it is kept in the preference file named value,
 * under key, instead of the file and key of the interface and the getter or setter annotation.
 * A getter and its setter must carry the same scope to share the value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PreferenceScope {
    String key();

    String value();
}
