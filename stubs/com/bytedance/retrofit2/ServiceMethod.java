// Part of the stand-in for the maker's Retrofit fork: reads one service method's annotations
// (com.bytedance.retrofit2.http) once, and builds a Request from each call's arguments
// (package-private).
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HEAD;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

final class ServiceMethod {
    private static final String FORM_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    private final Retrofit retrofit;
    private final Method method;
    private String httpMethod;
    private String relativeUrl;
    private boolean formEncoded;
    private boolean multipart;
    private boolean streaming;
    private final List<Header> fixedHeaders = new ArrayList<>();
    private ParameterHandler[] handlers;
    private CallAdapter<Object> callAdapter;
    private Type responseType;
    private Converter<TypedInput, ?> responseConverter;

    private ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    static ServiceMethod parse(Retrofit retrofit, Method method) {
        ServiceMethod sm = new ServiceMethod(retrofit, method);
        for (Annotation annotation : method.getAnnotations()) {
            sm.parseMethodAnnotation(annotation);
        }
        if (sm.httpMethod == null) {
            throw sm.error("HTTP method annotation is required (e.g. @GET, @POST, @HEAD).", null);
        }
        if (sm.formEncoded && sm.multipart) {
            throw sm.error("Only one encoding annotation is allowed.", null);
        }
        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        sm.handlers = new ParameterHandler[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            sm.handlers[i] = sm.parseParameter(i, parameterTypes[i], parameterAnnotations[i]);
        }
        sm.callAdapter = (CallAdapter<Object>) retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        sm.responseType = sm.callAdapter.responseType();
        sm.responseConverter = sm.createResponseConverter();
        return sm;
    }

    Retrofit retrofit() {
        return retrofit;
    }

    Object invoke(Object[] args) {
        return callAdapter.adapt(new SsHttpCall<Object>(this, args));
    }

    private void parseMethodAnnotation(Annotation annotation) {
        if (annotation instanceof GET) {
            setHttpMethod("GET", ((GET) annotation).value());
        } else if (annotation instanceof POST) {
            setHttpMethod("POST", ((POST) annotation).value());
        } else if (annotation instanceof HEAD) {
            setHttpMethod("HEAD", ((HEAD) annotation).value());
        } else if (annotation instanceof FormUrlEncoded) {
            formEncoded = true;
        } else if (annotation instanceof Multipart) {
            multipart = true;
        } else if (annotation instanceof Streaming) {
            streaming = true;
        } else if (annotation instanceof Headers) {
            for (String line : ((Headers) annotation).value()) {
                int colon = line.indexOf(':');
                if (colon <= 0 || colon == line.length() - 1) {
                    throw error("@Headers value must be in the form \"Name: Value\". Found: \"" + line + "\"", null);
                }
                fixedHeaders.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
            }
        }
    }

    private void setHttpMethod(String name, String value) {
        if (httpMethod != null) {
            throw error("Only one HTTP method is allowed. Found: " + httpMethod + " and " + name + ".", null);
        }
        httpMethod = name;
        relativeUrl = value;
    }

    private ParameterHandler parseParameter(int index, Type type, Annotation[] annotations) {
        ParameterHandler result = null;
        for (Annotation annotation : annotations) {
            ParameterHandler handler = parseParameterAnnotation(index, type, annotations, annotation);
            if (handler == null) {
                continue;
            }
            if (result != null) {
                throw error("Multiple Retrofit annotations found, only one allowed.", index);
            }
            result = handler;
        }
        if (result == null) {
            throw error("No Retrofit annotation found.", index);
        }
        return result;
    }

