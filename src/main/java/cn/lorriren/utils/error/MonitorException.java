package cn.lorriren.utils.error;

/**
 * An error read back from storage (a failed backup or download item): it keeps the stored code
 * and message. It was reported when it first happened, so building it reports nothing.
 */
public class MonitorException extends EpError {
    public MonitorException(int errorCode, String detailMessage) {
        super(false, 0, errorCode, detailMessage);
    }

    @Override
    protected void onSendMonitor() {
    }
}
