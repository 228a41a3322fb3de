/*
 * Describes one bridge method: the reflected Java method to invoke, the name JavaScript calls it
 * by, its privilege string, whether it runs sync or async, and the parameter descriptions in
 * argument order.
 */
package com.bytedance.sdk.bytebridge.base.model;

import com.bytedance.sdk.bridge.annotation.BridgePrivilege;

import java.lang.reflect.Method;

public class BridgeMethodInfo {

    private final Method invoke; //反射包装后的方法
    private final String bridgeMethodName;
    /**
     * The only field that is not final, so setMethodPrivilege can change the privilege after
     * registration; the index class sets it to "public" for every method.
     */
    @BridgePrivilege
    private String methodPrivilege;
    private final BridgeSyncTypeEnum syncType;
    private final BridgeParamInfo[] bridgeParamInfoList;


    public BridgeMethodInfo(Method method,String bridgeMethodName, String methodPrivilege,
                            BridgeSyncTypeEnum type, BridgeParamInfo[] bridgeParamInfoList) {
        this.invoke = method;
        this.bridgeMethodName = bridgeMethodName;
        this.methodPrivilege = methodPrivilege;
        this.syncType = type;
        this.bridgeParamInfoList = bridgeParamInfoList;
    }

    public String getBridgeMethodName() {
        return bridgeMethodName;
    }

    /**
     * Returns the array itself, so changes made by the caller show up in this object.
     */
    public BridgeParamInfo[] getBridgeParamInfoList(){ return bridgeParamInfoList; }

    public Method getMethod() {
        return invoke;
    }

    public String getMethodPrivilege() {
        return methodPrivilege;
    }

    public BridgeSyncTypeEnum getSyncType(){
        return syncType;
    }

    public void setMethodPrivilege(String privilege) {
        this.methodPrivilege = privilege;
    }
}
