// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a request body or multipart part that writes itself to a stream.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    /** File name for a multipart part, or null. */
    String fileName();

    /** MIME type, or null when unknown. */
    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    void writeTo(OutputStream out) throws IOException;

    /** MD5 hex digest of the content, or null when not computed. */
    String md5Stub();
}
