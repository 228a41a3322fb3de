// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// builds service interfaces as java.lang.reflect.Proxy objects that read the fork's annotations
// (com.bytedance.retrofit2.http) and perform real HTTP through OkHttp (see HttpEngine).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.intercept.Interceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

public final class Retrofit {
    private final String baseUrl;
    private final HttpUrl baseHttpUrl;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    Retrofit(String baseUrl, List<Interceptor> interceptors, List<Converter.Factory> converterFactories,
             List<CallAdapter.Factory> callAdapterFactories) {
        this.baseUrl = baseUrl;
        this.baseHttpUrl = HttpUrl.parse(baseUrl);
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(converterFactories));
        List<CallAdapter.Factory> adapters = new ArrayList<>(callAdapterFactories);
        // The built-in adapter for Call<T> comes last, so the caller's factories are asked first.
        adapters.add(DefaultCallAdapterFactory.INSTANCE);
        this.callAdapterFactories = Collections.unmodifiableList(adapters);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces: " + service);
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                case "toString":
                                    return service.getName() + " for " + baseUrl;
                                default:
                                    return method.invoke(this, args);
                            }
                        }
                        ServiceMethod serviceMethod = loadServiceMethod(method);
                        return serviceMethod.invoke(args != null ? args : new Object[0]);
                    }
                });
    }

    /** The next adapter after skipPast that handles returnType (for adapters that wrap another). */
    public CallAdapter<?> nextCallAdapter(CallAdapter.Factory skipPast, Type returnType, Annotation[] annotations) {
        int start = callAdapterFactories.indexOf(skipPast) + 1;
        for (int i = start; i < callAdapterFactories.size(); i++) {
            CallAdapter<?> adapter = callAdapterFactories.get(i).get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod result = serviceMethods.get(method);
        if (result == null) {
            result = ServiceMethod.parse(this, method);
            serviceMethods.put(method, result);
        }
        return result;
    }

    String baseUrl() {
        return baseUrl;
    }

    HttpUrl baseHttpUrl() {
        return baseHttpUrl;
    }

    List<Interceptor> interceptors() {
        return interceptors;
    }

    CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        return nextCallAdapter(null, returnType, annotations);
    }

    @SuppressWarnings("unchecked")
    <T> Converter<com.bytedance.retrofit2.mime.TypedInput, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<com.bytedance.retrofit2.mime.TypedInput, ?> converter =
                    factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<com.bytedance.retrofit2.mime.TypedInput, T>) converter;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    <T> Converter<T, com.bytedance.retrofit2.mime.TypedOutput> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, com.bytedance.retrofit2.mime.TypedOutput> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, com.bytedance.retrofit2.mime.TypedOutput>) converter;
            }
        }
        return null;
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        public Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Interceptors run in the order added, around every request of this Retrofit. */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory != null) {
                converterFactories.add(factory);
            }
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (factory != null) {
                callAdapterFactories.add(factory);
            }
            return this;
        }

        /** Throws IllegalStateException without a base URL and IllegalArgumentException for one that does not parse. */
        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (HttpUrl.parse(baseUrl) == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            return new Retrofit(baseUrl, interceptors, converterFactories, callAdapterFactories);
        }
    }
}
