package com.ss.android.ugc.aweme.app.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;

import java.io.IOException;

/**
 * Innermost of the SDK's Gson factories: a BaseResponse whose status_code is not 0 is a server
 * refusal, thrown as ApiServerException (code and status_msg) wrapped in a JsonParseException;
 * BaseResponseTypeAdapterFactory unwraps it for the caller. Other types are left to Gson.
 */
final class CustomTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!BaseResponse.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                if (value != null) {
                    BaseResponse response = (BaseResponse) value;
                    if (response.status_code != 0) {
                        throw new JsonParseException(new ApiServerException(response.status_code, response.status_msg));
                    }
                }
                return value;
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }
        };
    }
}
