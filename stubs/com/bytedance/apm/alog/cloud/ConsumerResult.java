// Stand-in for the maker's cloud-command SDK (not served by any registry): the outcome of a
// log-pull command.
package com.bytedance.apm.alog.cloud;

public final class ConsumerResult {

    private final boolean success;
    private final String message;
    private final String errorInfo;

    private ConsumerResult(boolean success, String message, String errorInfo) {
        this.success = success;
        this.message = message;
        this.errorInfo = errorInfo;
    }

    public static ConsumerResult build(boolean success, String message, String errorInfo) {
        return new ConsumerResult(success, message, errorInfo);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "ConsumerResult{success=" + success + ", message=" + message + ", errorInfo=" + errorInfo + "}";
    }
}
