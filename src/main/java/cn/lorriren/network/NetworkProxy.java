/*
 * Runs ApiBean requests through the default NetworkClient with freshly built common headers.
 * executeOnce checks connectivity, picks the client call from the request method and body type,
 * turns transport ApiExceptions into EpError subtypes, and throws for NResponse codes in the
 * server error ranges. execute wraps it with a single token refresh: on code 20104 it fetches a
 * new session token from the dependency token provider and tries once more. download takes the
 * same path but adds an HTTP Range header.
 */
package cn.lorriren.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.lorriren.network.api.ApiBean;
import cn.lorriren.network.entity.NResponse;
import cn.lorriren.network.error.ServerError;
import cn.lorriren.network.error.ServerInternalError;
import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.NetworkUtils;
import cn.lorriren.utils.error.ClientError;
import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.property.AppSettings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class NetworkProxy {
    /**
     * Runs at most two attempts. A ServerError other than 20104 is rethrown at once. A 20104,
     * whether thrown or found in an NResponse, triggers a refresh before the second attempt. A
     * 20104 on the second attempt throws SERVER_INVALID_TOKEN(20104).
     */
    public static <T> T execute(ApiBean<T> apiBean) {
        try {
            boolean tokenInvalid;
            T result;
            int i = 0;
            while (true) {
                // Reset on each pass and cleared only when executeOnce returns normally, so a
                // caught 20104 counts as an invalid token.
                tokenInvalid = true;
                try {
                    result = executeOnce(apiBean);
                    tokenInvalid = false;
                } catch (ServerError e) {
                    if (!e.equals(20104)) {
                        throw e;
                    }
                    result = null;
                }
                if (!tokenInvalid && (!(result instanceof NResponse) || !ServerError.checkResponseError((NResponse) result, 20104))) {
                    break;
                }
                i++;
                AppLog.error("LorrirenApi", "execute retry=" + i);
                if (i > 1) {
                    throw ServerError.SERVER_INVALID_TOKEN(20104);
                }
                // The new token is stored as the session token. CommonHeaders prefers the access
                // token, so the refreshed value is sent only when no access token is set.
                String newToken = NetworkClient.getDependToken().getNewToken();
                AppSettings appSettings = AppSettings.getInstance();
                // A null token from the provider raises NullPointerException, which leaves through
                // the outer catch unchanged.
                Objects.requireNonNull(newToken);
                appSettings.setSessionToken(newToken);
            }
            // executeOnce already throws for codes from 20000 to 49999. This check also rejects
            // other nonzero codes, such as 10001 or 50000.
            checkResponse(apiBean.url, result);
            return result;
        } catch (Throwable e) {
            // Checked errors such as EpError reach the caller as their original type, neither
            // wrapped nor declared.
            throw sneakyThrow(e);
        }
    }

    protected static void checkResponse(String url, Object response) throws ServerError {
        // Responses that are not NResponse pass unchecked. Only code 0 counts as success.
        if (response instanceof NResponse) {
            NResponse nResponse = (NResponse) response;
            if (nResponse.code != 0) {
                throw ServerError.fromResponse(url, nResponse);
            }
        }
    }

    private static void handleHttpError(String requestInfo, ApiException apiException) throws EpError {
        // Every branch throws, so callers never run past this call. Mapping: 401 gives an
        // invalid-token error. 400–499 gives SERVER_4xx. 500 and up gives internal error 30005
        // with the HTTP code in the message.
        if (apiException.getResponseCode() == 401) {
            throw ServerError.SERVER_INVALID_TOKEN(apiException.getResponseCode(), apiException.getMessage());
        } else if (apiException.getResponseCode() >= 400 && apiException.getResponseCode() < 500) {
            throw ServerError.SERVER_4xx(apiException.getResponseCode(), requestInfo + ", " + apiException.getMessage(), apiException.getMessage());
        } else if (apiException.getResponseCode() >= 500) {
            throw ServerInternalError.SERVER_INTERNAL(30005, requestInfo, apiException.getResponseCode() + " " + apiException.getMessage());
        } else {
            AppLog.error("NetworkClientProxy", apiException);
            throw ClientError.CLIENT_NETWORK_UNKNOWN("code : " + apiException.getResponseCode() + " " + apiException.getMessage());
        }
    }

    private static boolean inRange(int value, int from, int to) {
        // The range is half-open: the value 30000 falls in the range from 30000 to 40000, not in
        // the one from 20000 to 30000.
        return value >= from && value < to;
    }

    public static <T> T executeOnce(ApiBean<T> apiBean) throws EpError {
        Context context = AppContext.getContext();
        // A null context skips the connectivity check, and the request goes ahead.
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            throw ClientError.CLIENT_NO_NETWORK();
        }
        NetworkClient client = NetworkClient.getDefault();
        // Headers are rebuilt on every call, so a session token refreshed by execute is picked up
        // on the retry.
        Map<String, String> headers = new CommonHeaders().buildHeaders(AppContext.getContext());
        T result = null;
        if (apiBean != null) {
            AppLog.debug("NetworkClientProxy", "execute: " + apiBean.toString());
            try {
                result = dispatch(apiBean, client, headers);
            } catch (ApiException e) {
                AppLog.error("NetworkClientProxy", e.getResponseCode() + " " + e.getMessage());
                handleHttpError(apiBean.url + ", method: " + apiBean.requestMethod, e);
            } catch (com.google.gson.JsonSyntaxException e) {
                AppLog.error("NetworkClientProxy", "response cannot be converted to a object");
                throw e;
            }
            if (result instanceof NResponse) {
                String url = apiBean.url;
                AppLog.verbose("NetworkClientProxy", "execute api:" + url + " result: " + ((NResponse) result).code + " " + ((NResponse) result).message);
                int code = ((NResponse) result).code;
                // Codes 20000–29999 and 40000–49999 become ServerError. Codes 30000–39999 become
                // ServerInternalError carrying the same code. Any other code, including 0, is
                // returned as is.
                if (inRange(code, 20000, 30000) || inRange(code, 40000, 50000)) {
                    throw ServerError.fromResponse(apiBean.url, (NResponse) result);
                } else if (inRange(code, 30000, 40000)) {
                    throw ServerInternalError.SERVER_INTERNAL(((NResponse) result).code, apiBean.url, ((NResponse) result).message);
                }
            }
            return result;
        }
        // The connectivity check and header building both run before this null check.
        throw new IllegalArgumentException("ApiBean is null!!");
    }

    public static StreamSource download(String url, long start, long end) throws EpError {
        Context context = AppContext.getContext();
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            throw ClientError.CLIENT_NO_NETWORK();
        }
        NetworkClient client = NetworkClient.getDefault();
        Map<String, String> headers = new CommonHeaders().buildHeaders(AppContext.getContext());
        StringBuilder sb = new StringBuilder();
        sb.append("bytes=");
        // start=0 and end=1023 give "bytes=0-1023". start=100 and end=0 give the open-ended
        // "bytes=100-".
        if (start >= 0) {
            sb.append(start);
            sb.append("-");
        }
        if (end > 0) {
            sb.append(end);
        }
        String range = sb.toString();
        if (!TextUtils.isEmpty(range)) {
            headers.put("Range", range);
        }
        StreamSource streamSource = null;
        try {
            streamSource = client.download(url, headers);
            return streamSource;
        } catch (ApiException e) {
            AppLog.error("NetworkClientProxy", e.getResponseCode() + " " + e.getMessage());
            handleHttpError("download from " + url, e);
            return streamSource;
        }
    }

    /**
     * GET sends fresh RequestOptions, so needsToken stays false. PUT and PATCH need a non-null
     * body holding a Map. DELETE leaves the switch and returns null without any request.
     */
    private static <T> T dispatch(ApiBean<T> apiBean, NetworkClient client, Map<String, String> headers) throws ApiException, EpError {
        T result;
        switch (apiBean.requestMethod) {
            case GET:
                return client.get(apiBean.url, headers, new NetworkClient.RequestOptions(), apiBean.modelClass);
            case POST:
                ApiBean.ApiBody apiBody = apiBean.body;
                // When bytesBody is set, body must be non-null, because its value is read before
                // the null check below. The bytes go out as MessagePack.
                if (apiBean.bytesBody) {
                    return client.postMsgPack(apiBean.url, (byte[]) apiBody.value, true, headers, apiBean.modelClass);
                }
                if (apiBody == null) {
                    return client.post(apiBean.url, (Map<String, String>) null, headers, apiBean.modelClass);
                } else if (apiBody.value instanceof Map) {
                    // A retries value of 1 selects multipart upload with UploadFile values. Any
                    // other value sends the map as form parameters.
                    if (apiBody.retries == 1) {
                        result = client.postMultipart(apiBean.url, (Map<String, UploadFile>) apiBody.value, headers, apiBean.modelClass);
                    } else {
                        result = client.post(apiBean.url, (Map<String, String>) apiBody.value, headers, apiBean.modelClass);
                    }
                    return result;
                } else if (apiBody.value instanceof String) {
                    // A String body is sent as uncompressed JSON. StandardCharsets needs KITKAT;
                    // older releases encode with the platform default charset.
                    return client.post(apiBean.url, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ((String) apiBody.value).getBytes(StandardCharsets.UTF_8) : ((String) apiBody.value).getBytes(), false, "application/json", headers, apiBean.modelClass);
                } else if (apiBody.value instanceof byte[]) {
                    // A raw byte body is gzipped and sent with no Content-Type, because the empty
                    // type string adds no header.
                    return client.post(apiBean.url, (byte[]) apiBody.value, true, "", headers, apiBean.modelClass);
                } else {
                    if (apiBody.value instanceof UploadFile) {
                        return client.post(apiBean.url, (UploadFile) apiBody.value, "", headers, apiBean.modelClass);
                    }
                    // Reached for a body value of any other type, for example an Integer.
                    throw ClientError.CLIENT_UNKNOWN_HTTP_METHOD();
                }
            case DELETE:
                break;
            case PUT:
                return client.put(apiBean.url, (Map<String, String>) apiBean.body.value, headers, apiBean.modelClass);
            case PATCH:
                return client.patch(apiBean.url, (Map<String, String>) apiBean.body.value, headers, apiBean.modelClass);
            default:
                throw ClientError.CLIENT_UNKNOWN_HTTP_METHOD();
        }
        return null;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
