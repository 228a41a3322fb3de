// Stand-in for the maker's ad tracker SDK (not served by any registry): the tracker's setting. No
// setting is delivered here: no timeout, no macros, no blocked hosts, no macro callback.
package com.bytedance.android.ad.tracker_c2s.setting;

import com.bytedance.android.ad.tracker_c2s.callback.MacroCallback;

import java.util.ArrayList;
import java.util.List;

public class C2SSetting {

    private int mRequestTimeout = -1;
    private MacroCallback mMacroCallback;
    private final List<String> mStandardMacros = new ArrayList<>();
    private final List<String> mMacros = new ArrayList<>();
    private final List<String> mMacroBlockList = new ArrayList<>();

    /** Connect and read timeout of a track request in ms; 0 or less leaves the defaults. */
    public int getRequestTimeout() {
        return mRequestTimeout;
    }

    public MacroCallback getMacroCallback() {
        return mMacroCallback;
    }

    /** The macro placeholders looked for in a track URL, for standard or other events. */
    public List<String> getMacros(boolean isStandard) {
        return isStandard ? mStandardMacros : mMacros;
    }

    /** Hosts whose URLs get no macro replacement. */
    public List<String> getMacroBlockList() {
        return mMacroBlockList;
    }
}
