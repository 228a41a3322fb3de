// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// callback that joins the clients to the scheduler; clear drops what it holds of the session when
// the scheduler falls back to another locator.
package com.bytedance.bdlocation.service;

import com.bytedance.bdlocation.client.BDLocationClient;

public interface ConnectManager extends BDLocationClient.Callback {
    void clear();
}
