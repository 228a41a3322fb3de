/*
 * Retrofit call adapter factory that puts an error-reporting step after every Task a service
 * method returns. The adapter asks the next factory for the adapter that really builds the Task,
 * then chains a continuation on each Task it returns. For a faulted Task, parse failures are
 * logged to the monitor with the URL and stack trace, and one server error code may queue a
 * ServiceUrlTask. The Task is then faulted again with the same exception. A cancelled Task stays
 * cancelled, and a successful one passes its result through.
 */
package com.ss.android.ugc.aweme.app.network;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.google.gson.JsonSyntaxException;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;
import com.ss.android.ugc.aweme.base.api.exceptions.local.ResponseParseException;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.services.UserService;
import com.ss.android.ugc.aweme.utils.ServiceUrlTask;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.CancellationException;

import bolts.Continuation;
import bolts.Task;

/**
 * Wraps adapters only for return type bolts.Task, and every other return type goes to the next factory.
 */
public final class ErrorReportingCallAdapterFactory extends CallAdapter.Factory {
    public final CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class rawType = getRawType(returnType);
        if (rawType != Task.class) {
            return null;
        }
        // nextCallAdapter skips this factory, so the delegate is the adapter that actually
        // produces the Task.
        CallAdapter<?> delegate = retrofit.nextCallAdapter(this, returnType, annotations);
        if (rawType == Task.class) {
            return new ErrorReportingCallAdapter(delegate);
        }
        throw new AssertionError();
    }

    static final class ErrorReportingCallAdapter implements CallAdapter {
        CallAdapter<?> delegate;

        public ErrorReportingCallAdapter(CallAdapter<?> delegate) {
            this.delegate = delegate;
        }

        /**
         * Continues the delegate's Task with a callback that reports failures and rethrows
         * them.
         */
        public final Object adapt(final Call call) {
            // continueWith returns a new Task, and that Task is what callers receive; the
            // continuation runs once the delegate's Task completes.
            return ((Task) this.delegate.adapt(call)).continueWith(new Continuation() {
                @Override
                public final Object then(Task task) {
                    try {
                        if (task.isFaulted()) {
                            Exception exception = task.getError();
                            // The URL is read from the call's own request, so it names the
                            // endpoint whose response failed.
                            String urlByRequest = call.request().getUrl();
                            // Logs only when there is an exception, the URL is non-empty, and the
                            // exception is a ResponseParseException or a JsonSyntaxException.
                            if (!(exception == null ||
                                    TextUtils.isEmpty(urlByRequest) ||
                                    (!(exception instanceof ResponseParseException) &&
                                            !(exception instanceof JsonSyntaxException)))) {
                                String stackTraceString = Log.getStackTraceString(exception);
                                // errorResponse is always sent empty, so only the URL and stack
                                // trace describe the failure.
                                MonitorDispatcher.monitorCommonLog("aweme_parse_error_log", "",
                                        new JsonParamsBuilder().put("errorUrl", urlByRequest)
                                                .put("errorDesc", stackTraceString).put("errorResponse", "").build());
                            }
                            if (exception instanceof ApiServerException) {
                                String urlByRequest2 = call.request().getUrl();
                                // The extra work runs only for this one server error code, and
                                // only while a user is logged in.
                                if (((ApiServerException) exception).getErrorCode() == 8) {
                                    IUserService userService = new UserService();
                                    // An empty URL still qualifies, while any URL containing
                                    // check/in or story does not.
                                    if (userService.isLogin() && (TextUtils.isEmpty(urlByRequest2) || (!urlByRequest2.contains("check/in") && !urlByRequest2.contains("story")))) {
                                        // continueWith without an executor runs on whatever thread
                                        // completed the Task, so this work is posted to UiExecutor
                                        // instead.
                                        UiExecutor.execute(new ServiceUrlTask(userService, urlByRequest2));
                                    }
                                }
                            }
                            // Rethrowing makes the Task from continueWith fault with the same
                            // exception, so callers still see the original error after reporting.
                            throw exception;
                        } else if (!task.isCancelled()) {
                            return task.getResult();
                        } else {
                            // Bolts treats a CancellationException thrown from a continuation as
                            // cancellation, so the returned Task ends cancelled just like the
                            // delegate's.
                            throw new CancellationException();
                        }
                    } catch (Throwable thrown) {
                        // Passes any Throwable through unchanged. sneakyThrow throws it itself;
                        // the outer throw only gives this branch an end that satisfies Java's flow
                        // rules.
                        throw sneakyThrow(thrown);
                    }
                }

                // rethrows checked exceptions without declaring them
                private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
                    throw (E) thrown;
                }
            });
        }

        /**
         * Reports the delegate's response type, so Retrofit converts the body exactly as the
         * wrapped adapter expects.
         */
        public final Type responseType() {
            return this.delegate.responseType();
        }
    }
}
