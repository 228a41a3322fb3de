// Stand-in for the maker's privacy-compliance SDK (com.bytedance.bpea, not served by any registry): the
// certificate a caller hands with a use of sensitive data, to show that the use was approved.
package com.bytedance.bpea.basics;

public interface Cert {
}
