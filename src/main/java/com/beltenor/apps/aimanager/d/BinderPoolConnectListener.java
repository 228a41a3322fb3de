/*
 * Receives true when the binder pool connects, false when it disconnects.
 */
package com.beltenor.apps.aimanager.d;

public interface BinderPoolConnectListener {
      void onConnectState(boolean connectState);
}
