/*
 * One Gson, built once with default settings, backs all three readers. They differ only in how a
 * JsonParseException surfaces: fromJson wraps it in ParseException, parseObject returns null, and
 * parseList returns an empty list.
 */
package com.ss.android.ugc.aweme.base.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.base.api.exceptions.local.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's shared Gson. fromJson reports bad JSON as a checked ParseException; the parse*
 * helpers give null (or an empty list) instead.
 */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws ParseException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new ParseException(e);
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            // The parameterized List<clazz> type makes Gson build clazz elements instead of
            // generic maps.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            // A null input, or the text "null", makes Gson return null, which is turned into an
            // empty list, so callers never receive null.
            return list != null ? list : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
