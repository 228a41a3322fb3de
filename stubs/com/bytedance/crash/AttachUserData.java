// Stand-in for the maker's crash SDK "Npth" (not served by any registry): extra data an app attaches to crash reports. The project only
// stores these in CallCenter, so no member is called.
package com.bytedance.crash;

public interface AttachUserData {
}
