package cn.lorriren.network;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Upload payload contract: name, byte length, MIME type, and streaming bytes.
 */
public interface UploadFile {
    String fileName();

    long length();

    String mimeType();

    void writeTo(OutputStream outputStream) throws IOException;
}
