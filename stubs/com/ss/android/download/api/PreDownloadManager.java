// Stand-in for the maker's ad download SDK (not served by any registry): the face of the
// (deprecated) pre-download manager.
package com.ss.android.download.api;

public interface PreDownloadManager {
}
