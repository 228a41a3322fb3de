// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// converts response bodies to objects and objects to request bodies.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /** A converter for response bodies of this type, or null if this factory does not handle it. */
        public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                              Retrofit retrofit) {
            return null;
        }

        /** A converter for @Body values of this type, or null if this factory does not handle it. */
        public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
    }
}
