// Stand-in for the maker's common SDK (not served by any registry): a callback registered with
// CallbackCenter, called with the dispatched values.
package com.ss.android.common.callback;

public interface SSCallback {
    Object onCallback(Object... params);
}
