/*
 * Maps numeric result codes to descriptive text, pairing 0 with success and 65535 with failure.
 */
package com.beltenor.apps.aimanager.e;

public enum ErrorCode {
    SUCCESS(0, "成功"),
    FAILURE(65535, "失败");

    private ErrorCode(int code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    private String desc;
    private int code;

    /**
     * Scans values() in declaration order; any code without a constant, such as 1, yields null, so
     * callers must check the result.
     */
    public static ErrorCode parseCode(int code) {
        for (ErrorCode e : ErrorCode.values()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "ErrorCode{" +
                "desc='" + desc + '\'' +
                ", code=" + code +
                '}';
    }
}
