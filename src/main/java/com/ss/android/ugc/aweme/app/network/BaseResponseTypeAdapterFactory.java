/*
 * Gson adapter factory that wraps the normal adapter of any BaseResponse subtype, so each parsed
 * response also updates the global server clock. Reading delegates to the adapter Gson would
 * otherwise use, then copies extra.now into ServerTimeHolder.serverTime when it is positive.
 * Writing only adds null handling around the delegate.
 */
package com.ss.android.ugc.aweme.app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;

import java.io.IOException;

/**
 * get the req time from the api response
 */
public final class BaseResponseTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so non-BaseResponse
        // types get other adapters.
        if (!BaseResponse.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // getDelegateAdapter skips this factory, so the wrapper does not build itself again and
        // loop.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                // A JSON null gives null without calling the delegate, so the extra lookup below
                // never sees a null response.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                } else {
                    try {
                        BaseResponse baseResponse = (BaseResponse) delegate.read(in);
                        BaseResponse.ServerTimeExtra serverTimeExtra = baseResponse.extra;
                        if (serverTimeExtra != null) {
                            long now = serverTimeExtra.now;
                            // Only positive times are kept, so a missing or zero now leaves the
                            // last recorded server time in place.
                            if (now > 0L) {
                                ServerTimeHolder.serverTime = now;
                            }
                        }
                        return (T) baseResponse;
                    } catch (JsonParseException e) {
                        // When the cause is an ApiServerException it is thrown itself, so callers
                        // can catch the server error type; any other parse failure is rethrown
                        // unchanged.
                        if (e.getCause() instanceof ApiServerException) {
                            throw ((ApiServerException) e.getCause());
                        } else {
                            throw e;
                        }
                    }
                }


            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    delegate.write(out, value);
                }
            }
        };
    }

}
