// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a file sent as a body or multipart part (read when written, so large files are not held in memory).
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedFile implements TypedInput, TypedOutput {
    private final String mimeType;
    private final File file;

    /** A null MIME type is sent as application/octet-stream. */
    public TypedFile(String mimeType, File file) {
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public String mimeType() {
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Not computed for files (they may be large); null. */
    @Override
    public String md5Stub() {
        return null;
    }

    @Override
    public InputStream in() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String toString() {
        return file.getAbsolutePath() + " (" + mimeType() + ")";
    }
}
