// Stand-in for the maker's privacy-compliance SDK (com.bytedance.bpea, not served by any registry): the
// location SDK's entry check. Without the SDK's approval lists, a use is refused when it comes with
// no certificate.
package com.bytedance.bpea.entry.api.location.sdk;

import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.Cert;

public final class LocationSDKEntry {
    public static final Companion Companion = new Companion();

    private LocationSDKEntry() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Throws when the use named entryToken comes without a certificate. */
        public void checkAndTranslateCert(Cert cert, String entryToken) throws BPEAException {
            if (cert == null) {
                throw new BPEAException(entryToken + ": no certificate");
            }
        }
    }
}
