/*
 * Declares a one-method interface that reports readiness through isReady.
 */
package com.ss.android.ugc.aweme.carplay.main;

public interface CarPlayPredicate {
    public boolean isReady();
}
