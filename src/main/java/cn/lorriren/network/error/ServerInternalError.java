/*
 * Builds EpError values under base code 30000 for server-side failures and reports them to
 * EventMonitor as serverInternalError.
 */
package cn.lorriren.network.error;

import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.monitor.EventMonitor;

public class ServerInternalError extends EpError {
    public static final int BASE_ERROR_CODE = 30000;

    private ServerInternalError(int errorCode, String msg, String... extras) {
        super(30000, errorCode, msg, extras);
    }

    public static EpError SERVER_INTERNAL_UNKNOWN(String... extras) {
        return new ServerInternalError(30000, "server internal unknown error!", extras);
    }

    public static EpError SERVER_INTERNAL(String... extras) {
        // Fixed error code 30005 with a fixed user-facing message.
        return new ServerInternalError(30005, "系统错误，请稍后再试!", extras);
    }

    public static EpError SERVER_INTERNAL(int httpStatus, String originalPath, String msg) {
        // The HTTP status itself becomes the error code, for example 500, and msg is also the only
        // extra.
        return new ServerInternalError(httpStatus, "url: " + originalPath + ", " + msg, msg);
    }

    @Override
    protected void onSendMonitor() {
        EventMonitor.reportClientError("serverInternalError", String.valueOf(this.getErrorCode()), this.getMessage());
    }
}
