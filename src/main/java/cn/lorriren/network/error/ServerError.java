/*
 * Builds EpError values for errors the server reports, tagged with a base code and an HTTP status,
 * and reports each to EventMonitor as serverError. Factories cover command errors, invalid tokens
 * and 4xx responses, and fromResponse maps an NResponse code onto base 20000 or 40000.
 */
package cn.lorriren.network.error;

import android.text.TextUtils;

import cn.lorriren.network.entity.NResponse;
import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.monitor.EventMonitor;

import java.util.Objects;

public class ServerError extends EpError {
    public static final int BASE_ERROR_CODE = 20000;
    public static final int EXTRA_BASE_ERROR_CODE = 40000;

    /**
     * The base code is fixed at 20000. The four-argument variant further down lets fromResponse
     * choose base 40000 instead.
     */
    private ServerError(int errorCode, int statusCode, String msg, String... extras) {
        super(20000, errorCode, msg, extras);
        this.statusCode = statusCode;
    }

    public static EpError SERVER_COMMAND_ERROR(int errorCode, String message) {
        // The status is fixed at 200, and the message also serves as the only extra.
        return new ServerError(errorCode, 200, message, new String[]{message});
    }

    public static EpError SERVER_INVALID_TOKEN(int httpCode,String... extras) {
        return new ServerError(20104, httpCode, "no authorization!", extras);
    }

    public static EpError SERVER_4xx(int statusCode, String originalPath, String msg) {
        // For status 404, path "/asset/upload" and msg "x", the message is "server cannot handle
        // request /asset/upload, 404! x".
        return new ServerError(20000, statusCode, "server cannot handle request " + originalPath + ", " + statusCode + "! " + msg, new String[]{msg});
    }

    public static boolean checkResponseError(NResponse response, int errorType) {
        return response.code == errorType;
    }

    public static ServerError fromResponse(NResponse response) {
        return fromResponse((String)null, response);
    }

    public static ServerError fromResponse(String originalPath, NResponse response) {
        Objects.requireNonNull(response, "response is null!");
        // Code 0 means success, so asking for an error from it throws.
        if (response.code == 0) {
            throw new IllegalArgumentException("there is no error in response!");
        } else {
            // Prefixes the request path when one is given, for example "url: /asset/upload, resp:
            // bad md5".
            String message = TextUtils.isEmpty(originalPath) ? response.message : "url: " + originalPath + ", resp: " + response.message;
            // Codes below 30000 keep base 20000, so 20104 stays under 20000. Codes from 30000 up,
            // such as 30012, go under base 40000 with the code kept as the error code. The status
            // is 200 either way.
            return response.code < 30000 ? new ServerError(response.code, 200, message, new String[]{response.message}) : new ServerError(40000, response.code, 200, message, new String[]{response.message});
        }
    }

    private int statusCode;

    private ServerError(int baseCode, int errorCode, int statusCode, String msg, String... extras) {
        super(baseCode, errorCode, msg, extras);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    protected void onSendMonitor() {
        // Sends the error code and message under the tag serverError.
        EventMonitor.reportClientError("serverError", String.valueOf(this.getErrorCode()), this.getMessage());
    }
}
