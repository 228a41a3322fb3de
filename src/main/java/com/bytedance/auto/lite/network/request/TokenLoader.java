/*
 * Holds the access token in a process-wide singleton and mirrors it in a private preferences file
 * so it survives restarts. RequestManager reads the cached value for each request. On a token
 * error it calls refreshLock, which fetches a new token through RequestManager.requestAccessToken
 * and stores it via setTokenLocal. refreshLock is synchronized, so concurrent callers that failed
 * with the same token wait for one refresh and then see the updated value instead of refreshing
 * again.
 */
package com.bytedance.auto.lite.network.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.retrofit2.rxjava2.adapter.HttpException;

import io.reactivex.Observable;

public class TokenLoader {

    private static final String TAG = TokenLoader.class.getSimpleName();
    private static final String CONFIG_NAME = "app_config";
    private static final String TOKEN_NAME = "token";

    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Starts from the stored value, which is empty when nothing was saved.
     */
    private String tokenCached = "";
    private static volatile TokenLoader INSTANCE;

    private TokenLoader(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        tokenCached = sharedPreferences.getString(TOKEN_NAME, "");
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the context passed
     * by any later caller is ignored.
     */
    public static TokenLoader getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TokenLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TokenLoader(context);
                }
            }
        }
        return INSTANCE;
    }

    private void setTokenLocal(String token) {
        // An empty token is never stored, so an empty response cannot wipe the cached token.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        this.tokenCached = token;
        sharedPreferences.edit().putString(TOKEN_NAME, token).apply();
    }

    public void clearToken() {
        this.tokenCached = "";
        sharedPreferences.edit().putString(TOKEN_NAME, "").apply();
    }

    public String getTokenCached() {
        return this.tokenCached;
    }

    /**
     * Returns the current token, or the error from the last refresh attempt.
     */
    public synchronized Observable<String> refreshLock(String originToken) {

        int retryCount = 0;
        Throwable[] throwable = new Throwable[1];

        // The loop runs only while the cached token still equals the failed one, so a caller
        // arriving after another thread has replaced it returns at once with the new token. It
        // makes at most three attempts, one second apart.
        while (originToken.equals(tokenCached) && retryCount++ < 3) {

            throwable[0] = null;
            doRefresh(throwable);

            // An HTTP error stops the attempts at once; any other error is retried.
            if (throwable[0] != null && throwable[0] instanceof HttpException) {
                break;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (throwable[0] != null) {
            return Observable.error(throwable[0]);
        } else {
            return Observable.just(tokenCached);
        }
    }

    /**
     * Any failure is passed out through the one-element array, because the lambda cannot assign a
     * local variable.
     */
    private void doRefresh(Throwable[] error) {
        RequestManager.requestAccessToken(context)
                .map(accessTokenBaseResponse -> accessTokenBaseResponse.getData().getAccess_token())
                .toObservable()
                .doOnNext(s -> setTokenLocal(s))
                .subscribe(s -> {
                }, throwable -> {
                    error[0] = throwable;
                });

    }
}
