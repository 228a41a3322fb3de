// Stand-in for the maker's APM SDK (not served by any registry): adds tags and user data to crash reports.
// They are kept here; the Npth stand-in's records do not carry them.
package com.bytedance.apm.npth;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NpthUtil {

    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    private static final List<IGetUserData> USER_DATA = new CopyOnWriteArrayList<>();

    /** Asked for its values when a crash is reported. */
    public interface IGetUserData {
        Map<String, String> getUserData();
    }

    private NpthUtil() {
    }

    public static void addNpthTags(Map<String, String> tags) {
        if (tags != null) {
            TAGS.putAll(tags);
        }
    }

    public static void addNpthUserData(IGetUserData userData) {
        if (userData != null) {
            USER_DATA.add(userData);
        }
    }
}
