// Stand-in for the maker's common network SDK (not served by any registry): hears a download's
// progress, a parameter type of IHttpClient's downloads.
package com.ss.android.common.util;

public interface IDownloadPublisher<T> {
}
