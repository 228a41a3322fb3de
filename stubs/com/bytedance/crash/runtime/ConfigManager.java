// Stand-in for the maker's crash SDK "Npth" (not served by any registry): crash settings handed to
// the app. The app sets none, so it carries no member.
package com.bytedance.crash.runtime;

public final class ConfigManager {
}
