// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a multipart/form-data body made of named parts.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MultipartTypedOutput implements TypedOutput {
    private static final byte[] CRLF = {'\r', '\n'};

    private final String boundary = UUID.randomUUID().toString();
    private final List<String> names = new ArrayList<>();
    private final List<TypedOutput> parts = new ArrayList<>();

    public MultipartTypedOutput() {
    }

    /** Parts are written in the order they are added; a null part is skipped. */
    public void addPart(String name, TypedOutput part) {
        // In this stub a null name or part is dropped without a word, unlike Retrofit 1's
        // MultipartTypedOutput, which throws NullPointerException for a null part name or body.
        if (name == null || part == null) {
            return;
        }
        names.add(name);
        parts.add(part);
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** Exact when every part knows its length, else -1. */
    @Override
    public long length() {
        long total = 0;
        for (int i = 0; i < parts.size(); i++) {
            long partLength = parts.get(i).length();
            if (partLength < 0) {
                return -1;
            }
            total += partHeader(i).length + partLength + CRLF.length;
        }
        return total + closing().length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < parts.size(); i++) {
            out.write(partHeader(i));
            parts.get(i).writeTo(out);
            out.write(CRLF);
        }
        out.write(closing());
    }

    @Override
    public String md5Stub() {
        return null;
    }

    private byte[] partHeader(int index) {
        TypedOutput part = parts.get(index);
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(escape(names.get(index))).append('"');
        String fileName = part.fileName();
        if (fileName != null) {
            sb.append("; filename=\"").append(escape(fileName)).append('"');
        }
        sb.append("\r\n");
        String mime = part.mimeType();
        if (mime != null && !mime.isEmpty()) {
            sb.append("Content-Type: ").append(mime).append("\r\n");
        }
        sb.append("\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] closing() {
        return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }

}
