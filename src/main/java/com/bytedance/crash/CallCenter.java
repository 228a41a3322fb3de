/*
 * Keeps the per-crash-type registries the crash reporter reads. These are two maps of attached
 * user data (a regular one and a long one), a tag map, one callback list per crash kind, an OOM
 * callback list and a single filter. Package-level add and remove methods fill these and expand
 * CrashType.ALL into concrete types. The public getters hand back the live collections, so callers
 * see later changes. Callback lists are CopyOnWriteArrayList, so iterating one while another
 * caller registers does not throw ConcurrentModificationException.
 */
package com.bytedance.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallCenter {
    /**
     * Lists are created on the first add for a type, so a type that was never added maps to null,
     * not to an empty list.
     */
    private Map<CrashType, List<AttachUserData>> sCrashAttachContextMap = new HashMap();
    private Map<CrashType, List<AttachUserData>> sCrashAttachLongContextMap = new HashMap();
    private Map<String, String> mTagMap = new HashMap();
    /**
     * Despite the name this is a list, and add does not check for duplicates, so a callback added
     * twice is present twice.
     */
    private final List<ICrashCallback> sLaunchCrashCallbackMap = new CopyOnWriteArrayList();
    private final List<ICrashCallback> sJavaCrashCallbackMap = new CopyOnWriteArrayList();
    private final List<ICrashCallback> sNativeCrashCallbackMap = new CopyOnWriteArrayList();
    private final List<ICrashCallback> sANRCrashCallbackMap = new CopyOnWriteArrayList();
    private final List<IOOMCallback> sOOMCrashCallbackMap = new CopyOnWriteArrayList();
    /**
     * Only one filter is kept. It is null until set, and setCrashFilter replaces any previous one.
     */
    private ICrashFilter mFilter = null;

    /**
     * Get-or-create. For example, the first call for NATIVE creates and stores a new list, and a
     * second call for NATIVE appends to that same list. Duplicates are allowed.
     */
    private void addAttachLongUserDataByType(CrashType crashType, AttachUserData crashContext) {
        List<AttachUserData> attachUserDatas;
        if (this.sCrashAttachLongContextMap.get(crashType) == null) {
            attachUserDatas = new ArrayList();
            this.sCrashAttachLongContextMap.put(crashType, attachUserDatas);
        } else {
            attachUserDatas = this.sCrashAttachLongContextMap.get(crashType);
        }
        attachUserDatas.add(crashContext);
    }

    private void addAttachUserDataByType(CrashType crashType, AttachUserData crashContext) {
        List<AttachUserData> attachUserDatas;
        if (this.sCrashAttachContextMap.get(crashType) == null) {
            attachUserDatas = new ArrayList();
            this.sCrashAttachContextMap.put(crashType, attachUserDatas);
        } else {
            attachUserDatas = this.sCrashAttachContextMap.get(crashType);
        }
        attachUserDatas.add(crashContext);
    }

    /**
     * Removes one matching occurrence, compared by equals. An unknown type or an absent entry does
     * nothing, and a list left empty stays in the map.
     */
    private void removeAttachLongUserDataByType(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> attachUserDatas = this.sCrashAttachLongContextMap.get(crashType);
        if (attachUserDatas != null) {
            attachUserDatas.remove(attachUserData);
        }
    }

    private void removeAttachUserDataByType(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> attachUserDatas = this.sCrashAttachContextMap.get(crashType);
        if (attachUserDatas != null) {
            attachUserDatas.remove(attachUserData);
        }
    }

    /**
     * ALL is expanded into six concrete types (LAUNCH, JAVA, CUSTOM_JAVA, NATIVE, ANR and DART),
     * so one object lands in six lists and ALL itself never becomes a key.
     */
    void addAttachLongUserData(AttachUserData attachUserData, CrashType crashType) {
        if (crashType == CrashType.ALL) {
            addAttachLongUserDataByType(CrashType.LAUNCH, attachUserData);
            addAttachLongUserDataByType(CrashType.JAVA, attachUserData);
            addAttachLongUserDataByType(CrashType.CUSTOM_JAVA, attachUserData);
            addAttachLongUserDataByType(CrashType.NATIVE, attachUserData);
            addAttachLongUserDataByType(CrashType.ANR, attachUserData);
            addAttachLongUserDataByType(CrashType.DART, attachUserData);
            return;
        }
        addAttachLongUserDataByType(crashType, attachUserData);
    }

    void addAttachUserData(AttachUserData attachUserData, CrashType crashType) {
        if (crashType == CrashType.ALL) {
            addAttachUserDataByType(CrashType.LAUNCH, attachUserData);
            addAttachUserDataByType(CrashType.JAVA, attachUserData);
            addAttachUserDataByType(CrashType.CUSTOM_JAVA, attachUserData);
            addAttachUserDataByType(CrashType.NATIVE, attachUserData);
            addAttachUserDataByType(CrashType.ANR, attachUserData);
            addAttachUserDataByType(CrashType.DART, attachUserData);
            return;
        }
        addAttachUserDataByType(crashType, attachUserData);
    }

    /**
     * ALL registers into only four lists: launch, Java, native and ANR. Any other type, such as
     * CUSTOM_JAVA or DART, falls to default and registers nothing.
     */
    void addCrashCallback(ICrashCallback iCrashCallback, CrashType crashType) {
        switch (crashType) {
            case ALL:
                this.sLaunchCrashCallbackMap.add(iCrashCallback);
                this.sJavaCrashCallbackMap.add(iCrashCallback);
                this.sNativeCrashCallbackMap.add(iCrashCallback);
                this.sANRCrashCallbackMap.add(iCrashCallback);
                break;
            case ANR:
                this.sANRCrashCallbackMap.add(iCrashCallback);
                break;
            case JAVA:
                this.sJavaCrashCallbackMap.add(iCrashCallback);
                break;
            case LAUNCH:
                this.sLaunchCrashCallbackMap.add(iCrashCallback);
                break;
            case NATIVE:
                this.sNativeCrashCallbackMap.add(iCrashCallback);
                break;
            default:
                break;
        }
    }

    void addOOMCallback(IOOMCallback iOOMCallback) {
        this.sOOMCrashCallbackMap.add(iOOMCallback);
    }

    /**
     * putAll overwrites existing keys with the incoming values.
     */
    void addTags(Map<? extends String, ? extends String> map) {
        this.mTagMap.putAll(map);
    }

    /**
     * These getters return the backing lists themselves, so adding to or removing from the result
     * changes the registry.
     */
    public List<ICrashCallback> getANRCrashCallbackMap() {
        return this.sANRCrashCallbackMap;
    }

    /**
     * Returns the live list, or null if nothing was ever added for that type. Asking for ALL
     * always returns null, because ALL is never stored as a key.
     */
    public List<AttachUserData> getAttachLongUserData(CrashType crashType) {
        return this.sCrashAttachLongContextMap.get(crashType);
    }

    public List<AttachUserData> getAttachUserData(CrashType crashType) {
        return this.sCrashAttachContextMap.get(crashType);
    }

    public ICrashFilter getCrashFilter() {
        return this.mFilter;
    }

    public List<ICrashCallback> getJavaCrashCallbackMap() {
        return this.sJavaCrashCallbackMap;
    }

    public List<ICrashCallback> getLaunchCrashCallbackMap() {
        return this.sLaunchCrashCallbackMap;
    }

    public List<ICrashCallback> getNativeCrashCallbackMap() {
        return this.sNativeCrashCallbackMap;
    }

    public List<IOOMCallback> getOOMCallbackMap() {
        return this.sOOMCrashCallbackMap;
    }

    public Map<String, String> getTagMap() {
        return this.mTagMap;
    }

    /**
     * Mirrors addAttachUserData: ALL removes the object from each of the six concrete-type lists.
     */
    void removeAttachCrashContext(CrashType crashType, AttachUserData attachUserData) {
        if (crashType == CrashType.ALL) {
            removeAttachUserDataByType(CrashType.LAUNCH, attachUserData);
            removeAttachUserDataByType(CrashType.JAVA, attachUserData);
            removeAttachUserDataByType(CrashType.CUSTOM_JAVA, attachUserData);
            removeAttachUserDataByType(CrashType.NATIVE, attachUserData);
            removeAttachUserDataByType(CrashType.ANR, attachUserData);
            removeAttachUserDataByType(CrashType.DART, attachUserData);
            return;
        }
        removeAttachUserDataByType(crashType, attachUserData);
    }

    void removeAttachLongCrashContext(CrashType crashType, AttachUserData attachUserData) {
        if (crashType == CrashType.ALL) {
            removeAttachLongUserDataByType(CrashType.LAUNCH, attachUserData);
            removeAttachLongUserDataByType(CrashType.JAVA, attachUserData);
            removeAttachLongUserDataByType(CrashType.CUSTOM_JAVA, attachUserData);
            removeAttachLongUserDataByType(CrashType.NATIVE, attachUserData);
            removeAttachLongUserDataByType(CrashType.ANR, attachUserData);
            removeAttachLongUserDataByType(CrashType.DART, attachUserData);
            return;
        }
        removeAttachLongUserDataByType(crashType, attachUserData);
    }

    /**
     * Uses the same mapping as addCrashCallback, so removing with ALL only touches the four lists
     * that ALL registers into.
     */
    void removeCrashCallback(ICrashCallback iCrashCallback, CrashType crashType) {
        switch (crashType) {
            case ALL:
                this.sLaunchCrashCallbackMap.remove(iCrashCallback);
                this.sJavaCrashCallbackMap.remove(iCrashCallback);
                this.sNativeCrashCallbackMap.remove(iCrashCallback);
                this.sANRCrashCallbackMap.remove(iCrashCallback);
                break;
            case ANR:
                this.sANRCrashCallbackMap.remove(iCrashCallback);
                break;
            case JAVA:
                this.sJavaCrashCallbackMap.remove(iCrashCallback);
                break;
            case LAUNCH:
                this.sLaunchCrashCallbackMap.remove(iCrashCallback);
                break;
            case NATIVE:
                this.sNativeCrashCallbackMap.remove(iCrashCallback);
                break;
            default:
                break;
        }
    }

    void removeOOMCallback(IOOMCallback iOOMCallback) {
        this.sOOMCrashCallbackMap.remove(iOOMCallback);
    }

    void setCrashFilter(ICrashFilter iCrashFilter) {
        this.mFilter = iCrashFilter;
    }

    /**
     * Unlike the two-argument form, this drops whole entries. ALL clears every regular list, while
     * any other type deletes its key, after which getAttachUserData returns null for it. The long
     * map is left untouched.
     */
    public void removeAttachCrashContext(CrashType crashType) {
        if (crashType == CrashType.ALL) {
            this.sCrashAttachContextMap.clear();
        } else {
            this.sCrashAttachContextMap.remove(crashType);
        }
    }
}
