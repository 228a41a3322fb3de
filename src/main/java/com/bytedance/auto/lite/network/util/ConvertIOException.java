/*
 * Classifies a failure by walking the exception and its cause chain, taking the first match in a
 * fixed order of checks, and separately scans only the outermost exception's message for a remote
 * address. The address lookup runs first and fills the caller's one-slot array only while that
 * slot is still empty.
 */
package com.bytedance.auto.lite.network.util;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

/**
 * Turns a failed request's exception into the status reported to the monitor: the HTTP status for
 * an HTTP error, otherwise one of the codes below. The remote address, when the exception names
 * one, is written into ipAddress[0].
 */
public final class ConvertIOException {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_UNKNOWN = 1;
    public static final int STATUS_TIMEOUT = 2;
    public static final int STATUS_NO_NETWORK = 3;
    public static final int STATUS_UNKNOWN_HOST = 4;
    public static final int STATUS_CONNECT_FAILED = 5;
    public static final int STATUS_SSL_ERROR = 6;
    public static final int STATUS_SOCKET_ERROR = 7;

    /** "host/1.2.3.4:443" or "/[::1]:80" as OkHttp writes them in connect errors. */
    private static final Pattern REMOTE_ADDRESS = Pattern.compile("/\\[?([0-9A-Fa-f:.]+)]?:\\d+");

    private ConvertIOException() {
    }

    /**
     * Within one exception the checks run top to bottom, and the first exception in the chain that
     * matches any check wins, so a timeout wrapped in an HTTP error yields the HTTP status.
     */
    public static int convertIOExceptionToStatus(Throwable throwable, String[] ipAddress) {
        if (throwable == null) {
            return STATUS_NONE;
        }
        findRemoteAddress(throwable, ipAddress);
        // Stops when the cause is null or is the exception itself.
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof HttpResponseException) {
                return ((HttpResponseException) t).getStatusCode();
            }
            if (t instanceof NetworkNotAvailabeException) {
                return STATUS_NO_NETWORK;
            }
            if (t instanceof SocketTimeoutException) {
                return STATUS_TIMEOUT;
            }
            if (t instanceof UnknownHostException) {
                return STATUS_UNKNOWN_HOST;
            }
            // Both are subclasses of SocketException, so this check must stay above the generic
            // socket check or they would report 7.
            if (t instanceof ConnectException || t instanceof NoRouteToHostException) {
                return STATUS_CONNECT_FAILED;
            }
            if (t instanceof SSLException) {
                return STATUS_SSL_ERROR;
            }
            if (t instanceof SocketException) {
                return STATUS_SOCKET_ERROR;
            }
        }
        // Reached when nothing in the chain matches, for example a plain IOException.
        return STATUS_UNKNOWN;
    }

    private static void findRemoteAddress(Throwable throwable, String[] ipAddress) {
        // A missing slot or an already filled slot 0 skips the scan, so an earlier address is
        // never overwritten.
        if (ipAddress == null || ipAddress.length == 0 || ipAddress[0] != null) {
            return;
        }
        String message = throwable.getMessage();
        if (message == null) {
            return;
        }
        Matcher matcher = REMOTE_ADDRESS.matcher(message);
        if (matcher.find()) {
            ipAddress[0] = matcher.group(1);
        }
    }
}
