// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): a handle
// the callers receive to abort a running request from another thread.
package com.bytedance.ttnet.http;

public interface IRequestHolder {
    void abort();
}
