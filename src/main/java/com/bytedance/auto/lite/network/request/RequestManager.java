/*
 * Builds signed token requests and wraps API calls so they run with the cached access token.
 * requestTokenWrapped reads the token from TokenLoader at subscription time and turns an empty
 * token, or a response code of 1, into a TokenExpiredThrowable. Its retryWhen handler answers that
 * error by asking TokenLoader to refresh once, then resubscribes; it retries other errors after
 * one-second delays. requestAccessToken is the call TokenLoader itself uses to refresh, so the two
 * classes call into each other.
 */
package com.bytedance.auto.lite.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.dataentity.base.AccessToken;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.network.apiservice.ApiServer;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager {

    /**
     * Marks a failure that a new token may cure. It carries the token that was in use, so the
     * refresher can tell whether another caller has already replaced it.
     */
    static class TokenExpiredThrowable extends Throwable{
        private String originToken;
        public TokenExpiredThrowable(String message, String originToken) {
            super(message);
            this.originToken = originToken;
        }
        public String getOriginToken() {
            return this.originToken;
        }
    }

    private static final String TAG = RequestManager.class.getSimpleName();

    /**
     * Each call produces a fresh timestamp and nonce, and the signature covers them together with
     * the device id, so the params are built per request and never reused. The context argument is
     * not read.
     */
    private static Map<String,String> generateCommonParams(Context context) {
        Map<String,String> params = new HashMap<>();

        long timestamp = Utils.getTimestamp();
        long nonce = Utils.getNonce();
        String deviceID = com.bytedance.cube.launch.DeviceUtils.getUuid();
        String signature = Utils.getSignature("YOUR_PARTNER_SECRET", timestamp, nonce,deviceID);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nonce", String.valueOf(nonce));
        params.put("partner", "smartcar_api");
        params.put("signature", signature);
        params.put("uuid", deviceID);
        return params;
    }

    public static Single<BaseResponse<AccessToken>> requestAccessToken(final Context context) {
        // Generating the params inside Single.create delays the work until subscription, so each
        // subscriber gets a new timestamp, nonce and signature.
        return Single.<Map<String, String>>create(emitter -> {
            emitter.onSuccess(generateCommonParams(context));
        }).flatMap(params -> ApiServer.getInstance().getServer().getAccessToken(params));
    }

    public static <T> Observable<BaseResponse<T>> requestTokenWrapped(Context context,
                       final Function<String, Observable<BaseResponse<T>>> tokenRequest) {

        // defer makes each subscription, including every retry, read the token again; this is how
        // a retry after a refresh picks up the new token instead of the first one seen.
        return Observable.defer(() -> {
            return Observable.just(TokenLoader.getInstance(context).getTokenCached());
        }).flatMap(t -> {
            if (TextUtils.isEmpty(t)) {
                return Observable.error(new TokenExpiredThrowable("Token is empty.", ""));
            }
            return tokenRequest.apply(t).flatMap(res -> {
                // The server signals a rejected token with code 1; an empty message is replaced
                // with a default text.
                if (res.getCode() == 1) {
                    String msg = TextUtils.isEmpty(res.getMsg()) ? "Invalidate token." : res.getMsg();
                    return Observable.error(new TokenExpiredThrowable(msg, t));
                }
                return Observable.just(res);
            });
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

            // Both counters live in this one handler object and are shared across all retries of
            // the returned observable.
            private AtomicInteger tokenCounter = new AtomicInteger();
            private AtomicInteger errorCounter = new AtomicInteger();

            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                return throwableObservable.flatMap(throwable -> {
                    if (throwable instanceof TokenExpiredThrowable) {
                        // Only the first token error triggers a refresh; a second one, for example
                        // when the new token is also rejected, is passed on as a failure.
                        if (tokenCounter.getAndIncrement() > 0) {
                            return Observable.error(throwable);
                        }
                        String originToken = ((TokenExpiredThrowable) throwable).getOriginToken();
                        // The refresh result becomes the retry signal; an error from the refresh
                        // ends the stream with that error.
                        return TokenLoader.getInstance(context).refreshLock(originToken);
                    }

                    // Other errors get three delayed retries: counts 0, 1 and 2 each wait one
                    // second, and the fourth error is passed on.
                    if (errorCounter.getAndIncrement() >= 3) {
                        return Observable.error(throwable);
                    }
                    return Observable.timer(1, TimeUnit.SECONDS);
                });
            }
        });
    }

}
