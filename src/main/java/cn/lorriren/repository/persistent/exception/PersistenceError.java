/*
 * Persistence-layer errors built on EpError. The short constructor fixes the base code at 80000, a
 * factory creates the missing-tag error, and each error is reported to EventMonitor as a client
 * error named "persistenceError".
 */
package cn.lorriren.repository.persistent.exception;

import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.monitor.EventMonitor;

public class PersistenceError extends EpError {

    private static final int BASE_ERROR_CODE = 80000;

    protected PersistenceError(int errorCode, String message, String... infos) {
        this(BASE_ERROR_CODE, errorCode, message, infos);
    }

    protected PersistenceError(int baseErrorCode, int errorCode, String message, String... infos) {
        super(baseErrorCode, errorCode, message, infos);
    }

    public static EpError NO_SUCH_TAG(String... infos) {
        // Code 800001 goes through the constructor that pairs it with base 80000.
        return new PersistenceError(800001, "no such tag in tag table!", infos);
    }

    @Override
    protected void onSendMonitor() {
        EventMonitor.reportClientError("persistenceError", String.valueOf(getErrorCode()), this.getMessage());
    }
}
