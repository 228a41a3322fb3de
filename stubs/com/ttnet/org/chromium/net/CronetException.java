// Stand-in for the Cronet API bundled in the maker's TTNet SDK (com.ttnet.org.chromium.net, not
// served by any registry): a Cronet request error.
package com.ttnet.org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
