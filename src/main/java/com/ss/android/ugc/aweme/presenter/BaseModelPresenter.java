package com.ss.android.ugc.aweme.presenter;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.BaseView;

import java.io.IOException;

/**
 * A presenter over one model whose requests the model itself checks (checkArgs), and the test
 * the views use to tell a network failure from a server answer.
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
}
