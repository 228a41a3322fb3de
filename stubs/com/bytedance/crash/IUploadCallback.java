// Stand-in for the maker's crash SDK "Npth" (not served by any registry): told whether a report was
// uploaded.
package com.bytedance.crash;

public interface IUploadCallback {
    void afterUpload(boolean success);
}
