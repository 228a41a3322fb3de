package com.ss.android.ugc.aweme.base.sharedpref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The SharedPreferences file an interface's values live in (its simple name when absent). Read at run time by ServiceManager.getService.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PreferenceFile {
    String value();
}
