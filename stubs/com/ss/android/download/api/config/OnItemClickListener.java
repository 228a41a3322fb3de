// Stand-in for the maker's ad download SDK (not served by any registry): hears a click on an
// item of the download dialog; handed to TTDownloader.action.
package com.ss.android.download.api.config;

public interface OnItemClickListener {
}
