package cn.lorriren.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with one shared Gson, for generic types (JsonUtils handles classes).
 */
public final class GsonAdapter {
    private static final Gson GSON = new Gson();

    private GsonAdapter() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
