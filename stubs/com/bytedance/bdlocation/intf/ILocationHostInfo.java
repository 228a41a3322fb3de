// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): what
// the host app tells the SDK about itself.
package com.bytedance.bdlocation.intf;

public interface ILocationHostInfo {
    /** Whether the user has accepted the privacy policy, so locating is allowed. */
    boolean isPrivacyConfirmed();
}
