// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.converter;

import com.bytedance.news.common.settings.api.annotation.ITypeConverter;
import com.google.gson.Gson;

/** Stores an object setting as its JSON text. */
public class GsonConverter<T> implements ITypeConverter<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public GsonConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T to(String data) {
        return GSON.fromJson(data, type);
    }

    @Override
    public String from(T value) {
        return GSON.toJson(value);
    }
}
