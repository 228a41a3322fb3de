// Stand-in for the maker's APM service API (not served by any registry): reports of code paths
// that should not be reached.
package com.bytedance.services.apm.api;

public interface IEnsure {

    void ensureNotReachHere(Throwable throwable, String message);

    void ensureNotReachHere(String message);

    void reportLogException(Throwable throwable, String message);
}
