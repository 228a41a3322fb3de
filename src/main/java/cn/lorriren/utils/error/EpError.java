/*
 * Base for checked errors that carry a numeric code and a combined message, and that report
 * themselves when constructed. The varargs constructor joins the detail and human parts, then
 * delegates to the strict constructor. That constructor checks the code range, stores the fields
 * and calls onSendMonitor last. Subclasses override onSendMonitor to change what is sent.
 */
package cn.lorriren.utils.error;

import android.text.TextUtils;

import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.monitor.EventMonitor;

public abstract class EpError extends Exception {
    public static final int BASE_CODE_DIFF = 10000;
    protected int baseCode = 0;
    protected int errorCode;
    protected String detailMessage;
    private String humanMsg;

    /**
     * Example: detail "bad" with extras ("a") gives the message "bad | a" and humanMsg "a".
     * humanMsg is assigned only after the delegated constructor has already reported, so
     * onSendMonitor always sees it as null.
     */
    protected EpError(final int baseCode, final int errorCode, final String detailMessage, final String... humanMsgExt) {
        this(true, baseCode, errorCode, detailMessage + " | " + parseMsg(humanMsgExt));
        humanMsg = parseMsg(humanMsgExt);
    }

    /**
     * null or no parts give "", one part is returned as is, and two or more each get a trailing
     * "." (for example, "a", "b" becomes "a.b.").
     */
    protected static String parseMsg(final String... msgs) {
        if (msgs == null) {
            return "";
        }
        if (msgs.length == 0) {
            return "";
        }
        if (msgs.length == 1) {
            return msgs[0];
        }
        final StringBuilder sb = new StringBuilder();
        for (final String msg : msgs) {
            sb.append(msg);
            sb.append(".");
        }
        return sb.toString();
    }

    /**
     * Returns false even when an error is compared with itself, so equality-based collection
     * lookups never match; compare codes with equals(int) instead.
     */
    @Deprecated
    @Override
    public boolean equals(final Object clientError) {
        return false;
    }

    public boolean equals(final int errorCode) {
        return this.getErrorCode() == errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getHumanMsg() {
        return humanMsg;
    }

    @Override
    public String getMessage() {
        // Returns the stored detail, which already includes the " | " human part; null becomes "".
        return detailMessage == null ? "" : detailMessage;
    }

    protected void onSendMonitor() {
        // Default report under the label "epError"; ClientError overrides this to add memory
        // figures.
        EventMonitor.reportClientError("epError", String.valueOf(this.getErrorCode()), this.getMessage());
    }

    public void setHumanMsg(final String humanMsg) {
        this.humanMsg = humanMsg;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("EPError{");
        sb.append("errorCode=");
        sb.append(errorCode);
        sb.append(", detailMessage='");
        sb.append(detailMessage);
        sb.append('\'');
        if (!TextUtils.isEmpty(humanMsg)) {
            sb.append(", humanMsg='");
            sb.append(humanMsg);
            sb.append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    protected EpError(final boolean isStrict,
                      final int baseCode,
                      final int errorCode,
                      final String detailMessage) {
        super(detailMessage);
        this.baseCode = baseCode;
        if (isStrict) {
            // Valid codes run from baseCode up to baseCode + 9999; for base 10000, both 9999 and
            // 20000 are only logged, and the error is still created.
            if (errorCode < baseCode || errorCode >= baseCode + BASE_CODE_DIFF) {
                AppLog.error("epError",
                        "invalid base code and error code! baseCode = " + baseCode + ", errorCode = " + errorCode);
            }
        }
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
        // Called last so that an override sees errorCode and detailMessage already set; fields
        // declared in a subclass are still at their defaults at this point.
        onSendMonitor();
    }
}
