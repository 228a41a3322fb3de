// Stand-in for the maker's ad tracker SDK (not served by any registry): the app's answer for the
// macro placeholders found in a track URL.
package com.bytedance.android.ad.tracker_c2s.callback;

import java.util.List;
import java.util.Map;

public interface MacroCallback {

    /** Placeholder -> value for those of the given macros the app can fill. */
    Map<String, String> generateMacroReplaceMap(List<String> macros);
}
