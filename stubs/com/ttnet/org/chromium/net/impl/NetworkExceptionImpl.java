// Stand-in for the Cronet API bundled in the maker's TTNet SDK (com.ttnet.org.chromium.net, not
// served by any registry): a network-level Cronet error with its codes. Nothing throws it in this
// build (no Cronet kernel); callers still test for it.
package com.ttnet.org.chromium.net.impl;

import com.ttnet.org.chromium.net.CronetException;

public class NetworkExceptionImpl extends CronetException {
    private final int errorCode;
    private final int cronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int errorCode, int cronetInternalErrorCode) {
        super(message, null);
        this.errorCode = errorCode;
        this.cronetInternalErrorCode = cronetInternalErrorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCronetInternalErrorCode() {
        return cronetInternalErrorCode;
    }
}
