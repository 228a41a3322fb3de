/*
 * Installs a process-wide RxJava error handler when debug mode is off. The handler first passes
 * each throwable to whatever handler was installed before, then reports it by building a
 * ClientError from it. EpError instances are skipped because their constructor has already
 * reported them. Reinstalling keeps the same wrapper instead of nesting it inside itself.
 */
package cn.lorriren.utils.error;

import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.debug.DebugUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class CrashHandler {
    /**
     * The ClientError is created only for its reporting side effect; the returned object is
     * discarded.
     */
    private static final Consumer<? super Throwable> defaultHandler = throwable -> {
        if (!(throwable instanceof EpError)) {
            //report
            ClientError.fromJavaException(throwable);
        }
    };
    private static CrashHandler instance;
    private Consumer<? super Throwable> handler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void install() {

        // In debug mode nothing is installed, so RxJava keeps whatever handler it already had.
        if (!DebugUtil.isEnabled()) {
            Consumer<? super Throwable> oldHandler = RxJavaPlugins.getErrorHandler();

            // Example: on the first install the old handler is null, so a wrapper H is built; on a
            // repeat install the old handler is H and equals handler, so H is set again unchanged.
            // If another handler X replaced H, a new wrapper around X is built.
            if (oldHandler == null || handler != oldHandler) {
                handler = throwable -> {
                    if (oldHandler != null) {
                        oldHandler.accept(throwable);
                    }
                    defaultHandler.accept(throwable);
                };
            }

            RxJavaPlugins.setErrorHandler(handler);
            AppLog.info("CrashHandler", "RxJavaPlugins.setErrorHandler  complete!!!!");
        }
    }
}
