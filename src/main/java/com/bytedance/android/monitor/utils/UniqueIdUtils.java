/*
 * Builds and parses ids of the form "nativeId@viewKey".
 */
package com.bytedance.android.monitor.utils;

import java.util.UUID;

public class UniqueIdUtils {

    public static String buildUniqueId(Object nativeId,String viewKey){
        // A null part is replaced by a random UUID, so the result always has both parts.
        if (nativeId == null){
            nativeId = UUID.randomUUID().toString();
        }
        if (viewKey == null){
            viewKey = UUID.randomUUID().toString();
        }
        return nativeId.toString() + "@" + viewKey;
    }
    public static String buildUniqueId(Object nativeId){
        return buildUniqueId(nativeId,UUID.randomUUID().toString());
    }

    public static boolean checkUniqueId(String uniqueId){
        if (uniqueId == null || uniqueId.length() == 0){
            return false;
        }
        // String.split drops trailing empty parts. So "a@" gives one part and fails, "@b" gives
        // two and passes, and "a@b@c" gives three and fails.
        String[] spiltIds = uniqueId.split("@");
        if (spiltIds.length != 2){
            return false;
        }
        return true;
    }
    public static String[] spiltUniqueId(String uniqueId){
        if (uniqueId == null || uniqueId.length() == 0){
            return new String[]{"",""};
        }
        String[] spiltIds = uniqueId.split("@");
        // Any id that fails the same check as checkUniqueId yields two empty strings instead of
        // null.
        if (spiltIds.length != 2){
            return new String[]{"",""};
        }
        return spiltIds;
    }
}
