package com.bytedance.ug.sdk.poi.model;

/**
 * The kind of a user's operation on a POI, sent as its code. 1000 is the code the SDK sends for an
 * operation of no other kind.
 */
public enum PoiOperationType {
    OTHER(1000);

    private final int operationCode;

    PoiOperationType(int operationCode) {
        this.operationCode = operationCode;
    }

    public int getOperationCode() {
        return operationCode;
    }
}
