package com.ss.android.ugc.aweme.presenter;

import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.BaseView;

import java.io.IOException;

/**
 * A presenter over one model whose requests the model itself checks (checkArgs), and the tests
 * the views use to tell a network failure or a request that needs signing in from other answers.
 */
public class BaseModelPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter<M, V> {

    /** False without a model; otherwise the model's own check. */
    public boolean checkArgs(Object... args) {
        return model != null && model.checkArgs(args);
    }

    /** An I/O failure (no network, timeout, refused connection), anywhere in the cause chain. */
    public static boolean isNetworkError(Exception e) {
        Throwable t = e;
        while (t != null) {
            if (t instanceof IOException) {
                return true;
            }
            t = t.getCause() == t ? null : t.getCause();
        }
        return false;
    }

    /**
     * The server's answer that the request needs a signed-in user: error 8, the code on which
     * ErrorReportingCallAdapterFactory ends an invalid session.
     */
    public static boolean isLoginError(Exception e) {
        return e instanceof ApiServerException && ((ApiServerException) e).getErrorCode() == 8;
    }
}
