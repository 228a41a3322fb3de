// Stand-in for the maker's crash SDK "Npth" (not served by any registry): decides which crashes are reported. The project only
// stores these in CallCenter, so no member is called.
package com.bytedance.crash;

public interface ICrashFilter {
}
