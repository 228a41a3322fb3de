/*
 * Converts objects to and from JSON with two Gson instances built once in the static initializer:
 * one leaves null fields out and the other writes them.
 */
package cn.lorriren.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {
    private static final Gson gson;
    private static final Gson gsonWithNulls;
    private static final Object mapAdapter = (JsonDeserializer<Map>) (json, typeOfT, context) -> {
        Map map = new HashMap<>();
        for (Map.Entry entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = (JsonElement) entry.getValue();
            if (value.isJsonPrimitive()) {
                map.put(entry.getKey(), value.getAsString());
            } else {
                map.put(entry.getKey(), value);
            }
        }
        return map;
    };

    static {
        gson = new GsonBuilder().create();
        // With serializeNulls, a null field is written as "key": null instead of being dropped.
        gsonWithNulls = new GsonBuilder().serializeNulls().create();
    }

    /**
     * Both fromJson overloads always use gson.
     */
    public static <T> T fromJson(String jsonString, Class<T> classOfT) {
        // Gson returns null for a null or empty string, so callers must handle a null result.
        return gson.fromJson(jsonString, classOfT);
    }

    public static <T> T fromJson(String jsonString, Type type) {
        return gson.fromJson(jsonString, type);
    }

    public static String toJson(Object object) {
        // Nulls are written by default: an object whose only field, name, is null gives
        // {"name":null} rather than {}.
        return toJson(object, false);
    }

    /**
     * true selects gson and false selects gsonWithNulls. The one-argument toJson passes false.
     */
    public static String toJson(Object object, boolean withoutNulls) {
        return withoutNulls ? gson.toJson(object) :
                gsonWithNulls.toJson(object);
    }
}
