// Stand-in for the maker's ad download SDK (not served by any registry): the listener of
// downloads reserved to wait for Wi-Fi (registered on AppDownloader).
package com.ss.android.downloadlib.addownload;

public class ReserveWifiStatusImpl {
}
