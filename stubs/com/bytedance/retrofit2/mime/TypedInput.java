// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a response body (or any readable content) with its MIME type and length.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    /** MIME type, or null when unknown. */
    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    InputStream in() throws IOException;
}
