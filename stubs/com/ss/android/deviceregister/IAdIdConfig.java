// Stand-in for the maker's device register SDK (not served by any registry): advertising-id
// settings. This stand-in reads no advertising id, so the default config carries no setting.
package com.ss.android.deviceregister;

public interface IAdIdConfig {

    class AdIdConfig implements IAdIdConfig {
    }
}
