// Stand-in for the maker's common network SDK (not served by any registry): hears an upload's
// progress, a parameter type of IHttpClient's upload.
package com.ss.android.common.util;

public interface IUploadPublisher<T> {
}
