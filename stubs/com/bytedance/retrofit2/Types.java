// Part of the stand-in for the maker's Retrofit fork: reflection helpers for generic types
// (package-private, used by the service proxy and the adapter factories).
package com.bytedance.retrofit2;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

final class Types {
    private Types() {
    }

    static Class<?> rawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(rawType(component), 0).getClass();
        }
        if (type instanceof TypeVariable<?>) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    static Type parameterUpperBound(int index, ParameterizedType type) {
        Type[] args = type.getActualTypeArguments();
        if (index < 0 || index >= args.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + args.length + ") for " + type);
        }
        Type arg = args[index];
        if (arg instanceof WildcardType) {
            return ((WildcardType) arg).getUpperBounds()[0];
        }
        return arg;
    }
}
