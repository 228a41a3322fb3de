package com.bytedance.auto.lite.base.util;

import java.util.regex.Pattern;

public final class RegexUtil {

    /** name@domain.tld: letters, digits and . _ % + - before the @, a dotted domain after it. */
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private RegexUtil() {
    }

    /** True for a well-formed e-mail address; false for null or anything else. */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
