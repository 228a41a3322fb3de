// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): converts response bodies from JSON and @Body objects to JSON with Gson.
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            Charset charset = charsetOf(body.mimeType());
            try (Reader reader = new InputStreamReader(body.in(), charset)) {
                JsonReader jsonReader = gson.newJsonReader(reader);
                Object result = adapter.read(jsonReader);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, TypedOutput>) value -> {
            String json = adapter.toJson(value);
            return new TypedByteArray("application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        };
    }

    private static Charset charsetOf(String mimeType) {
        MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
        Charset charset = mediaType == null ? null : mediaType.charset(null);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }
}
