/*
 * Checked exception that carries an HTTP-style response code. When it is built from a cause, the
 * code becomes CODE_UNKNOWN_STATUS, which is -1.
 */
package cn.lorriren.network;

public class ApiException extends Exception {
    public static int CODE_UNKNOWN_STATUS = -1;
    private int responseCode;

    public ApiException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public ApiException(Throwable cause) {
        super(cause);
        this.responseCode = CODE_UNKNOWN_STATUS;
    }
}
