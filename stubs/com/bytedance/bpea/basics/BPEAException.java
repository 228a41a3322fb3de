// Stand-in for the maker's privacy-compliance SDK (com.bytedance.bpea, not served by any registry): a
// use of sensitive data refused by the certificate check.
package com.bytedance.bpea.basics;

public class BPEAException extends Exception {
    public BPEAException(String message) {
        super(message);
    }
}
