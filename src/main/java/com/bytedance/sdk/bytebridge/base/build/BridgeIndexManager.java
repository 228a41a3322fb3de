/*
 * Gives the bridge runtime the generated index classes, either as class names or as instances;
 * BridgeIndex_cube_account is the only one listed.
 */
package com.bytedance.sdk.bytebridge.base.build;

import com.bytedance.sdk.bytebridge.BridgeIndex_cube_account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeIndexManager {

    private static final List<String> sClassNameList = new CopyOnWriteArrayList<>();
    private static final List<IBridgeIndex> sIBridgeIndices = new CopyOnWriteArrayList<>();

    public static List<String> getClassNameList() {
        // Clearing before refilling keeps one entry however often this is called. The returned
        // list is the shared static list, so a later call changes the list an earlier caller
        // holds.
        sClassNameList.clear();
        initClassNameList();
        return sClassNameList;
    }

    public static List<IBridgeIndex> getIBridgeIndices() {
        sIBridgeIndices.clear();
        initIBridgeIndices();
        return sIBridgeIndices;
    }

    public static void initClassNameList() {
        sClassNameList.add(BridgeIndex_cube_account.class.getName());
    }

    public static void initIBridgeIndices() {
        sIBridgeIndices.add(new BridgeIndex_cube_account());
    }

}
