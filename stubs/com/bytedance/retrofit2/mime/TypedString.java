// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a text body or form part, sent as UTF-8 text/plain.
package com.bytedance.retrofit2.mime;

import java.nio.charset.StandardCharsets;

public class TypedString extends TypedByteArray {
    public TypedString(String string) {
        super("text/plain; charset=UTF-8", string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return new String(getBytes(), StandardCharsets.UTF_8);
    }
}
