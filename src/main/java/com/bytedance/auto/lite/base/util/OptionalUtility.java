package com.bytedance.auto.lite.base.util;

import java.util.Optional;

public final class OptionalUtility {

    private OptionalUtility() {
    }

    /** The number the text holds, or empty for null, blank or non-numeric text. */
    public static Optional<Long> stringToLong(String text) {
        if (text == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(Long.parseLong(text.trim()));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
