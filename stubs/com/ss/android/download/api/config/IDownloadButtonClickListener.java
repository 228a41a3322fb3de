// Stand-in for the maker's ad download SDK (not served by any registry): hears a click on a
// download button; handed to TTDownloader.action.
package com.ss.android.download.api.config;

public interface IDownloadButtonClickListener {
}