    private ParameterHandler parseParameterAnnotation(int index, Type type, Annotation[] annotations,
                                                      Annotation annotation) {
        if (annotation instanceof Url) {
            return (b, value) -> {
                if (value == null) {
                    throw new IllegalArgumentException("@Url parameter is null.");
                }
                b.relativeUrl = value.toString();
            };
        } else if (annotation instanceof Path) {
            final String name = ((Path) annotation).value();
            return (b, value) -> {
                if (value == null) {
                    throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
                }
                b.pathValues.add(new String[]{name, value.toString()});
            };
        } else if (annotation instanceof Query) {
            final String name = ((Query) annotation).value();
            return (b, value) -> forEachValue(value, v -> b.queries.add(new String[]{name, v}));
        } else if (annotation instanceof QueryMap) {
            return (b, value) -> forEachEntry(value, (k, v) -> b.queries.add(new String[]{k, v}));
        } else if (annotation instanceof Field) {
            requireForm(index, "@Field");
            final String name = ((Field) annotation).value();
            return (b, value) -> forEachValue(value, v -> b.fields.add(new String[]{name, v}));
        } else if (annotation instanceof FieldMap) {
            requireForm(index, "@FieldMap");
            return (b, value) -> forEachEntry(value, (k, v) -> b.fields.add(new String[]{k, v}));
        } else if (annotation instanceof PartMap) {
            if (!multipart) {
                throw error("@PartMap parameters can only be used with multipart encoding.", index);
            }
            return (b, value) -> {
                if (value == null) {
                    return;
                }
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (entry.getKey() != null && entry.getValue() instanceof TypedOutput) {
                        b.parts.addPart(entry.getKey().toString(), (TypedOutput) entry.getValue());
                    }
                }
            };
        } else if (annotation instanceof HeaderList) {
            return (b, value) -> {
                if (value == null) {
                    return;
                }
                for (Object header : (List<?>) value) {
                    if (header instanceof Header) {
                        b.headers.add((Header) header);
                    }
                }
            };
        } else if (annotation instanceof Body) {
            if (formEncoded || multipart) {
                throw error("@Body parameters cannot be used with form or multi-part encoding.", index);
            }
            final Class<?> raw = Types.rawType(type);
            final Converter<Object, TypedOutput> converter;
            if (TypedOutput.class.isAssignableFrom(raw) || RequestBody.class.isAssignableFrom(raw)) {
                converter = null;
            } else {
                converter = retrofit.requestBodyConverter(type, annotations, method.getAnnotations());
                if (converter == null) {
                    throw error("Unable to create @Body converter for " + type, index);
                }
            }
            return (b, value) -> {
                if (value == null) {
                    return;
                }
                if (value instanceof TypedOutput) {
                    b.body = (TypedOutput) value;
                } else if (value instanceof RequestBody) {
                    b.body = new RequestBodyOutput((RequestBody) value);
                } else {
                    b.body = converter.convert(value);
                }
            };
        } else if (annotation instanceof AddCommonParam) {
            return (b, value) -> b.addCommonParams = Boolean.TRUE.equals(value);
        } else if (annotation instanceof MaxLength) {
            return (b, value) -> b.maxLength = value instanceof Number ? ((Number) value).intValue() : -1;
        } else if (annotation instanceof ExtraInfo) {
            return (b, value) -> b.extraInfo = value;
        }
        return null;
    }

    private void requireForm(int index, String name) {
        if (!formEncoded) {
            throw error(name + " parameters can only be used with form encoding.", index);
        }
    }

    /** Builds the request for one call; the URL carries the query and, when asked, the common parameters. */
    Request toRequest(Object[] args) throws IOException {
        Parts b = new Parts();
        b.relativeUrl = relativeUrl;
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].apply(b, args[i]);
        }
        String rel = b.relativeUrl == null ? "" : b.relativeUrl;
        for (String[] pathValue : b.pathValues) {
            rel = rel.replace("{" + pathValue[0] + "}", encode(pathValue[1]).replace("+", "%20"));
        }
        HttpUrl base = retrofit.baseHttpUrl();
        HttpUrl url;
        if (rel.isEmpty()) {
            url = base;
        } else {
            url = base != null ? base.resolve(rel) : HttpUrl.parse(rel);
        }
        if (url == null) {
            throw new IOException("Malformed URL. Base: " + retrofit.baseUrl() + ", Relative: " + rel);
        }
        if (!b.queries.isEmpty()) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (String[] query : b.queries) {
                urlBuilder.addQueryParameter(query[0], query[1]);
            }
            url = urlBuilder.build();
        }
        String fullUrl = url.toString();
        if (b.addCommonParams == null || b.addCommonParams) {
            fullUrl = addCommonParams(fullUrl);
        }

        List<Header> headers = new ArrayList<>(fixedHeaders);
        headers.addAll(b.headers);

        TypedOutput body = null;
        if (formEncoded) {
            StringBuilder form = new StringBuilder();
            for (String[] field : b.fields) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(field[0])).append('=').append(encode(field[1]));
            }
            body = new TypedByteArray(FORM_TYPE, form.toString().getBytes(StandardCharsets.UTF_8));
        } else if (multipart) {
            body = b.parts;
        } else if (b.body != null) {
            body = b.body;
        } else if ("POST".equals(httpMethod)) {
            body = new TypedByteArray(null, new byte[0]);
        }
        return new Request(httpMethod, fullUrl, headers, body, streaming, b.maxLength, b.extraInfo);
    }

    /** Common query parameters from the ApiProcessHook that TTNetInit.tryInitTTNet installed. */
    static String addCommonParams(String url) {
        NetworkParams.ApiProcessHook<?> hook = NetworkParams.getApiProcessHook();
        if (hook == null) {
            return url;
        }
        String result = hook.addCommonParams(url, true);
        return result == null || result.isEmpty() ? url : withoutRepeatedQueryPairs(result);
    }

    /** Drops query pairs that repeat an earlier pair exactly (same name and value). */
    private static String withoutRepeatedQueryPairs(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || parsed.querySize() == 0) {
            return url;
        }
        Set<String> seen = new LinkedHashSet<>();
        HttpUrl.Builder builder = parsed.newBuilder().query(null);
        boolean changed = false;
        for (int i = 0; i < parsed.querySize(); i++) {
            String name = parsed.queryParameterName(i);
            String value = parsed.queryParameterValue(i);
            if (seen.add(name + '\u0000' + value)) {
                builder.addQueryParameter(name, value);
            } else {
                changed = true;
            }
        }
        return changed ? builder.build().toString() : url;
    }

    private Converter<TypedInput, ?> createResponseConverter() {
        if (responseType == TypedInput.class || responseType == String.class || responseType == Void.class) {
            return null;
        }
        Converter<TypedInput, Object> converter = retrofit.responseBodyConverter(responseType, method.getAnnotations());
        if (converter == null) {
            throw error("Unable to create converter for " + responseType, null);
        }
        return converter;
    }

    Object convertBody(TypedInput body) throws IOException {
        if (responseType == TypedInput.class) {
            return body;
        }
        if (body == null) {
            return null;
        }
        if (responseType == Void.class) {
            closeQuietly(body);
            return null;
        }
        if (responseType == String.class) {
            try (InputStream in = body.in()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), charsetOf(body.mimeType()));
            }
        }
        return responseConverter.convert(body);
    }

    /** Charset named in a MIME type, UTF-8 otherwise. */
    static Charset charsetOf(String mimeType) {
        MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
        Charset charset = mediaType == null ? null : mediaType.charset(null);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }

    static void closeQuietly(TypedInput body) {
        try {
            body.in().close();
        } catch (Exception ignored) {
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static void forEachValue(Object value, ValueSink sink) {
        if (value == null) {
            return;
        }
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                Object element = Array.get(value, i);
                if (element != null) {
                    sink.accept(element.toString());
                }
            }
        } else if (value instanceof Iterable) {
            for (Object element : (Iterable<?>) value) {
                if (element != null) {
                    sink.accept(element.toString());
                }
            }
        } else {
            sink.accept(value.toString());
        }
    }

    private static void forEachEntry(Object value, EntrySink sink) {
        if (value == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                sink.accept(entry.getKey().toString(), String.valueOf(entry.getValue()));
            }
        }
    }

    private RuntimeException error(String message, Integer parameterIndex) {
        String where = parameterIndex == null ? "" : " (parameter #" + (parameterIndex + 1) + ")";
        return new IllegalArgumentException(message + where + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    private interface ValueSink {
        void accept(String value);
    }

    private interface EntrySink {
        void accept(String key, String value);
    }

    private interface ParameterHandler {
        void apply(Parts parts, Object value) throws IOException;
    }

    /** What one call's arguments contribute to its request. */
    private static final class Parts {
        String relativeUrl;
        final List<String[]> pathValues = new ArrayList<>();
        final List<String[]> queries = new ArrayList<>();
        final List<String[]> fields = new ArrayList<>();
        final MultipartTypedOutput parts = new MultipartTypedOutput();
        final List<Header> headers = new ArrayList<>();
        TypedOutput body;
        Boolean addCommonParams;
        int maxLength = -1;
        Object extraInfo;
    }

    /** An okhttp3.RequestBody given as @Body, seen as a TypedOutput. */
    private static final class RequestBodyOutput implements TypedOutput {
        private final RequestBody body;

        RequestBodyOutput(RequestBody body) {
            this.body = body;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            MediaType type = body.contentType();
            return type != null ? type.toString() : null;
        }

        @Override
        public long length() {
            try {
                return body.contentLength();
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            buffer.writeTo(out);
        }

        @Override
        public String md5Stub() {
            return null;
        }
    }
}
