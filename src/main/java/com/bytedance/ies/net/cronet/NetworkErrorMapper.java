/*
 * Turns a throwable from a network request into an integer error code by testing its type in a
 * fixed order, logging some of the cases. When a context is given, it then consults the device's
 * connectivity state and may replace a socket, I/O or read-timeout code with 12.
 */
package com.bytedance.ies.net.cronet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Maps throwables raised by network requests to numeric error codes.
 */
public final class NetworkErrorMapper {

    /**
     * A null context skips the connectivity check and returns the type-based code unchanged, and a
     * null throwable matches no instanceof test and yields 18.
     */
    public static int classifyError(Context context, Throwable t) {
        int errorCode;
        if (t instanceof ConnectTimeoutException) {
            errorCode = 13;
        } else if (t instanceof SocketTimeoutException) {
            errorCode = 14;
        } else if (t instanceof SocketException) {
            Logger.v("NetUtils", "api socket exception: " + t);
            errorCode = 15;
        } else if (t instanceof SSLPeerUnverifiedException) {
            errorCode = 21;
            Logger.v("NetUtils", "api ssl exception: " + t);
        } else if (t instanceof HttpResponseException) {
            int status = ((HttpResponseException) t).getStatusCode();
            // For example, a 503 status gives 19, while 500 or 404 gives 16.
            errorCode = (status == 503) ? 19 : 16;
            Logger.w("NetUtils", "server error: " + t);
        } else if (t instanceof IOException) {
            errorCode = 15;
            Logger.v("NetUtils", "api io exception: " + t);
        } else {
            errorCode = 18;
            Logger.w("NetUtils", "api exception: " + t);
        }

        // Connection errors and read timeouts while the device has no usable
        // network are reported as code 12 so the caller can distinguish them.
        if (context != null
                && (errorCode == 15
                        || errorCode == 14)
                && !isNetworkAvailable(context)) {
            return 12;
        }
        return errorCode;
    }

    /**
     * Any exception while querying connectivity, including a missing service, is caught and
     * treated as no network, so a failed check also turns 14 or 15 into 12.
     */
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means there is no connection at all.
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
