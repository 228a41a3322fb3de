package com.common.json;

import com.google.gson.Gson;

/**
 * Object to JSON text with Gson.
 */
public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
