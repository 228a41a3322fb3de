// Stand-in for the maker's device register SDK (not served by any registry): the store of the
// device ids.
package com.ss.android.deviceregister.core.cache;

public interface IDeviceRegisterParameter {

    String getDeviceId();

    String getInstallId();

    String getClientUdid();

    String getOpenUdid();

    /**
     * Makes the ids that are missing.
     *
     * @return true when the ids were already stored
     */
    boolean loadOrCreate();
}
