// Stand-in for the maker's crash SDK "Npth" (not served by any registry): told of out-of-memory crashes. The project only
// stores these in CallCenter, so no member is called.
package com.bytedance.crash;

public interface IOOMCallback {
}
